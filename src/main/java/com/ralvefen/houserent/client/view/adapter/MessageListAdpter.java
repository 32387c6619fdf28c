/*
 * Lists conversation entries with sender name, last content, send time and a round avatar loaded
 * by Glide from the server base URL plus the user's avatar path.
 */
package com.ralvefen.houserent.client.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.MessageList;
import com.ralvefen.houserent.client.utils.GlideUtil;

import java.util.List;

public class MessageListAdpter extends BaseAppAdapter<MessageList.UserBean> {

    /**
     * Kept only so Glide can load the avatar images.
     */
    Context context;

    public MessageListAdpter(Context context, List<MessageList.UserBean> data) {
        super(R.layout.item_message, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MessageList.UserBean message) {
        baseViewHolder
                .setText(R.id.userName, message.getUser_name())
                .setText(R.id.sendContent, message.getContent())
                .setText(R.id.sendTime, message.getSenddate());

        // loadCircleImg shows the avatar cropped to a circle; the avatar value must be a path
        // relative to the server base.
        GlideUtil.loadCircleImg(context, "http://rental-server.example/" + message.getAvatar(), (ImageView) baseViewHolder.getView(R.id.head));
    }

}
