/*
 * Shows saved bank entries with single selection. Tapping a row stores its position in index and
 * refreshes the list, so only that row's check image is selected. getSelect returns the selected
 * entry, or null when nothing is chosen. The delete button only reports the row position to the
 * listener; removing the item is left to the caller.
 */
package com.ralvefen.houserent.client.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.UsedBankBean;
import com.ralvefen.houserent.client.utils.LogPlus;

import java.util.ArrayList;

public class BankListAdapter extends BaseAppAdapter<UsedBankBean.DataBean> {

    /**
     * -1 means no row is selected.
     */
    private int index = -1;
    private OnDelectListener mListener;

    public BankListAdapter(Context context) {
        super(R.layout.item_bank_list, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final UsedBankBean.DataBean bankBean) {
        final ImageView mImg = (ImageView) baseViewHolder.getView(R.id.cb_img);
        Button button = (Button) baseViewHolder.getView(R.id.delect_btn);
        LinearLayout mItemLy=(LinearLayout)baseViewHolder.getView(R.id.item_ly);
        // The row text comes from the bean's toString.
        baseViewHolder.setText(R.id.item_value, bankBean.toString());
        // A row is marked selected when its holder position matches the stored index.
        if (baseViewHolder.getPosition() == index) {
            mImg.setSelected(true);
        } else {
            mImg.setSelected(false);
        }
        mItemLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogPlus.e("convertView");
                index = baseViewHolder.getPosition();
                // Rebinds every row, so the row selected before loses its selected state.
                notifyDataSetChanged();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onDelect(baseViewHolder.getPosition());
                }

            }
        });
    }

    public UsedBankBean.DataBean getSelect() {
        // index holds a holder position from getPosition and is used here directly as the data
        // index.
        return index != -1 ? mData.get(index) : null;
    }

    public void setOnDelectListener(OnDelectListener listener) {
        mListener = listener;
    }

    public interface OnDelectListener {
        void onDelect(int position);
    }
}
