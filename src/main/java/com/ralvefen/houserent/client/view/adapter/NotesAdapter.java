/*
 * Lists quick-pay records in item_notes_people rows, with the amount in the name view and the time
 * beside it.
 */
package com.ralvefen.houserent.client.view.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.QuickPay;

import java.util.List;

public class NotesAdapter extends BaseAppAdapter<QuickPay> {

    public NotesAdapter(Context context, List<QuickPay> data) {
        super(R.layout.item_notes_people, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, QuickPay quickPay) {
        // The amount goes through String.valueOf so it is set as text rather than taken as a
        // resource id.
        baseViewHolder.setText(R.id.name, String.valueOf(quickPay.getMoney())).setText(R.id.time, quickPay.getTime());
    }
}
