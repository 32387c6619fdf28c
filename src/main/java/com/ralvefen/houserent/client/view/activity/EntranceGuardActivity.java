/*
 * Shows two lists, one with a header and footer layout around its rows, each filled with
 * QuickPaymentAdapter from the same fixed sample data. init sets a vertical layout manager on each
 * list, inflates the header and footer, and hands each adapter its own copy of the list from
 * getData.
 */
package com.ralvefen.houserent.client.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.QuickPay;
import com.ralvefen.houserent.client.view.adapter.QuickPaymentAdapter;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;
import com.ralvefen.houserent.client.view.widget.CnToolbar;

import java.util.ArrayList;
import java.util.List;

public class EntranceGuardActivity extends AppActivity{

    @InjectView(R.id.toolbar)
    CnToolbar toolbar;
    @InjectView(R.id.add_room_list)
    AutoRecyclerView addRoomList;
    @InjectView(R.id.valid_key_list)
    AutoRecyclerView validKeyList;
    /**
     * Inflated in init and used only as the header and footer of addRoomList.
     */
    LinearLayout head, bottom;

    private QuickPaymentAdapter addRoomAdapter, validKeyAdapter;



    /**
     * Left empty, so this method does not finish the screen here.
     */
    @Override
    public void onFinishBack() {

    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        addRoomList.setLayoutManager(new LinearLayoutManager(this));
        validKeyList.setLayoutManager(new LinearLayoutManager(this));
        head = (LinearLayout) View.inflate(this,R.layout.layout_entrance_head,null);
        bottom = (LinearLayout) View.inflate(this,R.layout.layout_entrance_bottom,null);
        addRoomAdapter = new QuickPaymentAdapter(this, getData());
        validKeyAdapter = new QuickPaymentAdapter(this, getData());
        // Only the first adapter gets the header and footer; validKeyList shows the bare rows.
        addRoomAdapter.addHeaderView(head);
        addRoomAdapter.addFooterView(bottom);
        addRoomList.setAdapter(addRoomAdapter);
        validKeyList.setAdapter(validKeyAdapter);

    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_entrance_guard;
    }

    /**
     * Returns three entries that are the same QuickPay object (1500, a fixed label), so changing
     * one entry changes all three.
     */
    public List<QuickPay> getData() {
        List<QuickPay> paylist = new ArrayList<>();
        QuickPay quickPay;
        quickPay = new QuickPay();
        quickPay.setMoney(1500);
        quickPay.setTime("十月的房租");
        for (int i = 0; i < 3; i++) {
            paylist.add(quickPay);
        }
        return paylist;
    }

}
