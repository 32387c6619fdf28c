/*
 * Shows and edits the locally stored user profile: name, nickname, sex, region, motto, avatar and
 * real-name status. init loads the stored UserInfo into the text views and asks the server whether
 * the user is verified. Edits made through dialogs write into those views first;
 * sendModifyInformation then posts all of them and, on success, copies them back into the stored
 * UserInfo. Avatar changes go from the picker to onActivityResult, then processImage compresses
 * the image off the main thread and upImage uploads it, with selectPicPath carrying the path
 * between steps. The isRz flag, set by isRealName, decides whether tapping the verification row
 * opens the verification screen.
 */
package com.ralvefen.houserent.client.view.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.app.RentApplication;
import com.ralvefen.houserent.client.entity.LocalFile.LocalFile;
import com.ralvefen.houserent.client.entity.bean.HttpResult;
import com.ralvefen.houserent.client.entity.bean.PostImgResult;
import com.ralvefen.houserent.client.entity.bean.RealNameBean;
import com.ralvefen.houserent.client.entity.bean.UrlBase;
import com.ralvefen.houserent.client.entity.bean.UserInfo;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.utils.GlideUtil;
import com.ralvefen.houserent.client.utils.LogPlus;
import com.ralvefen.houserent.client.utils.compress.CompressHelper;
import com.ralvefen.houserent.client.view.widget.CnToolbar;
import com.ralvefen.houserent.client.view.widget.DialogManger;
import com.ralvefen.houserent.client.view.widget.MyDialog;
import com.ralvefen.houserent.client.view.widget.SelectPicDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 个人信息
 */
public class MyInformationActivity extends AppActivity {

