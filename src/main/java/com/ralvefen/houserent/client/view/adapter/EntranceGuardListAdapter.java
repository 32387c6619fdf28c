/*
 * Lists rented rooms with building name, number of authorized people and door-access validity. An
 * open_date of 0 shows a red no-permission line and an open button. Any other value is formatted
 * into the validity string, and the button is hidden. Tapping open passes the row position to
 * OnListener, which handles the request.
 */
package com.ralvefen.houserent.client.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.RendedRoomBean;

import java.util.ArrayList;

public class EntranceGuardListAdapter extends BaseAppAdapter<RendedRoomBean> {
    /**
     * Hides the inherited field of the same name; convert reads strings and colors through this
     * constructor context.
     */
    private Context mContext;
    private OnListener mListener;

    public EntranceGuardListAdapter(Context context) {
        super(R.layout.item_entrance_list, new ArrayList<>());
        this.mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, RendedRoomBean item) {
        baseViewHolder.setText(R.id.building_name, item.getName())
                .setText(R.id.room_people, mContext.getResources().getString(R.string.yishouquanrenshu, item.getNumber()));
        TextView textView = (TextView) baseViewHolder.getView(R.id.room_day);
        TextView textOpen = (TextView) baseViewHolder.getView(R.id.tv_open);
        // 0 is the only value treated as no permission; for example, 30 is formatted into the
        // validity string as "30".
        if (item.getOpen_date() == 0) {
            textView.setText("有效期：无权限");
            textView.setTextColor(mContext.getResources().getColor(R.color.color_txt_red));
            textOpen.setVisibility(View.VISIBLE);
        } else {
            textView.setText(mContext.getResources().getString(R.string.mengjinyouxiaoqi, item.getOpen_date() + ""));
            textView.setTextColor(mContext.getResources().getColor(R.color.color_6a6a6a));
            textOpen.setVisibility(View.GONE);
        }

        textOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // Reports the holder position as it is. The button is visible only on rows
                    // with no permission, so only those rows can trigger it.
                    mListener.onOpen(baseViewHolder.getPosition());
                }
            }
        });
    }

    public void setOnListener(OnListener listener) {
        mListener = listener;
    }

    public interface OnListener {
        void onOpen(int position);
    }
}
