/*
 * Binds each quick payment to a row showing its amount and time. The amount goes through
 * String.valueOf, so a numeric value shows in Java's default text form.
 */
package com.ralvefen.houserent.client.view.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.QuickPay;

import java.util.List;

public class QuickPaymentAdapter extends BaseAppAdapter<QuickPay> {

    private List<QuickPay> datas;
    private Context context;

    public QuickPaymentAdapter(Context context, List<QuickPay> data) {
        super(R.layout.item_quick_payment, data);

        datas = data;
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, QuickPay quickPay) {


        baseViewHolder.setText(R.id.payment_text, String.valueOf(quickPay.getMoney()))
                .setText(R.id.value, quickPay.getTime());
    }


}
