/*
 * Collects a tenant's name, ID number and front and back ID-card photos, and uploads them for
 * verification. init loads the stored user profile, shows any card images already on the server
 * and restricts what the ID field accepts. Tapping an image opens the image picker with a request
 * code, and onActivityResult uses that code to decide which side the chosen path belongs to. The
 * submit button then runs upImage, which checks the fields and paths and posts them. On success it
 * writes the returned image paths and a verified flag back into the saved profile.
 */
package com.ralvefen.houserent.client.view.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.InjectView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.app.RentApplication;
import com.ralvefen.houserent.client.entity.LocalFile.LocalFile;
import com.ralvefen.houserent.client.entity.bean.CardImage;
import com.ralvefen.houserent.client.entity.bean.HttpResult;
import com.ralvefen.houserent.client.entity.bean.UserInfo;
import com.ralvefen.houserent.client.network.ApiExcetion;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.utils.GlideUtil;
import com.ralvefen.houserent.client.utils.LogPlus;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 租客信息认证界面
 *
 */
public class RentMessageActivity extends AppActivity {
    @InjectView(R.id.et_name)
    EditText etName;
    @InjectView(R.id.et_idcard)
    EditText etIdcard;
    @InjectView(R.id.img_front)
    ImageView img_front;
    @InjectView(R.id.img_contrary)
    ImageView img_contrary;

    /**
     * Loaded from local storage in init, and saved back only after a successful upload.
     */
    private UserInfo mUserInfo;
    /**
     * Local file paths chosen in the picker. They are null until a picture is picked, and upImage
     * refuses to send while either one is empty.
     */
    private String selectPicPathfront;
    private String selectPicPathcontrary;

