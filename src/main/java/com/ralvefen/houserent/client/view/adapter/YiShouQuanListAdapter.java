/*
 * Lists power entries, each row showing a name and an account plus a check button the user can
 * toggle. Selections live in a map from adapter position to item id. convert reads the map to
 * restore a recycled row's state, and the click listener updates it. setNewData empties the map
 * before rows are replaced, and getSelect joins the stored ids with commas.
 */
package com.ralvefen.houserent.client.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.YiShouQuanBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YiShouQuanListAdapter extends BaseAppAdapter<YiShouQuanBean.PowerBean> {
    private Context mContext;
    /**
     * Holds only the selected rows: the keys are adapter positions and the values are item ids.
     */
    private HashMap<Integer, String> selectPosition = new HashMap<>();

    public YiShouQuanListAdapter(Context context) {
        super(R.layout.item_yi_shouquan_list, new ArrayList<>());
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, YiShouQuanBean.PowerBean item) {
        ImageButton button = baseViewHolder.getView(R.id.item_btn_check);

        baseViewHolder.setText(R.id.item_name, item.getName())
                .setText(R.id.item_phone, item.getAccount());
        // A recycled row shows the selection of the position it now holds.
        button.setSelected(selectPosition.containsKey(baseViewHolder.getPosition()));

        // Toggle selection and remember the item id by position
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's current selected state decides whether this click adds the entry or
                // removes it. The position is read when the click happens, not captured when the
                // row is bound.
                if (button.isSelected()) {
                    button.setSelected(false);
                    selectPosition.remove(baseViewHolder.getPosition());
                } else {
                    button.setSelected(true);
                    selectPosition.put(baseViewHolder.getPosition(), item.getId());
                }
            }
        });

    }

    /**
     * New rows start unselected: the positions kept belong to the old ones.
     */
    @Override
    public void setNewData(List<YiShouQuanBean.PowerBean> data) {
        selectPosition.clear();
        super.setNewData(data);
    }

    public String getSelect() {
        // With nothing selected this returns an empty string. Otherwise the ids follow the
        // HashMap's iteration order, not the order the user picked them. For example, ids "7" and
        // "9" become "7,9" or "9,7" with no separator at either end.
        String select = "";
        if (selectPosition.size() <= 0) {
            return select;
        } else {
            for (String id : selectPosition.values()) {
                if (TextUtils.isEmpty(select)) {
                    select = id;
                } else {
                    select += "," + id;
                }
            }
            return select;
        }
    }

}
