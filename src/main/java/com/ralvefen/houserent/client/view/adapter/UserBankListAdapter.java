/*
 * Lists the user's bank cards. Each row shows the card's toString text and a delete button that
 * reports the row position to the OnDelectListener; removing the card is left to that listener.
 */
package com.ralvefen.houserent.client.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.UserBankCard;

import java.util.ArrayList;

public class UserBankListAdapter extends BaseAppAdapter<UserBankCard> {

    private OnDelectListener mListener;

    public UserBankListAdapter(Context context) {
        super(R.layout.item_user_bank_list, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, UserBankCard bankBean) {

        Button button = baseViewHolder.getView(R.id.delect_btn);
        LinearLayout view = baseViewHolder.getView(R.id.item_ly);
        // The row text is whatever UserBankCard.toString returns.
        baseViewHolder.setText(R.id.item_value, bankBean.toString());

        // The position is read from the holder at tap time; with no listener set, the tap does
        // nothing.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onDelect(baseViewHolder.getPosition());
                }
            }
        });


    }

    public void setOnDelectListener(OnDelectListener listener) {
        mListener = listener;
    }

    public interface OnDelectListener {
        void onDelect(int postion);
    }


}
