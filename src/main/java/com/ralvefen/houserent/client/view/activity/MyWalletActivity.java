/*
 * Shows the wallet balance fetched through WalletApi and offers a toolbar link to the wallet
 * detail screen. It also handles clicks on the withdraw and bank card buttons.
 */
package com.ralvefen.houserent.client.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.MyWallet;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.network.api.WalletApi;

public class MyWalletActivity extends AppActivity {
    @InjectView(R.id.tv_money)
    TextView mTvMoney;
    @InjectView(R.id.withdraw_cash)
    Button mWithdrawCash;
    @InjectView(R.id.bank_card)
    Button mBankCard;

    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initDefaultToolbar(R.string.txt_wallet);
        // The right toolbar text reads "wallet details". initEvent then attaches its click
        // handler.
        setTbRightTitle("钱包明细");
        initEvent();
        getData();
    }

    private void initEvent() {
        setTbRightTxtListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens WalletDetailActivity without finishing this screen, so back returns to the
                // wallet.
                startActivity(new Intent(MyWalletActivity.this, WalletDetailActivity.class));
            }
        });
    }

    @OnClick({R.id.withdraw_cash, R.id.bank_card})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id, since both buttons share this handler.
        switch (view.getId()) {
            case R.id.withdraw_cash://余额提现
                break;
            case R.id.bank_card:
                startActivity(new Intent(this, BindBankCardActivity.class));
                break;
        }
    }

    private void getData() {
        // Only the success path is handled here. The balance text is a currency sign followed by
        // data.data as it is, with no rounding or formatting.
        WalletApi.get().getMyWallet(new DialogNetCallBack<MyWallet>() {
            @Override
            public void requestSuccess(MyWallet data) {
                mTvMoney.setText("￥" + data.data);
            }
        });
    }
}
