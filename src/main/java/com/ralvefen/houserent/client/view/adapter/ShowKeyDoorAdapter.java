/*
 * Lists rooms by name only, one row per item in the list passed to the constructor.
 */
package com.ralvefen.houserent.client.view.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.RendedRoomBean;

import java.util.List;

public class ShowKeyDoorAdapter extends BaseAppAdapter<RendedRoomBean> {


    public ShowKeyDoorAdapter(List<RendedRoomBean> data) {
        super(R.layout.item_key_door_ly, data);

    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, RendedRoomBean keyDoorInfo) {

        baseViewHolder.setText(R.id.tv_key_door_name, keyDoorInfo.getName());
    }
}
