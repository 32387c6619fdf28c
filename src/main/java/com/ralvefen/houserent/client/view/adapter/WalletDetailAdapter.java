/*
 * Binds each wallet transaction record to one row of the item_wallet_detail layout, filling in its
 * title, amount, time and remaining balance.
 */
package com.ralvefen.houserent.client.view.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.WalletDetail;
import com.ralvefen.houserent.client.utils.CalendarUtils;

import java.util.List;

public class WalletDetailAdapter extends BaseAppAdapter<WalletDetail> {

    public WalletDetailAdapter(Context context, List<WalletDetail> data) {
        super(R.layout.item_wallet_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, WalletDetail walletDetail) {
        // Only the time field is converted, through CalendarUtils.getUnixToTime, before it is
        // shown; the title, pay and moneys strings are set as they are.
        baseViewHolder
                .setText(R.id.name, walletDetail.title)
                .setText(R.id.money, walletDetail.pay)
                .setText(R.id.time, CalendarUtils.getUnixToTime(walletDetail.time))
                .setText(R.id.remaining_sum, walletDetail.moneys);
    }
}
