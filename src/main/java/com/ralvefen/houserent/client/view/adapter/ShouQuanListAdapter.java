/*
 * Lists rented rooms with their door-access validity. A room whose open_date is 0 gets a red
 * no-access line and a visible open button. Any other room gets the validity string filled with
 * that value, and its button is hidden. Tapping open reports the row position to the OnListener.
 */
package com.ralvefen.houserent.client.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.RendedRoomBean;

import java.util.ArrayList;

public class ShouQuanListAdapter extends BaseAppAdapter<RendedRoomBean> {

    private Context mContext;
    private OnListener mListener;

    public ShouQuanListAdapter(Context context) {
        super(R.layout.item_shouquan_list, new ArrayList<>());
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RendedRoomBean item) {
        baseViewHolder.setText(R.id.building_name, item.getName());

        TextView textView = baseViewHolder.getView(R.id.room_day);
        TextView textOpen = baseViewHolder.getView(R.id.tv_open);
        // An open_date of 0 is the not-yet-opened case. Both branches set the colour and the
        // button's visibility, since holders are reused.
        if (item.getOpen_date() == 0) {
            //未开通
            textView.setText("有效期：无权限");
            textView.setTextColor(mContext.getResources().getColor(R.color.color_txt_red));
            textOpen.setVisibility(View.VISIBLE);
        } else {
            // 已开通
            textView.setText(mContext.getResources().getString(R.string.mengjinyouxiaoqi, "" + item.getOpen_date()));
            textView.setTextColor(mContext.getResources().getColor(R.color.color_6a6a6a));
            textOpen.setVisibility(View.GONE);
        }
        // The click handler is set on each bind, but the position is read from the holder when
        // tapped. Nothing happens until setOnListener has been called.
        textOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onOpen(baseViewHolder.getPosition());
                }
            }
        });

    }

    public void setOnListener(OnListener listener) {
        mListener = listener;
    }

    /**
     * onOpen gets a list position, not the item.
     */
    public interface OnListener {
        void onOpen(int position);
    }

}
