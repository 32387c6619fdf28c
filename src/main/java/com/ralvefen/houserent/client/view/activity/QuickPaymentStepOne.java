/*
 * First step of quick payment: lists the user's saved bank cards, lets one be deleted, and either
 * continues with the selected card or goes to add a card. init reads the "bundle" extra built by
 * newIntent, sets up the list, and fetches cards with "get_bank_info". The next button forwards
 * that bundle and the chosen card to QuickPaymentStepTwo, and the add-bank link forwards the
 * bundle to AddBankStepOne. Either way this screen then finishes.
 */
package com.ralvefen.houserent.client.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.UrlBase;
import com.ralvefen.houserent.client.entity.bean.UsedBankBean;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.view.adapter.BankListAdapter;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * <p/>
 * Describe:快捷支付√
 */
public class QuickPaymentStepOne extends AppActivity {

    @InjectView(R.id.rv_bank)
    AutoRecyclerView mRvBank;
    @InjectView(R.id.btn_add)
    Button mBtnAdd;
    @InjectView(R.id.tv_add_bank)
    TextView mTvAddBank;
    private BankListAdapter mAdapter;
    private Bundle mBundle;

    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_quick_payment_step_one;
    }

    /**
     * QuickPaymentStepTwo reads these same keys ("billId", "momey", "onLineMoney", "shareMoney"),
     * so a renamed key must change there too.
     */
    public static Intent newIntent(Activity formActivity, String billId, String momey, String onLineMoney, String shareMoney) {
        Intent intent = new Intent(formActivity, QuickPaymentStepOne.class);
        Bundle bundle = new Bundle();
        bundle.putString("billId", billId);
        bundle.putString("momey", momey);
        bundle.putString("onLineMoney", onLineMoney);
        bundle.putString("shareMoney", shareMoney);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initDefaultToolbar(R.string.kuaijiezhifu);
        // This bundle is forwarded unchanged to the next step, so it is expected to be the one
        // newIntent built.
        mBundle = getIntent().getBundleExtra("bundle");
        initRecyce();
        //获取银行卡
        getBankList();

    }

    private void initRecyce() {


        mAdapter = new BankListAdapter(this);
        mRvBank.setLayoutManager(new LinearLayoutManager(this));
        mRvBank.setAdapter(mAdapter);
        // The adapter reports a delete by position, and the card at that position is deleted on
        // the server by its id.
        mAdapter.setOnDelectListener(new BankListAdapter.OnDelectListener() {
            @Override
            public void onDelect(int position) {
                UsedBankBean.DataBean dataBean = mAdapter.getItem(position);
                delectBank(dataBean.getId(), position);
            }
        });
    }


    @OnClick({R.id.btn_add, R.id.tv_add_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                // getSelect returns null when no card is chosen; the user then gets a toast and
                // stays on this screen.
                UsedBankBean.DataBean dataBean = mAdapter.getSelect();
                if (dataBean == null) {
                    showTxt("请选择银行卡");
                    return;
                }
                startActivity(QuickPaymentStepTwo.newIntent(this, mBundle, dataBean));
                // Finishing removes this step from the back stack after the next one starts.
                finish();
                break;
            case R.id.tv_add_bank:
                startActivity(AddBankStepOne.newIntent(this, mBundle));
                finish();
                break;
        }
    }

    /**
     * 获取银行卡
     */
    private void getBankList() {

        Map<String, Object> urlParm = new HashMap<>();
        urlParm.put("api_name", "get_bank_info");
        mApiImp.httpPost("Tenant_api/api", urlParm, new DialogNetCallBack<UsedBankBean>() {

            @Override
            public void requestSuccess(UsedBankBean result) {
                if (isRequestNetSuccess(result)) {
                    // The server's card list replaces the adapter's rows; on failure the rows stay
                    // as they are and the server message is shown.
                    mAdapter.setNewData(result.data);
                } else {
                    showTxt(result.getMsg());
                }
            }
        });
    }

    /**
     * 删除银行卡
     *
     * @param bankId
     * @param position
     */
    private void delectBank(String bankId, final int position) {

        Map<String, Object> urlParm = new HashMap<>();
        urlParm.put("api_name", "bank_del");
        urlParm.put("bank_id", bankId);
        mApiImp.httpPost("Tenant_api/api", urlParm, new DialogNetCallBack<UrlBase>() {

            @Override
            public void requestSuccess(UrlBase result) {
                if (isRequestNetSuccess(result)) {
                    // The row is removed at the position captured when delete was tapped, and only
                    // after the server confirms; the server message is shown either way.
                    mAdapter.remove(position);
                }
                showTxt(result.getMsg());
            }
        });
    }

}
