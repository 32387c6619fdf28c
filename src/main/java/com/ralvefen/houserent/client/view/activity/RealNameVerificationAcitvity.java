/*
 * Collects a name, an ID number and photos of two ID cards, and submits them as an "approve"
 * request. Tapping either image records its index (0 or 1) in witchOne and opens the picker.
 * onActivityResult takes the first picked path, processImage compresses it off the main thread,
 * and sendInformation uploads it, storing the returned server path in idCardUrl at the index
 * captured when the upload started. The confirm button requires a non-empty name and ID number,
 * and addNewUser then needs both uploads and an 18-character number before posting. selectPicPath
 * and witchOne carry state between these steps.
 */
package com.ralvefen.houserent.client.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.InjectView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.FrontMoney;
import com.ralvefen.houserent.client.entity.bean.ImgBase;
import com.ralvefen.houserent.client.entity.bean.UrlBase;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.utils.GlideUtil;
import com.ralvefen.houserent.client.utils.LogPlus;
import com.ralvefen.houserent.client.utils.compress.CompressHelper;
import com.ralvefen.houserent.client.view.widget.DialogManger;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 实名验证Activity
 */

public class RealNameVerificationAcitvity extends AppActivity {

    /**
     * Request code for every picker launch, and also the result code handed back to the caller
     * after a successful verification.
     */
    public static final int IMAGE_PICKER = 1000;
    /**
     * Handled in onActivityResult exactly like IMAGE_PICKER.
     */
    public static final int TAKE_PHONE = 1001;
    /**
     * Index of the card being picked. It selects the preview ImageView and, through
     * sendInformation, the idCardUrl slot.
     */
    int witchOne = 0;
    /**
     * Holds the server paths of the uploaded ID images, entry 0 for the first card and 1 for the
     * second; a later upload of a card replaces its entry. addNewUser submits only when both are
     * set, sending entry 0 as card1 and entry 1 as card2.
     */
    List<String> idCardUrl = Arrays.asList(null, null);
    /**
     * First holds the picked file path, then the compressed file's path once processImage
     * finishes. witchImage and sendInformation both read it.
     */
    private String selectPicPath;
    private String user_id;
    private String house_id;

    @InjectView(R.id.et_name)
    EditText etName;
    @InjectView(R.id.et_idcard)
    EditText etIdcard;
    @InjectView(R.id.img_idcard_one)
    ImageView imgIdcardOne;
    @InjectView(R.id.img_idcard_two)
    ImageView imgIdcardTwo;
    @InjectView(R.id.btn_include_middle)
    Button btnIncludeMiddle;
    FrontMoney frontMoney;



    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {

        // Sets the toolbar title and relabels the shared bottom button as the confirm action.
        initDefaultToolbar(R.string.txt_add_new_room_item_6);
        btnIncludeMiddle.setText(R.string.sure);
        initEvent();
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_real_name_verificaton;
    }

