/*
 * Lists goods by name only, binding each Goods item's name into the row's single text view.
 */
package com.ralvefen.houserent.client.view.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.Goods;

import java.util.List;

public class AddRecyclerAdapter extends BaseAppAdapter<Goods> {
    public AddRecyclerAdapter(List<Goods> datas) {
        super(R.layout.item_add_recycler, datas);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Goods goods) {
        baseViewHolder.setText(R.id.tv_add_name, goods.getName());
    }
}