    @InjectView(R.id.toolbar)
    CnToolbar toolbar;
    @InjectView(R.id.head_sculpture)
    ImageView headSculpture;
    @InjectView(R.id.my_information)
    RelativeLayout myInformation;
    @InjectView(R.id.name)
    TextView name;
    @InjectView(R.id.nick_name)
    TextView nickName;
    @InjectView(R.id.sex)
    TextView sex;
    @InjectView(R.id.region)
    TextView region;
    @InjectView(R.id.motto)
    TextView motto;
    @InjectView(R.id.verification)
    RelativeLayout verification;
    @InjectView(R.id.image)
    ImageView image;
    @InjectView(R.id.name_ly)
    RelativeLayout nameLy;
    @InjectView(R.id.nick_ly)
    RelativeLayout nickLy;
    @InjectView(R.id.sex_ly)
    RelativeLayout sexLy;
    @InjectView(R.id.address_ly)
    RelativeLayout addressLy;
    @InjectView(R.id.motto_ly)
    RelativeLayout mottoLy;
    @InjectView(R.id.tv_user_id)
    TextView tvUserId;
    @InjectView(R.id.iamgeView1)
    ImageView iamgeView1;
    /**
     * Set by isRealName, either to the verified label or to empty text.
     */
    @InjectView(R.id.tv_real_name)
    TextView tvRealName;
    @InjectView(R.id.iamgeView2)
    ImageView iamgeView2;
    @InjectView(R.id.iamgeView3)
    ImageView iamgeView3;
    @InjectView(R.id.iamgeView4)
    ImageView iamgeView4;
    @InjectView(R.id.iamgeView5)
    ImageView iamgeView5;
    @InjectView(R.id.iamgeView6)
    ImageView iamgeView6;
    /**
     * Loaded from LocalFile in init. saveUserInfo and the avatar upload callback change and
     * persist this same instance.
     */
    private UserInfo mUserInfo;
    private ProgressDialog progressDialog;
    /**
     * Kept in a field so the anonymous listener can dismiss the dialog it belongs to. Each tap on
     * the sex row replaces it with a new dialog.
     */
    MyDialog myDialog;
    /**
     * Stays false until isRealName receives is_rz == 1. While it is true, tapping the verification
     * row does nothing.
     */
    private boolean isRz = false;

    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // mUserInfo must be loaded before initUser reads it. isRealName only starts a request, so
        // its result arrives after the views are filled.
        initDefaultToolbar(R.string.txt_information_mine);
        mUserInfo = getUserinfo();
        isRealName();
        initUser();
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_my_information;
    }

    /**
     * Dispatches on the clicked view's id. The header row and the avatar both open the picture
     * source dialog. The name row has no case, so a tap on it falls to default and does nothing.
     */
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.my_information://修改头像
                showSelectImageWaysDialog();
                break;
            case R.id.head_sculpture://修改头像
                showSelectImageWaysDialog();
                break;
            //实名验证
            case R.id.verification:
                if (!isRz) {
                    gotoVerCard();
                }
                break;
            case R.id.nick_ly://修改昵称
                showDialog(nickName, "修改昵称");
                break;
            case R.id.sex_ly:
                // The first option sets 男 and the middle option sets 女. Each writes the view
                // before sending, because sendModifyInformation reads the sex from this TextView
                // rather than from a separate field.
                myDialog = new MyDialog(this, MyDialog.SEX);
                myDialog.show();
                myDialog.setDialogOnListener(new MyDialog.DialogOnListener() {
                    @Override
                    public void FirstItem() {
                        sex.setText("男");
                        sendModifyInformation();
                        myDialog.dismiss();
                    }

                    @Override
                    public void MiddleItem() {
                        sex.setText("女");
                        sendModifyInformation();
                        myDialog.dismiss();
                    }
                });
                break;
            case R.id.address_ly:
                showDialog(region, "修改地区");
                break;
            //修改座右铭
            case R.id.motto_ly:
                showDialog(motto, "修改座右铭");
                break;
            default:
                break;
        }
    }

    /**
     * onActivityResult does not check request code 1. Its status refresh keys on result code 1000
     * instead.
     */
    private void gotoVerCard() {
        Intent intent=new Intent(this,RealNameVerificationAcitvity.class);
        startActivityForResult(intent,1);
    }

    /**
     * One layout serves every text field. The dialog is prefilled with the target view's current
     * text, and on confirm the new text replaces it unless the input is empty. The request is sent
     * on every confirm, so an empty input resubmits the old value.
     */
    public void showDialog(final TextView textView, String dialogTitle) {
        View view = getLayoutInflater().inflate(R.layout.dialog_modify_information, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        final EditText inputText = (EditText) view.findViewById(R.id.intput_et);
        Button sure_bt = (Button) view.findViewById(R.id.sure_bt);
        Button cancle_bt = (Button) view.findViewById(R.id.cancle_bt);
        title.setText(dialogTitle);
        inputText.setText(textView.getText().toString());
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        dialog.show();
        sure_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = inputText.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    textView.setText(text);
                }
                dialog.dismiss();
                sendModifyInformation();
            }
        });
        cancle_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
    }

    /**
     * Builds the save_user request from the current text of every view, not from mUserInfo, so all
     * fields are resent each time. mUserInfo is updated only after the server reports success. On
     * failure the views keep the edited text while the stored profile keeps the old values.
     */
    public void sendModifyInformation() {
        Map<String, Object> urlParm = new HashMap<>();
        urlParm.put("api_name", "save_user");
        urlParm.put("token", RentApplication.getAppToken());
        urlParm.put("name", name.getText().toString());
        urlParm.put("nick", nickName.getText().toString());
        // 男 maps to 1 and 女 maps to 0. Any other text, including empty, keeps the default of 1.
        int sexdata = 1;
        if (!TextUtils.isEmpty(sex.getText().toString()) && sex.getText().toString().equals("男")) {
            sexdata = 1;
        } else if (!TextUtils.isEmpty(sex.getText().toString()) && sex.getText().toString().equals("女")) {
            sexdata = 0;
        }
        urlParm.put("sex", sexdata);
        urlParm.put("address", region.getText().toString());
        urlParm.put("motto", motto.getText().toString());
        mApiImp.httpPost("Tenant_api/api", urlParm, new DialogNetCallBack<UrlBase>() {
            @Override
            public void requestSuccess(UrlBase result) {
                if (isRequestNetSuccess(result)) {
                    saveUserInfo();
                    showTxt("修改成功");
                } else {
                    showTxt("修改失败");
                }
            }
        });
    }

    private UserInfo getUserinfo() {
        return LocalFile.getUserInfo();
    }

    /**
     * Expects mUserInfo and its sex value to be non-null. A sex of "1" shows 男 and every other
     * value shows 女. The avatar is loaded as a circle from the service's base address joined with
     * the stored relative avatar path.
     */
    private void initUser() {
        name.setText(mUserInfo.getName());
        nickName.setText(mUserInfo.getNick());
        if (mUserInfo.getSex().equals("1")) {
            sex.setText("男");
        } else {
            sex.setText("女");
        }
        region.setText(mUserInfo.getAddress());
        motto.setText(mUserInfo.getMotto());
        tvUserId.setText("ID:"+mUserInfo.getId());
        GlideUtil.loadCircleImg(RentApplication.getInstance(), "http://rent-service.example/" + mUserInfo.getAvatar(), headSculpture);
    }

    private void saveUserInfo() {
        mUserInfo.setName(name.getText().toString());
        mUserInfo.setNick(nickName.getText().toString());
        // Stores "1" for 男 and "0" for everything else, the reverse of the mapping in initUser.
        mUserInfo.setSex(sex.getText().toString().equals("男") ? "1" : "0");
        mUserInfo.setAddress(region.getText().toString());
        mUserInfo.setMotto(motto.getText().toString());
        LocalFile.setUserInfo(mUserInfo);
    }

    private void showSelectImageWaysDialog() {

        // Cleared before each pick, so the preview queued in onActivityResult loads nothing when
        // no image comes back.
        selectPicPath = "";
        SelectPicDialog dialog = new SelectPicDialog(this);
        dialog.show();
        dialog.setDialogSelectPicListener(new SelectPicDialog.SelectPicListener() {
            @Override
            public void selectPic() {
                Intent intent = new Intent(MyInformationActivity.this, ImageGridActivity.class);
                startActivityForResult(intent, MyInformationActivity.IMAGE_PICKER);
            }

            @Override
            public void selectTakePhoto() {
                Intent intent = new Intent(MyInformationActivity.this, ImageGridActivity.class);
                // Both choices open the same ImageGridActivity, and the TAKE extra set to true
                // marks the camera path. The two request codes differ, but both branches in
                // onActivityResult handle the result the same way.
                intent.putExtra("TAKE", true);
                startActivityForResult(intent, MyInformationActivity.TAKE_PHONE);
            }
        });

    }

    /**
     * Request codes for the two avatar sources. IMAGE_PICKER has the same value, 1000, as the
     * result code onActivityResult treats as a verification refresh, but one is compared with
     * requestCode and the other with resultCode.
     */
    public final static int IMAGE_PICKER = 1000;
    public final static int TAKE_PHONE = 1001;
    /**
     * Holds the picked image path, then the compressed path once processImage finishes. upImage
     * uploads whatever path it holds at that moment.
     */
    private String selectPicPath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are recognised by result code alone. When data is present only the first
        // item is used, so a selection of three images uploads just images.get(0).
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == IMAGE_PICKER) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                selectPicPath = images.get(0).path;
                processImage(images.get(0).path);
            }
            //摄像返回
            else if (data != null && requestCode == TAKE_PHONE) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                selectPicPath = images.get(0).path;
                processImage(images.get(0).path);
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
            // Queued on the avatar view's message queue, this shows whichever path selectPicPath
            // holds when it runs. If no data came back, the path is still empty from
            // showSelectImageWaysDialog and nothing loads.
            headSculpture.post(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(selectPicPath)) {
                        File filePic = new File(selectPicPath);
                        GlideUtil.loadCircleImg(MyInformationActivity.this, filePic, headSculpture);
                    }
                }
            });
        }else if(resultCode==1000){
            LogPlus.e("实名验证");
            isRealName();
        }
    }

    /**
     * Compresses the picked image, then hands the compressed path to upImage. In RxJava 1 the
     * subscribeOn nearest the source wins, so just and map run on the io scheduler. The later
     * subscribeOn(mainThread) makes doOnSubscribe show the wait dialog on the main thread.
     * observeOn brings the result back to the main thread for UI work. Both outcomes dismiss the
     * dialog, and a compression failure shows a message and skips the upload.
     */
    private void processImage(final String path) {
        final DialogManger dialogManger = new DialogManger(this, 1, 105);
        Observable.just(path).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        dialogManger.showDlg();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String originalPath) {
                        File newFile = CompressHelper.getDefault(MyInformationActivity.this).compressToFile(new File(originalPath));
                        return newFile.getAbsolutePath();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String compressedPath) {
                        dialogManger.dismissDlg();
                        selectPicPath = compressedPath;
                        upImage();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dialogManger.dismissDlg();
                        showTxt("图片处理失败");
                    }
                });
    }

    /**
     * Shows a cancellable progress dialog, then uploads the file at selectPicPath as the avatar
     * part, together with the stored user id and token. On success the local file is shown as the
     * new avatar, and the server's returned filepath becomes mUserInfo's avatar, which initUser
     * later joins to the base address.
     */
    public void upImage() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("请稍候");
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.show();

        Map<String, Object> urlParm = new HashMap<>();
        urlParm.put("uid", LocalFile.getUserInfo().getId());
        urlParm.put("token", RentApplication.getAppToken());
        // An empty path only shows a message, and no request is made.
        if (TextUtils.isEmpty(selectPicPath)) {
            showTxt("图片为空");
        } else {
            LogPlus.e("selectPicPath" + selectPicPath);
            File file = new File(selectPicPath);
            urlParm.put("avatar", file);
            String url = "https://rent-service.example/api/update_tx";
            mApiImp.httpPostFile(url, urlParm, new DialogNetCallBack<PostImgResult>(false) {
                @Override
                public void requestSuccess(PostImgResult result) {
                    if (isRequestNetSuccess(result)) {
                        showTxt("修改成功");
                        // Reads selectPicPath again at callback time, when it holds the compressed
                        // file's path.
                        File file = new File(selectPicPath);
                        GlideUtil.loadCircleImg(RentApplication.getInstance(), file, headSculpture);
                        mUserInfo.setAvatar(result.getFilepath());
                        LocalFile.setUserInfo(mUserInfo);
                        progressDialog.dismiss();
                    } else {
                        showTxt("修改失败");
                        LogPlus.e("code:" + result.getCode() + "message: " + result.getMsg());
                        LogPlus.e("头像测试-----code:" + result.getCode() + "message: " + result.getMsg());
                        progressDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Asks the server for is_rz. Code "1" with is_rz 1 marks the user verified, and code "1" with
     * any other value clears the label. Any other code leaves isRz unchanged and shows a network
     * message. Called from init and again after a result code of 1000.
     */
    public void isRealName() {
        Map<String, Object> urlParm = new HashMap<>();
        urlParm.put("api_name", "is_rz");
        mApiImp.httpPost("Tenant_api/api", urlParm, new DialogNetCallBack<HttpResult<RealNameBean>>() {
            @Override
            public void requestSuccess(HttpResult<RealNameBean> result) {
                if (result.getCode().equals("1")) {
                    if (result.getData().getIs_rz() == 1){
                        tvRealName.setText("已实名认证");
                        isRz=true;
                    }else{
                        tvRealName.setText("");
                        isRz=false;
                    }
                } else {
                    showTxt("请检查网络");
                }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }
}