    /**
     * These are request codes, not results: they tell onActivityResult whether the picked image
     * belongs to the front or the back.
     */
    public static final int IMAGE_PICKER = 1000;
    public static final int TAKE_PHONE = 1001;
    private ProgressDialog progressDialog;

    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initDefaultToolbar(R.string.txt_rentmessage);
        mUserInfo = LocalFile.getUserInfo();
        setImageCard(mUserInfo);
        setIdCard(etIdcard);
    }

    private void setImageCard(UserInfo mUserInfo) {
        // A fixed server base URL is put in front of each stored card path. A null path skips that
        // image and leaves the view as it is.
        if (mUserInfo.getCardpic1() != null) {
            GlideUtil.loadImg(this, "https://demo.rental.example/" + mUserInfo.getCardpic1(), img_front);
        }
        if (mUserInfo.getCardpic2() != null) {
            GlideUtil.loadImg(this, "https://demo.rental.example/" + mUserInfo.getCardpic2(), img_contrary);
        }
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_rent_message;
    }

    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.ly_contract:
                // houseId is a static string on the payment screen. When it is empty, the contract
                // screen is opened with 0 instead.
                TreatyContentActivity.actionActivity(this, Integer.parseInt(TextUtils.isEmpty(PayContracMoneyActivity.houseId)?"0":PayContracMoneyActivity.houseId),"have_rent");
                break;
            case R.id.pay_bt:
                upImage();
                break;
            case R.id.img_front:
                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, IMAGE_PICKER);
                break;
            case R.id.img_contrary:
                Intent intents = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intents, TAKE_PHONE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004: result code returned by the image picker
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // Only the first picked item is used; its path is stored for upload and also shown
            // right away. A null intent or an unrelated request code shows 没有数据 and leaves both
            // paths unchanged.
            if (data != null && requestCode == IMAGE_PICKER) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                selectPicPathfront = images.get(0).path;
                GlideUtil.loadImg(this, images.get(0).path, img_front);
            } else if (data != null && requestCode == TAKE_PHONE) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                selectPicPathcontrary = images.get(0).path;
                GlideUtil.loadImg(this, images.get(0).path, img_contrary);
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
                return;
            }

        }
    }

    /**
     * 上传图片
     */
    public void upImage() {

        // The dialog is shown before any check runs, so every branch that stops early has to
        // dismiss it itself.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("请稍候");
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.show();
        Map<String, Object> urlParm = new HashMap<>();
        urlParm.put("api_name", "approve");
        urlParm.put("token", RentApplication.getAppToken());
        // Checks run in a fixed order: name, ID number, front photo, back photo. Only the first
        // failure is reported.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            progressDialog.dismiss();
            showTxt("名称不能为空");
        } else if (TextUtils.isEmpty(etIdcard.getText().toString())) {
            progressDialog.dismiss();
            showTxt("身份证不能为空");
        } else {
            if (TextUtils.isEmpty(selectPicPathfront)) {
                progressDialog.dismiss();
                showTxt("图片为空");
            } else {
                LogPlus.e("selectPicPathfront" + selectPicPathfront);
                File file = new File(selectPicPathfront);
                urlParm.put("card1", file);
                if (TextUtils.isEmpty(selectPicPathcontrary)) {
                    progressDialog.dismiss();
                    showTxt("图片为空");
                } else {
                    LogPlus.e("selectPicPathcontrary" + selectPicPathcontrary);
                    File files = new File(selectPicPathcontrary);
                    urlParm.put("card2", files);
                    urlParm.put("name", etName.getText().toString());
                    urlParm.put("card", etIdcard.getText().toString());
                    // Posted through httpPostFile because card1 and card2 hold File values next to
                    // the text fields name and card.
                    mApiImp.httpPostFile("Tenant_api/api", urlParm, new DialogNetCallBack<HttpResult<CardImage>>(false) {
                        @Override
                        public void requestSuccess(HttpResult<CardImage> cardImageHttpResult) {
                            if (isRequestNetSuccess(cardImageHttpResult)) {
                                // On success the profile takes the server's paths for both images,
                                // is marked verified with is_rz set to 1, and is then saved
                                // locally. On a server error nothing is saved, and only the log
                                // records the code and message.
                                mUserInfo.setCardpic1(cardImageHttpResult.getData().getCardpic1());
                                mUserInfo.setCardpic2(cardImageHttpResult.getData().getCardpic2());
                                mUserInfo.setIs_rz(1);
                                LocalFile.setUserInfo(mUserInfo);
                                progressDialog.dismiss();
                            } else {
                                LogPlus.e("code:" + cardImageHttpResult.getCode() + "message: " + cardImageHttpResult.getMsg());
                                LogPlus.e("头像测试-----code:" + cardImageHttpResult.getCode() + "message: " + cardImageHttpResult.getMsg());
                                progressDialog.dismiss();

                            }
                        }

                        @Override
                        public void requestFail(ApiExcetion e) {
                            super.requestFail(e);
                            progressDialog.dismiss();
                        }
                    });
                }
            }


        }
    }

    /**
     * 设置身份证各输入类型
     */
    public void setIdCard(final EditText tarEdittext) {
        // Characters allowed in an ID number: the ten digits plus x or X.
        final String[] IDCARD = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "x", "X"};
        final List<String> idCardList = Arrays.asList(IDCARD);

        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // If any character in the inserted text is outside the allowed set, the whole
                // insertion is rejected by returning an empty string. Returning null keeps the
                // input unchanged. Pasting 12a3 therefore inserts nothing.
                for (int i = 0; i < source.toString().length(); i++) {
                    if (!idCardList.contains(String.valueOf(source.charAt(i)))) {
                        return "";
                    }
                    // An x or X is accepted only when the field already holds 17 characters, so
                    // after 10 digits it is dropped. The check uses the current text length, not
                    // the position where the text is inserted.
                    if (tarEdittext.getText().toString().length() < 17 && ("x".equals(String.valueOf(source.charAt(i))) || "X".equals(String.valueOf(source.charAt(i))))) {
                        return "";
                    }
                }
                return null;
            }
        };

        // The length filter comes first in the array and caps the field at 18 characters before
        // the character filter runs.
        tarEdittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18), inputFilter});
    }
}
