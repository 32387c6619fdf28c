/*
 * Shows message notices with title, content and send date, each row with a delete button. The two
 * constructors differ only in the row layout they use. Taps on delete go to a listener the caller
 * registers, along with the row position and the notice id.
 */
package com.ralvefen.houserent.client.view.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.MessageNotice;

import java.util.List;

public class MessageAdpter extends BaseAppAdapter<MessageNotice> {
    private DelectListener mListener;
    boolean flage=false;
    public MessageAdpter(Context context, List<MessageNotice> data) {
        super(R.layout.item_message1, data);
    }

    /**
     * This form binds rows with item_message2 instead of item_message1.
     */
    public MessageAdpter(Context context, List<MessageNotice> data,boolean flage) {
        super(R.layout.item_message2, data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder,  final MessageNotice bean) {
        baseViewHolder
                .setText(R.id.tv_title, bean.getTitle())
                .setText(R.id.tv_des, bean.getContent())
                .setText(R.id.tv_time, bean.getSenddate());

        // The click listener is replaced on every bind because rows are recycled. It reads the
        // holder's position when tapped, so it reports the row's current place rather than its
        // place at bind time.
        baseViewHolder.getView(R.id.delect_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no listener has been registered, a tap on delete does nothing.
                if(mListener!=null){
                    mListener.delect(baseViewHolder.getPosition(),bean.getId());
                }
            }
        });
    }


    /**
     * May be called after rows are bound, since each click reads mListener at tap time.
     */
    public void setDelectListener(DelectListener listener){
        mListener=listener;
    }


    //点击事件的方法
    public interface DelectListener {
         /**
          * Receives the adapter position and the notice id of the row whose delete button was
          * tapped.
          */
         void delect(int position,String id);
    }

}
