/*
 * Lists saved banks as single-choice rows. Tapping a row stores its position in index, tells the
 * OnSelectListener, and redraws all rows so only that row's image is marked selected. getSelect
 * returns the bank at the stored position.
 */
package com.ralvefen.houserent.client.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.BankBean;

import java.util.ArrayList;

public class UsedBankListAdapter extends BaseAppAdapter<BankBean> {
    /**
     * -1 means nothing has been chosen; getSelect returns null then.
     */
    private int index = -1;
    private OnSelectListener mListener;

    public UsedBankListAdapter(Context context) {
        super(R.layout.item_used_bank_list, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BankBean bankBean) {

        ImageView mImg = baseViewHolder.getView(R.id.cb_img);
        baseViewHolder.setText(R.id.item_name, bankBean.bank_name);
        if (baseViewHolder.getPosition() == index) {
            mImg.setSelected(true);
        } else {
            mImg.setSelected(false);
        }

        baseViewHolder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, and the full redraw that follows clears the
                // mark on the previously chosen row.
                index = baseViewHolder.getPosition();
                if (mListener != null) {
                    mListener.onSelect(index);
                }
                notifyDataSetChanged();
            }
        });

    }

    /**
     * index is a position into mData, so it refers to whichever bank sits there if the list
     * changes after a tap.
     */
    public BankBean getSelect() {
        if (index != -1) {
            return mData.get(index);
        }
        return null;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mListener = listener;
    }


    public interface OnSelectListener {
        void onSelect(int position);
    }

}
