/*
 * Shows a list of five entries built locally, with no network call, plus a button handler that
 * only shows a toast. init attaches a QuickPaymentAdapter over getData's list, and onCreate binds
 * the annotated views with ButterKnife.
 */
package com.ralvefen.houserent.client.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.QuickPay;
import com.ralvefen.houserent.client.view.adapter.QuickPaymentAdapter;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;
import com.ralvefen.houserent.client.view.widget.CnToolbar;

import java.util.ArrayList;
import java.util.List;

public class QuickPaymentActivity extends AppActivity {

    @InjectView(R.id.toolbar)
    CnToolbar toolbar;
    @InjectView(R.id.auto_rv)
    AutoRecyclerView autoRv;
    @InjectView(R.id.button)
    Button button;
    private QuickPaymentAdapter adapter;


    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        autoRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the list once, and nothing here replaces it later.
        adapter = new QuickPaymentAdapter(this,getData());
        autoRv.setAdapter(adapter);

    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_quick_payment;
    }

    private List<QuickPay> getData(){
        List<QuickPay> datas=new ArrayList<>();
        // A single QuickPay instance is added five times, so all rows share one object and a
        // change to one shows in every row.
        QuickPay quickPay=new QuickPay();
        quickPay.setMoney(12000);
        quickPay.setTime("房号");

        for(int i=0;i<5;i++){
            datas.add(quickPay);
        }
        return datas;
    }


    /**
     * Shows a fixed toast and does not use the clicked view.
     */
    public void Onclick(View v){
        showTxt(this,"一键支付");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @InjectView fields after super.onCreate has returned.
        ButterKnife.inject(this);

    }
}
