/*
 * Binds each cost detail to a row from its public fields: cost name, billing month, and the amount
 * prefixed with ¥, so moneys 50 shows as ¥50.
 */
package com.ralvefen.houserent.client.view.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.CostDetailsResult;

import java.util.ArrayList;

public class CostDetailsAdapter extends BaseAppAdapter<CostDetailsResult.DataBean.DetailBean> {

    public CostDetailsAdapter() {
        super(R.layout.item_cost_detaisl, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CostDetailsResult.DataBean.DetailBean costDetails) {
        // The fields are read directly rather than through getters, and the three setText calls
        // chain on the returned holder.
        baseViewHolder.setText(R.id.item_name, costDetails.cost_name)
                .setText(R.id.item_month, costDetails.bill_month)
                .setText(R.id.item_money, "¥"+costDetails.moneys);
    }

}
