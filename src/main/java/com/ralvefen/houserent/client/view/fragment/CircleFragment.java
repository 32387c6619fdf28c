/*
 * Shows the rental community feed: a paged, searchable list of posts that the user can like,
 * comment on and reply to. initCircleDatas fetches pages from the Tenant_api endpoint when the
 * user pulls to refresh, loads more or searches, and page is the shared cursor. Adapter callbacks
 * store the target post and comment in mCommentConfig, open the input bar and raise the keyboard.
 * A global layout listener then measures the keyboard and scrolls the chosen post so it sits above
 * the bar. Sending posts the text through commentToFriend and, on success, appends the new entry
 * to that post's local reply list.
 */
package com.ralvefen.houserent.client.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.appinterface.PullLoadRvListener;
import com.ralvefen.houserent.client.entity.LocalFile.LocalFile;
import com.ralvefen.houserent.client.entity.bean.CircleInfo;
import com.ralvefen.houserent.client.entity.bean.CommentConfig;
import com.ralvefen.houserent.client.entity.bean.CommentItem;
import com.ralvefen.houserent.client.entity.bean.FavortItem;
import com.ralvefen.houserent.client.entity.bean.HttpListResult;
import com.ralvefen.houserent.client.entity.bean.Huifu;
import com.ralvefen.houserent.client.entity.bean.UrlBase;
import com.ralvefen.houserent.client.entity.bean.User;
import com.ralvefen.houserent.client.network.ApiExcetion;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.utils.CommonUtils;
import com.ralvefen.houserent.client.utils.RecyclerHelper;
import com.ralvefen.houserent.client.view.activity.AppActivity;
import com.ralvefen.houserent.client.view.activity.ImagePagerActivity;
import com.ralvefen.houserent.client.view.activity.MainPageActivity;
import com.ralvefen.houserent.client.view.activity.SendCircleActivity;
import com.ralvefen.houserent.client.view.adapter.CircleAdapter;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;
import com.ralvefen.houserent.client.view.widget.CommentListView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleFragment extends BaseFragment {

    @InjectView(R.id.et_search)
    EditText etSearch;
    @InjectView(R.id.btn_search)
    TextView btnSearch;
    @InjectView(R.id.auto_rv)
    AutoRecyclerView autoRv;
    @InjectView(R.id.swipe_ly)
    TwinklingRefreshLayout swipeLy;
    @InjectView(R.id.img_search_icon)
    ImageView imgSearchIcon;
    @InjectView(R.id.ly_search)
    LinearLayout lySearch;

    private CircleAdapter mAdapter;
    private LinearLayoutManager layoutManager;
    private List<CircleInfo> mDatas = new ArrayList<>();
    private RecyclerHelper helper;
    /**
     * Sent as p. It is reset to 1 on refresh and search, incremented before load-more, and
     * decremented again if that request fails.
     */
    private int page = 1;//页码

    private LinearLayout edittextbody;
    private EditText editText;
    private ImageView sendIv;


    /**
     * The post and comment targeted by the input bar. It is set by the adapter callbacks and read
     * both when sending and again when the server answers, so the answer uses the latest tap.
     */
    private CommentConfig mCommentConfig;
    /**
     * A fixed allowance subtracted in getListviewOffset along with the measured heights.
     */
    private static final int CMT_HEIGHT = 70;

    private RelativeLayout bodyLayout;
    /**
     * screenHeight, currentKeyboardH and editTextBodyHeight are refreshed by the global layout
     * listener and read by getListviewOffset.
     */
    private int screenHeight;
    private int currentKeyboardH;
    private int editTextBodyHeight;//输入框的高度
    private int selectCircleItemH;// 选择的要评论的选项的高度(一条说说框整个的高度)
    private int selectCommentItemOffset;//选择的要评论的条目 距 选择的说说的底部 的距离
    /**
     * Unlike mCommentConfig, this is set to null whenever the bar is hidden, and a null value
     * stops the layout listener from scrolling.
     */
    private CommentConfig commentConfig;//当前点击的是哪一条评论或是哪一条朋友圈(点击的哪条朋友圈的哪条评论用的)
    /**
     * Keyboard heights below this are treated as a closed keyboard, because the
     * root-minus-visible-frame difference can be small but above zero when no keyboard is shown.
     */
    final static float KEYOBOARD_HIGH_MIN = 150;//键盘出现时的最小高度


    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_circle;
    }

    /**
     * Order matters. Views must be bound and initRecycler must create mAdapter before initBus
     * registers adapter callbacks, and edittextbody and editText must be found before the handlers
     * use them.
     */
    @Override
    public void init(View rootView) {
        ButterKnife.inject(this, rootView);
        initRecycler();
        edittextbody = (LinearLayout) rootView.findViewById(R.id.editTextBodyLl);
        editText = (EditText) rootView.findViewById(R.id.circleEt);
        btnSearch.setOnClickListener(new CirCleListener());

        // Assumes the host activity is an AppActivity. Its toolbar's right text opens the screen
        // for writing a new post.
        AppActivity appActivity = (AppActivity) getActivity();
        appActivity.setTbRightTxtListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SendCircleActivity.class);
                startActivity(intent);
            }
        });

        // The first load asks for page 1 with no search filter.
        initCircleDatas(false, "");
        initBus();
        setViewTreeObserver();

    }



    /**
     * Wires the list, refresh layout, adapter and layout manager together through RecyclerHelper.
     * layoutManager is kept in a field because the keyboard code later uses it to find the tapped
     * row and scroll to it.
     */
    private void initRecycler() {
        helper = new RecyclerHelper();
        layoutManager = new LinearLayoutManager(getContext());
        mAdapter = new CircleAdapter();
        mAdapter.setNewDatas(mDatas);
        helper.initRecycler(getContext(), autoRv, swipeLy)
                .setAdapter(mAdapter)
                .setLinearLayoutManager(layoutManager)
                .setPullLoadRvListener(new PullLoadRvListener() {
                    @Override
                    public void onRefresh() {//刷新
                        // Refresh and load-more always send an empty filter, so after a search
                        // they page through the unfiltered feed. The refreshing indicator is
                        // stopped as soon as the request is issued, not when its response arrives.
                        page = 1;
                        initCircleDatas(false, "");
                        helper.setRefreshing(false);
                        mAdapter.notifyDataChangedAfterLoadMore(true);
                    }

                    @Override
                    public void onLoadMoreRequested() {//加载更多
                        // page is advanced before the request. requestFail in initCircleDatas
                        // steps it back, so a retry fetches the same page.
                        page++;
                        initCircleDatas(true, "");
                        swipeLy.finishLoadmore();
                    }

                })
                .build();
    }

    /**
     * Connects the adapter's like, comment and reply taps to the network calls and the input bar.
     * Comment and reply both store the config and set sendIv's tag, which is how the shared send
     * button later tells a reply from a comment. sendIv is assigned further down, but these
     * callbacks only fire on user taps after this method returns.
     */
    private void initBus() {
        mAdapter.setCommentListCall(new CircleAdapter.CommentListCall() {
            @Override
            public void addCommet(CommentConfig commentConfig) {//评论
                mCommentConfig = commentConfig;
                sendIv.setTag("评论");
                updateEditTextBodyVisible(View.VISIBLE, commentConfig);
            }

            @Override
            public void addFavort(int postion, boolean isAdd) {//点赞
                favort(mAdapter.getItem(postion).getId(), isAdd, postion);
            }

            @Override
            public void addCommetToFriend(CommentConfig commentConfig) {//回复
                sendIv.setTag("huifu");
                mCommentConfig = commentConfig;
                updateEditTextBodyVisible(View.VISIBLE, commentConfig);
            }
        });

        // While the input bar is open, a touch on the list closes it and consumes the event, so
        // that touch does not also scroll or click the list.
        autoRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (edittextbody.getVisibility() == View.VISIBLE) {
                    updateEditTextBodyVisible(View.GONE, null);
                    return true;
                }
                return false;
            }
        });

        //发送评论/回复
        sendIv = (ImageView) rootView.findViewById(R.id.sendIv);
        sendIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(getContext(), "评论内容不能为空...", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The post is found by the stored adapter position, so it depends on the list not
                // having been replaced since the tap.
                CircleInfo circleInfo = mAdapter.getData().get(mCommentConfig.getCirclePosition());

                // Only the exact tag huifu marks a reply. A missing or different tag means a plain
                // comment.
                String status = (String) sendIv.getTag();
                boolean ishuifu = false;
                if (!TextUtils.isEmpty(status)) {
                    ishuifu = status.equals("huifu");
                }

                // A reply names the tapped comment's author as the recipient, a comment the post's.
                commentToFriend(circleInfo.getId(), ishuifu ? circleInfo.getHuifu().get(mCommentConfig.getCommentPosition()).getUser_name() : circleInfo.getUser_name(), content, ishuifu);
                updateEditTextBodyVisible(View.GONE, null);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 朋友圈列表请求
     *
     * @param isLoadMore 是否是加载更多
     * @param searchTxt  搜索
     */
    private void initCircleDatas(boolean isLoadMore, String searchTxt) {
        // api_name selects the feed call, p the page and like the search text, where an empty
        // string means no filter.
        Map<String, Object> urlMap = new HashMap<>();
        urlMap.put("api_name", "circle");
        urlMap.put("p", page);
        urlMap.put("like", searchTxt);

        httpServiceImp.httpPost("Tenant_api/api", urlMap, new DialogNetCallBack<HttpListResult<CircleInfo>>() {
            @Override
            public void requestSuccess(HttpListResult<CircleInfo> result) {
                // On a success response, load-more appends the page and tells the helper that more
                // pages exist only when this page had at least one post. A refresh or search
                // replaces the whole list.
                if (isRequestNetSuccess(result)) {
                    if (isLoadMore) {
                        mAdapter.addData(result.getData());
                        if (result.getData() != null && result.getData().size() > 0) {
                            helper.notifyDataChangedAfterLoadMore(true);
                        } else {
                            helper.notifyDataChangedAfterLoadMore(false);
                        }
                    } else {
                        mAdapter.setNewDatas(result.getData());
                    }
                } else {
                    // When the server reports failure, load-more appends null and ends loading,
                    // while a refresh or search clears the list by passing null.
                    if (isLoadMore) {
                        mAdapter.addData(null);
                        helper.notifyDataChangedAfterLoadMore(false);
                    } else {
                        mAdapter.setNewDatas(null);
                    }
                }
            }

            @Override
            public void requestFail(ApiExcetion e) {
                super.requestFail(e);
                if (isLoadMore) {
                    // Undoes the increment from onLoadMoreRequested. For example, if page 3 fails,
                    // page returns to 2 and the next load-more asks for 3 again.
                    page--;
                    mAdapter.addData(null);
                } else {
                    mAdapter.setNewDatas(null);
                }
            }
        });
    }

    private List<FavortItem> getFavortItem() {
        List<FavortItem> datas = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            FavortItem favortItem = new FavortItem();
            favortItem.setId("1");
            favortItem.setUser(new User("1", "name" + 1, ""));
            datas.add(favortItem);
        }
        return datas;
    }

    private List<CommentItem> getCommentList() {
        List<CommentItem> datas = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            CommentItem commentItem = new CommentItem();
            commentItem.setUser(new User("1", "小明", ""));
            commentItem.setContent("this is commentItem");
            commentItem.setToReplyUser(new User("2", "我的名字", ""));
            datas.add(commentItem);
        }
        return datas;
    }

    /**
     * 点赞
     *
     * @param id      朋友圈ID
     * @param isAdd   是否是点赞(true：点赞；false：取消点赞)
     * @param postion 列表中的位置
     */
    private void favort(String id, final boolean isAdd, final int postion) {
        // The same dianzan call is sent for liking and unliking. isAdd only decides the local
        // update.
        Map<String, Object> urlMap = new HashMap<>();
        urlMap.put("api_name", "dianzan");
        urlMap.put("id", id);

        httpServiceImp.httpPost("Tenant_api/api", urlMap, new DialogNetCallBack<UrlBase>() {
            @Override
            public void requestSuccess(UrlBase result) {
                // The like count is stored as a string, and an empty value counts as 0. For
                // example, zan "5" becomes "6" with is_zan 1 on a like, or "4" with is_zan 0 on an
                // unlike.
                String zan = mAdapter.getItem(postion).getZan();
                if (isAdd) {
                    mAdapter.getItem(postion).setZan((Integer.parseInt(TextUtils.isEmpty(zan) ? "0" : zan) + 1) + "");
                    mAdapter.getItem(postion).setIs_zan(1);
                } else {
                    int defaultZan = Integer.parseInt(TextUtils.isEmpty(mAdapter.getItem(postion).getZan()) ? "0" : mAdapter.getItem(postion).getZan());
                    defaultZan--;
                    mAdapter.getItem(postion).setZan(String.valueOf(defaultZan));
                    mAdapter.getItem(postion).setIs_zan(0);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 评论/回复
     *
     * @param pid      朋友圈ID
     * @param toName   被回复人的姓名
     * @param content  回复内容
     * @param isHuifu  是否是回复(true：回复；false：评论)
     */
    private void commentToFriend(String pid, final String toName, final String content, final boolean isHuifu) {
        // type is 2 for a reply and 1 for a comment. To_name carries the recipient name chosen in
        // the send handler.
        Map<String, Object> urlMap = new HashMap<>();
        urlMap.put("api_name", "huifu");
        urlMap.put("pid", pid);
        urlMap.put("content", content);
        urlMap.put("type", isHuifu ? "2" : "1");
        urlMap.put("To_name", toName);

        httpServiceImp.httpPost("Tenant_api/api", urlMap, new DialogNetCallBack<UrlBase>() {
            @Override
            public void requestSuccess(UrlBase result) {
                if (isRequestNetSuccess(result)) {
                    Huifu lastHuifu;
                    // For a reply, the local entry's to-name comes from the tapped comment. For a
                    // comment it is read from a newly constructed Huifu, so nothing is copied from
                    // the post.
                    if (isHuifu) {
                        lastHuifu = mAdapter.getData().get(mCommentConfig.getCirclePosition()).getHuifu().get(mCommentConfig.getCommentPosition());
                    } else {
                        lastHuifu = new Huifu();
                    }

                    Huifu huifu = new Huifu();
                    huifu.setType(isHuifu ? 2 : 1);
                    huifu.setContent(content);
                    // The author fields come from the locally stored user info, so the entry shows
                    // without refetching the feed.
                    huifu.setUser_id(LocalFile.getUserInfo().getId());
                    huifu.setUser_name(LocalFile.getUserInfo().getName());
                    huifu.setTo_name(lastHuifu.getUser_name());

                    // Inserting at index size appends after the post's existing replies. The post
                    // is found through mCommentConfig as it stands when the response arrives.
                    mAdapter.getItem(mCommentConfig.getCirclePosition()).getHuifu().add(
                            mAdapter.getData().get(mCommentConfig.getCirclePosition()).getHuifu().size(), huifu);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Releases the bound views through the view injector's reset, which leaves those fields null
     * until the next inject.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields as soon as the base class has built the root view. init also calls
        // inject.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    /**
     * Handles only the search button. Non-empty text, which is not trimmed so spaces alone count,
     * resets page to 1 and reloads with that text as the filter. Empty text only shows a toast.
     */
    private class CirCleListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.btn_search: {
                    if (!TextUtils.isEmpty((etSearch.getText().toString()))) {
                        page = 1;
                        initCircleDatas(false, etSearch.getText().toString());
                    } else {
                        Toast.makeText(getContext(), "请输入搜索内容", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }

            }
        }
    }


    /**
     * 查看大图
     *
     * @param context  上下文
     * @param position 当前图片的位置
     * @param urls     图片地址列表
     */
    public void imageBrower(Context context, int position, ArrayList<String> urls) {
        // Starts ImagePagerActivity from the given context, passing the URL list as image_urls and
        // the start position as image_index.
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        context.startActivity(intent);
    }


    /**
     * 更新评论输入框的显示状态
     *
     * @param visibility 显示状态
     */
    public void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig) {
        // Stores the config that the layout listener reads, then shows or hides the bar and the
        // keyboard. Opening the keyboard triggers a global layout pass, in which
        // setViewTreeObserver's listener scrolls to the post. Passing GONE with null clears the
        // target, so no scroll follows.
        this.commentConfig = commentConfig;
        edittextbody.setVisibility(visibility);
        // Measures while the list still has its pre-keyboard layout, so the heights are ready when
        // the keyboard's layout pass reads them.
        measureCircleItemHighAndCommentItemOffset(commentConfig);
        if (View.VISIBLE == visibility) {
            editText.requestFocus();
            //弹出键盘
            CommonUtils.showSoftInput(editText.getContext(), editText);

        } else if (View.GONE == visibility) {
            //隐藏键盘
            CommonUtils.hideSoftInput(editText.getContext(), editText);
        }
    }

    /**
     * 测量选中item高度以及选中评论或回复的相对item布局的偏移量
     *
     * @param commentConfig 当前点击的评论配置
     */
    private void measureCircleItemHighAndCommentItemOffset(CommentConfig commentConfig) {
        // Records the tapped post's height and, for a reply, how far the tapped comment sits above
        // the post's bottom edge. A null config leaves both values unchanged.
        if (commentConfig == null)
            return;

        // getChildAt only covers attached rows, so the index is the adapter position minus the
        // first visible position. If no view exists at that index, the previous height is kept.
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        //只能返回当前可见区域（列表可滚动）的子项
        View selectCircleItem = layoutManager.getChildAt(commentConfig.circlePosition - firstPosition);
        if (selectCircleItem != null) {
            selectCircleItemH = selectCircleItem.getHeight();
        }

        // A negative comment position means the post's own comment button was tapped, which needs
        // no offset.
        if (commentConfig.commentPosition < 0) {//点击的是 评论按钮
            selectCommentItemOffset = 0;

        } else {//点击 回复按钮
            CommentListView commentLv = (CommentListView) selectCircleItem.findViewById(R.id.commentList);
            if (commentLv == null) {
                return;
            }
            //找到要回复的评论view
            View selectCommentItem = commentLv.getChildAt(commentConfig.commentPosition);
            if (selectCommentItem != null) {
                //选择的commentItem 距选择的CircleItem底部的距离
                selectCommentItemOffset = 0;
                // Walks up from the comment view to the post view. At each level it adds the gap
                // between the child's bottom and its parent's height. For example, a comment whose
                // bottom is at 40 in a list 100 tall adds 60, and a list whose bottom is at 300 in
                // a post 320 tall adds 20, giving 80.
                View parentView = selectCommentItem;
                do {
                    int subItemBottom = parentView.getBottom();
                    parentView = (View) parentView.getParent();
                    if (parentView != null) {
                        selectCommentItemOffset += (parentView.getHeight() - subItemBottom);
                    }
                } while (parentView != null && parentView != selectCircleItem);
            }
        }
    }

    /**
     * 监听键盘高度变化，键盘弹出时滚动列表到选中的条目
     */
    private void setViewTreeObserver() {
        // The listener runs on every layout pass of the body, so it returns early unless the
        // keyboard height has changed.
        bodyLayout = (RelativeLayout) rootView.findViewById(R.id.bodyLayout);
        bodyLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //获取窗口可见区域
                bodyLayout.getWindowVisibleDisplayFrame(r);
                int screenH = bodyLayout.getRootView().getHeight();
                //获取键盘高度
                int keyboardH = screenH - (r.bottom - r.top);
                Log.d("test", "screenH＝ " + screenH + " &keyboardH = " + keyboardH + " &r.bottom=" + r.bottom + " &top=" + r.top + " &statusBarH=");

                if (keyboardH == currentKeyboardH) {//有变化时才处理
                    return;
                }

                currentKeyboardH = keyboardH;
                screenHeight = screenH;//应用屏幕的高度
                editTextBodyHeight = edittextbody.getHeight();

                // A small height means the keyboard closed, so the bar is hidden too, which also
                // clears commentConfig.
                if (keyboardH < KEYOBOARD_HIGH_MIN) {//说明是隐藏键盘的情况
                    updateEditTextBodyVisible(View.GONE, null);
                    return;
                }

                //偏移listview
                if (layoutManager != null && commentConfig != null) {
                    // Places the tapped post's top at the computed distance from the top of the
                    // list.
                    layoutManager.scrollToPositionWithOffset(commentConfig.circlePosition, getListviewOffset(commentConfig));
                }
            }
        });
    }

    /**
     * 计算列表滚动的偏移量
     *
     * @param commentConfig 当前点击的评论配置
     * @return 偏移量
     */
    private int getListviewOffset(CommentConfig commentConfig) {
        // Works out how far from the list top the post must start so that its bottom, or the
        // tapped comment, sits just above the input bar. For example, a screen of 1920 minus a
        // post of 400, keyboard 800, bar 120, bottom bar 150, toolbar 160, search 100 and 70 gives
        // 120, and a comment offset of 80 raises it to 200.
        if (commentConfig == null)
            return 0;
        //减去列表上方及下方其它占高度的控件的高度
        int lyBottomHeight = ((MainPageActivity) getActivity()).getLyBottomHeght();
        int toolbarHeight = ((MainPageActivity) getActivity()).getToolbarHeght();
        int lySearchHeight = lySearch.getHeight();
        int listviewOffset = screenHeight
                - selectCircleItemH
                - currentKeyboardH
                - editTextBodyHeight
                - lyBottomHeight - toolbarHeight - lySearchHeight - CMT_HEIGHT;
        // Adding the comment offset moves the post down, so the tapped comment rather than the
        // post's bottom lines up above the bar.
        listviewOffset = listviewOffset + selectCommentItemOffset;
        Log.i("test", "listviewOffset : " + listviewOffset);
        return listviewOffset;
    }
}
