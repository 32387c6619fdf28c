/*
 * Lists room cost items as a label and an amount. A cost_type of "3" adds an asterisk to the name,
 * so Water with type 3 and money 20 shows "Water*:" and "20元".
 */
package com.ralvefen.houserent.client.view.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.RoomCostItem;

import java.util.ArrayList;

public class HouseCostItemAdapter extends BaseAppAdapter<RoomCostItem> {

    public HouseCostItemAdapter(Context context) {
        super(R.layout.item_house_add_rv, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RoomCostItem roomCostItem) {
        String name=roomCostItem.getCost_name();
        // cost_type must be non-null because equals is called on it.
        if (roomCostItem.getCost_type().equals("3")){
            name+="*";
        }
        baseViewHolder.setText(R.id.tv_add_left, name+":")
                .setText(R.id.tv_add_right, roomCostItem.getMoneys() + "元");
    }
}
