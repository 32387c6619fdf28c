/*
 * Binds each cash detail to a row: cost name, billing month, and the amount prefixed with ¥, so
 * moneys 120 shows as ¥120.
 */
package com.ralvefen.houserent.client.view.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.CashDetail;

import java.util.ArrayList;

public class CheckVoucherAdapter extends BaseAppAdapter<CashDetail.DataBean> {

    public CheckVoucherAdapter() {
        super(R.layout.item_check_voucher, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CashDetail.DataBean costDetails) {
        // setText returns the holder, which lets the three bindings chain.
        baseViewHolder.setText(R.id.item_name, costDetails.getCost_name())
                .setText(R.id.item_time, costDetails.getBill_month())
                .setText(R.id.item_money, "¥"+costDetails.getMoneys());
    }

}
