/*
 * Binds each post in a feed: author, time, text, avatar, like and reply counts, a like checkbox, a
 * picture grid and an optional reply list. User actions are not applied here. They are passed to
 * CommentListCall with the post's data index, plus a CommentConfig that also carries the reply
 * index when answering someone else's reply. The picture grid gets a new CirclePicAdapter on every
 * bind, built from the post's comma-separated image paths.
 */
package com.ralvefen.houserent.client.view.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.LocalFile.LocalFile;
import com.ralvefen.houserent.client.entity.bean.CircleInfo;
import com.ralvefen.houserent.client.entity.bean.CommentConfig;
import com.ralvefen.houserent.client.entity.bean.Huifu;
import com.ralvefen.houserent.client.utils.GlideUtil;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;
import com.ralvefen.houserent.client.view.widget.CommentListView;
import com.ralvefen.houserent.client.view.widget.PraiseListView;

import java.util.ArrayList;
import java.util.List;

public class CircleAdapter extends BaseAppAdapter<CircleInfo> {

    /**
     * Set by the host; while it is null, like, comment and reply taps are ignored.
     */
    private CommentListCall commentListCall;

    public CircleAdapter(List<CircleInfo> data) {
        super(R.layout.item_circle, data);
    }

    public CircleAdapter() {
        super(R.layout.item_circle, new ArrayList<CircleInfo>());
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, CircleInfo circleInfo) {

        // Captured at bind time and used by every listener below. With one header, layout position
        // 3 maps to post index 2.
        final int circlePosition = baseViewHolder.getLayoutPosition() - getHeaderLayoutCount();
        //初始化数据
        baseViewHolder.setText(R.id.tv_cicle_name, circleInfo.getUser_name())
                .setText(R.id.tv_cicle_send_time, circleInfo.getCtime())
                .setText(R.id.tv_cicle_send_content, circleInfo.getContent());
        // The avatar field is a path appended to a fixed image host.
        GlideUtil.loadCircleImg(mContext, "http://img.rental.example/" + circleInfo.getAvatar(), (ImageView) baseViewHolder.getView(R.id.img_circle_head));

        //设置点赞的数据
        baseViewHolder.setText(R.id.tv_favort, circleInfo.getZan());
        //设置评论的个数
        baseViewHolder.setText(R.id.tv_comment, "" + circleInfo.getHuifu().size());

        //设置点赞图片的选中状态
        baseViewHolder.setChecked(R.id.cb_favort, circleInfo.getIs_zan() == 1 ? true : false);
        //已点赞则禁止点赞
        final CheckBox cb = (CheckBox) baseViewHolder.getView(R.id.cb_favort);
        // A post with is_zan 1 shows checked and disabled, so it cannot be liked again from here.
        // Any other value leaves the box unchecked and enabled.
        cb.setEnabled(circleInfo.getIs_zan() == 1 ? false : true);

        //处理图片展示
        AutoRecyclerView rv = (AutoRecyclerView) baseViewHolder.getView(R.id.rc_show_pic);
        //初始化图片
        initRecycler(rv, circleInfo);
        //点赞
        baseViewHolder.setOnClickListener(R.id.cb_favort, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (commentListCall != null) {
                    CheckBox cb = (CheckBox) baseViewHolder.getView(R.id.cb_favort);
                    // Only a tap that leaves the box checked is reported, so addFavort always
                    // receives true; unchecking sends nothing.
                    if (cb.isChecked()) {
                        commentListCall.addFavort(circlePosition, cb.isChecked());
                    }
                }
            }
        });


        //评论
        baseViewHolder.setOnClickListener(R.id.ly_comment, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (commentListCall != null) {
                    CommentConfig commentConfig = new CommentConfig();
                    commentConfig.circlePosition = circlePosition;
                    //回复的评论 对象不存在时候为-1
                    commentConfig.commentPosition = -1;
                    // The adapter changes no data itself; the callback decides what to do with the
                    // config.
                    commentListCall.addCommet(commentConfig);
                }
            }
        });

        // The praise list stays hidden; the comment list shows only when the post has replies.
        boolean hasComment = circleInfo.haiHuifu();
        LinearLayout layoutContent = (LinearLayout) baseViewHolder.getView(R.id.ly_commot_body);
        //是否有数据
        //暂时屏蔽点赞列表
        ((PraiseListView) baseViewHolder.getView(R.id.praiseListView)).setVisibility(View.GONE);

        //有评论
        if (hasComment) {
            CommentListView commentList = (CommentListView) baseViewHolder.getView(R.id.commentList);
            commentList.setVisibility(View.VISIBLE);
            // The list view receives the post's own reply list on each bind, so reused rows show
            // the current post's replies.
            commentList.setDatas(circleInfo.getHuifu());
            commentList.setOnItemClickListener(new CommentListView.OnItemClickListener() {
                @Override
                public void onItemClick(int commentPosition) {
                    // The reply is looked up again through getItem with the captured post index.
                    // Taps on a reply whose user id equals the id stored in LocalFile are ignored,
                    // so only other users' replies open the reply callback.
                    int userId = getItem(circlePosition).getHuifu().get(commentPosition).getUser_id();
                    //不是自己
                    if (userId != LocalFile.getUserInfo().getId()) {
                        CommentConfig commentConfig = new CommentConfig();
                        commentConfig.circlePosition = circlePosition;
                        commentConfig.commentPosition = commentPosition;
                        if (commentListCall != null)
                            commentListCall.addCommetToFriend(commentConfig);
                    }
                }
            });
        } else {
            ((CommentListView) baseViewHolder.getView(R.id.commentList)).setVisibility(View.GONE);
        }
    }

    /**
     * 初始化图片
     *
     * @param rv
     * @param circleInfo
     */
    private void initRecycler(AutoRecyclerView rv, CircleInfo circleInfo) {
        // Four columns. A new layout manager and adapter are set on every bind because the row may
        // have been reused for another post.
        rv.setLayoutManager(new GridLayoutManager(mContext, 4));
        //多张图,拼接
        String imgUrls = circleInfo.getImg_url();
        List<String> picList = new ArrayList<String>();
        // A null or empty img_url gives an empty list, so no pictures show. For example,
        // "a.jpg,b.jpg" yields two items.
        if (!TextUtils.isEmpty(imgUrls)) {
            String[] pics = imgUrls.split(",");
            for (String pic : pics) {
                picList.add(pic);
            }
        }
        CirclePicAdapter adapter = new CirclePicAdapter(picList);
        rv.setAdapter(adapter);
    }


    public void setCommentListCall(CommentListCall commentListCall) {
        this.commentListCall = commentListCall;
    }

    /**
     * Every callback carries indexes into the data list, not layout positions.
     */
    public interface CommentListCall {
        //添加评论
        void addCommet(CommentConfig commentConfig);

        //添加回复
        void addCommetToFriend(CommentConfig commentConfig);

        //点赞
        void addFavort(int circlePosition, boolean isfavt);


    }
}