    private void initEvent() {
        btnIncludeMiddle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etName.getText().toString();
                String idCard = etIdcard.getText().toString();
                // This checks only for emptiness; addNewUser does the upload and length checks.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard)) {
                    showTxt("请仔细填好相关信息");
                } else {
                    addNewUser();
                }

            }
        });

        imgIdcardOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the picker opens so the result, preview and upload slot all refer to
                // the first card.
                witchOne = 0;
                Intent intent = new Intent(RealNameVerificationAcitvity.this, ImageGridActivity.class);
                startActivityForResult(intent, IMAGE_PICKER);
            }
        });
        imgIdcardTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as above, but for the second card.
                witchOne = 1;
                Intent intent = new Intent(RealNameVerificationAcitvity.this, ImageGridActivity.class);
                startActivityForResult(intent, IMAGE_PICKER);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004: image picker returned selected items
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {

            if (data != null && requestCode == IMAGE_PICKER) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // Only the first returned item is used, even when several are selected.
                selectPicPath = images.get(0).path;
                // Compression and upload continue asynchronously after this call returns.
                processImage(images.get(0).path);
            } else if (data != null && requestCode == TAKE_PHONE) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                selectPicPath = images.get(0).path;
                processImage(images.get(0).path);
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
            // Previews selectPicPath in the image that was tapped; witchImage skips the load when
            // the path is empty.
            if (witchOne == 0) {
                witchImage(imgIdcardOne);
            } else if (witchOne == 1) {
                witchImage(imgIdcardTwo);
            }


        }
    }


    /**
     * The checks run in this order: both images uploaded, then an 18-character ID number.
     * Only then is the approve request posted. The length check counts characters and does not
     * check for digits.
     */
    public void addNewUser() {

        String name = etName.getText().toString();
        String card = etIdcard.getText().toString();
        // This is true while either slot is unfilled, for example [path, null] after only the
        // first card has been uploaded.
        if (idCardUrl.contains(null)) {
            showTxt("身份证上传失败，请重新上传");
        } else if (card.length() != 18) {
            showTxt("身份证号码有误");
        } else {

            Map<String, Object> urlParm = new HashMap<>();
            urlParm.put("api_name", "approve");
            urlParm.put("name", name);
            urlParm.put("card", card);
            // Slot 0 comes from the first image and slot 1 from the second, whatever order they
            // were uploaded in.
            urlParm.put("card1", idCardUrl.get(0));
            urlParm.put("card2", idCardUrl.get(1));
            mApiImp.httpPost("Tenant_api/api", urlParm, new DialogNetCallBack<UrlBase>() {

                @Override
                public void requestSuccess(UrlBase result) {
                    // isRequestNetSuccess decides whether the server accepted the data; otherwise
                    // the screen stays open for another try.
                    if (isRequestNetSuccess(result)) {
                        LogPlus.e("id_card测试-----code:" + result.getCode() + "message: " + result.getMsg());
                        // The caller receives IMAGE_PICKER as the result code.
                        setResult(IMAGE_PICKER);
                        finish();
                    } else {
                        showTxt("验证失败");
                        LogPlus.e("id_card测试-----code:" + result.getCode() + "message: " + result.getMsg());
                    }
                }
            });
        }
    }

    /**
     * Queues the load on the view's message queue, so it runs later on the UI thread. When
     * selectPicPath is null or empty, nothing is loaded and the old image stays.
     */
    public void witchImage(final ImageView imageView) {
        imageView.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(selectPicPath)) {
                    File filePic = new File(selectPicPath);
                    GlideUtil.loadImg(RealNameVerificationAcitvity.this, filePic, imageView);
                }
            }
        });

    }

    /**
     * Shows a dialog, compresses the file and then uploads it. The dialog is dismissed on both
     * success and error.
     */
    private void processImage(String path) {
        final DialogManger dialogManger = new DialogManger(this, 1, 105);
        // In RxJava the subscribeOn nearest the source, io, decides where just and map run. The
        // later subscribeOn(mainThread) makes doOnSubscribe, and so showDlg, run on the main
        // thread.
        Observable.just(path).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                dialogManger.showDlg();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).map(new Func1<String, String>() {
            @Override
            public String call(String s) {
                // Writes a compressed copy of the file; its absolute path is passed on in place of
                // the original path.
                File newFile = CompressHelper.getDefault(RealNameVerificationAcitvity.this).compressToFile(new File(s));
                return newFile.getAbsolutePath();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                dialogManger.dismissDlg();
                // Must be set before sendInformation, which uploads whatever selectPicPath holds.
                selectPicPath = s;
                sendInformation();

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                dialogManger.dismissDlg();
                // On failure nothing is uploaded, and the card's idCardUrl slot keeps its earlier
                // value.
                showTxt("图片处理失败");
            }
        });
    }

    /**
     * Uploads the file at selectPicPath with imgtype "card". A successful response stores the
     * server path in idCardUrl under the card that was picked.
     */
    public void sendInformation() {
        // Captures witchOne now because the user may tap the other image before the upload
        // returns; the callback writes only to this index.
        final int card = witchOne;
        Map<String, Object> urlParm = new HashMap<>();

        urlParm.put("imgtype", "card");
        // The guard covers both null and "" paths.
        if (TextUtils.isEmpty(selectPicPath)) {
            showTxt("图片为空");
        } else {
            LogPlus.e("selectPicPath" + selectPicPath);
            File file = new File(selectPicPath);
            urlParm.put("pic", file);
            mApiImp.httpPostFile("api/uploadimg", urlParm, new DialogNetCallBack<ImgBase>() {
                @Override
                public void requestSuccess(ImgBase result) {
                    if (isRequestNetSuccess(result)) {
                        LogPlus.e("id_card测试-----code:" + result.getCode() + "message: " + result.getMsg());
                        // Replaces any earlier path for this card, so re-picking a card overwrites
                        // its slot.
                        idCardUrl.set(card, result.getFilepath());

                    } else {
                        // A rejected upload leaves the slot as it was, so addNewUser still reports
                        // a failed upload while the slot is null.
                        showTxt("上传失败:" + result.getMsg());

                    }
                }
            });
        }
    }


}
