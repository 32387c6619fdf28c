/*
 * Shows each room cost item as a "name: amount unit" row in item_house_add_rv. The adapter starts
 * with an empty list that callers fill later.
 */
package com.ralvefen.houserent.client.view.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.RoomCostItem;

import java.util.ArrayList;

public class HouseCostUnitAdapter extends BaseAppAdapter<RoomCostItem> {

    public HouseCostUnitAdapter(Context context) {
        super(R.layout.item_house_add_rv, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RoomCostItem roomCostItem) {
        String name = roomCostItem.getCost_name();
        // Cost type "3" adds an asterisk to the name, so a name "Water" is shown as "Water*:".
        if (roomCostItem.getCost_type().equals("3"))
            name += "*";
        String units;
        // The cost id picks the unit: "3" is per ton, "4" is per kWh and any other id is per
        // month. For example, moneys "5" with id "4" is shown as "5元/度".
        if (roomCostItem.getCost_id().equals("3")) {
            units = "元/吨";
        } else if (roomCostItem.getCost_id().equals("4")) {
            units = "元/度";
        } else {
            units = "元/月";
        }
        baseViewHolder
                .setText(R.id.tv_add_left, name + ":")
                .setText(R.id.tv_add_right, roomCostItem.getMoneys() + units);

    }
}
