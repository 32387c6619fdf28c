/*
 * Collects bank card details from five text fields and submits them through WalletApi. init sets
 * up the toolbar and attaches the confirm-button handler. On a click, every field must be
 * non-empty and the checkbox ticked before addBankCard sends the request. A successful reply shows
 * a success message and closes the screen, while a failed reply shows the server's message and
 * leaves the form open for another try.
 */
package com.ralvefen.houserent.client.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.UrlBase;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.network.api.WalletApi;

public class AddBankCardActivity extends AppActivity {

    @InjectView(R.id.et_city)
    EditText mEtCity;
    @InjectView(R.id.et_name)
    EditText mEtName;
    @InjectView(R.id.et_card)
    EditText mEtCard;
    @InjectView(R.id.et_bank)
    EditText mEtBank;
    @InjectView(R.id.et_phone)
    EditText mEtPhone;
    @InjectView(R.id.view)
    LinearLayout mView;
    @InjectView(R.id.cb)
    CheckBox mCb;
    @InjectView(R.id.ly)
    LinearLayout mLy;
    @InjectView(R.id.btn_sure)
    Button mBtnSure;

    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initDefaultToolbar(R.string.yinhangka);
        initEvent();
    }

    private void initEvent(){
        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String tvName = mEtName.getText().toString();
                String tvCard = mEtCard.getText().toString();
                String tvBank = mEtBank.getText().toString();
                String tvPhone = mEtPhone.getText().toString();
                String tvCity = mEtCity.getText().toString();
                // TextUtils.isEmpty only tests for null or zero length, so a field containing just
                // spaces passes this check.
                if (TextUtils.isEmpty(tvName)||
                        TextUtils.isEmpty(tvCard)||
                        TextUtils.isEmpty(tvBank)||
                        TextUtils.isEmpty(tvPhone)||
                        TextUtils.isEmpty(tvCity)){
                    showTxt("以上均为必填项，请完整填写信息");
                }else{
                    // The checkbox is consulted only after all five fields are filled, so an empty
                    // field is reported first even when the box is unticked.
                    if(!mCb.isChecked()){
                        showTxt("请选择确定按钮");
                    }else{
                        addBankCard(tvName,tvCard,tvBank,tvPhone,tvCity);
                    }
                }
            }
        });
    }

    private void addBankCard(String name,String card,String bank,String phone,String city){
        WalletApi.get().addBankCard(name, card, bank, phone, city, new DialogNetCallBack<UrlBase>() {
            @Override
            public void requestSuccess(UrlBase result) {
                // isRequestNetSuccess decides the outcome. Only on success does finish() close the
                // form; otherwise the message from result is shown and the entered values stay in
                // place.
                if(isRequestNetSuccess(result)){
                    showTxt("添加成功");
                    finish();
                }else{
                    showTxt(result.getMsg());
                }
            }
        });
    }
}
