/*
 * Lists payment methods as rows, each with a name, an icon picked by type, and a checkbox. The box
 * is ticked only on the row whose position matches index, which setSelect changes.
 */
package com.ralvefen.houserent.client.view.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.PaymentBean;

import java.util.ArrayList;

public class PaymentTermsAdapter extends BaseAppAdapter<PaymentBean> {
    /**
     * Holds a row position; -1 means no row is selected.
     */
    private int index = -1;

    public PaymentTermsAdapter() {
        super(R.layout.item_payment_terms, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PaymentBean paymentBean) {
        CheckBox cb = (CheckBox) baseViewHolder.getView(R.id.item_cb);
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.item_img);
        baseViewHolder.setText(R.id.item_name, paymentBean.name);
        // Both branches set the box, since a reused holder may still be ticked.
        if (index == baseViewHolder.getPosition()){
            cb.setChecked(true);
        }else {
            cb.setChecked(false);
        }

        // Types 1, 2 and 3 pick their icons; other values set none.
        if (paymentBean.type == 1) {
            imageView.setImageResource(R.mipmap.ic_pay_wechat);
        } else if (paymentBean.type == 2) {
            imageView.setImageResource(R.mipmap.ic_pay_alipay);

        } else if (paymentBean.type == 3) {
            imageView.setImageResource(R.mipmap.ic_pay);
        }

    }
    /**
     * Redraws every row so the old tick clears; passing -1 clears all ticks.
     */
    public void setSelect(int position ){
        index = position;
        notifyDataSetChanged();
    }

}
