package com.ralvefen.houserent.client.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.MessageList;
import com.ralvefen.houserent.client.utils.GlideUtil;

import java.util.List;

/**
 * Chat-list rows showing sender name, content, send time and a circular avatar.
 */
public class MessageListAdpter extends BaseAppAdapter<MessageList.UserBean> {

    Context context;

    public MessageListAdpter(Context context, List<MessageList.UserBean> data) {
        super(R.layout.item_message, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MessageList.UserBean circleInfo) {
        baseViewHolder
                .setText(R.id.userName, circleInfo.getUser_name())
                .setText(R.id.sendContent, circleInfo.getContent())
                .setText(R.id.sendTime, circleInfo.getSenddate());

        // The avatar URL is the server base with getAvatar() appended as returned. The context
        // kept from the constructor does the loading.
        GlideUtil.loadCircleImg(context, "http://rental-server.example/" + circleInfo.getAvatar(), (ImageView) baseViewHolder.getView(R.id.head));
    }

}
