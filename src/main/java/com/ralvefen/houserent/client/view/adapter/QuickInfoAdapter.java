package com.ralvefen.houserent.client.view.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvefen.houserent.client.R;

import java.util.List;

public class QuickInfoAdapter extends BaseAppAdapter<String> {
    public QuickInfoAdapter(List<String> data) {
        super(R.layout.item_quick_info_txt, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String info) {
        Log.i("QuickInfoAdapter","postion:"+baseViewHolder.getLayoutPosition());
        // Only the row at layout position 0 gets the highlight colour; other rows get the row's
        // own text colour back, as a reused holder may carry the highlight.
        if(baseViewHolder.getLayoutPosition() == 0){
            baseViewHolder.setTextColor(R.id.quick_info_txt, mContext.getResources().getColor(R.color.color_004693))
                    .setText(R.id.quick_info_txt, info)
            ;
        }else {
            baseViewHolder.setTextColor(R.id.quick_info_txt, 0xFF333333)
                    .setText(R.id.quick_info_txt, info);
        }

    }
}
