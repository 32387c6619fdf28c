/*
 * Shows one type of room listing, loaded page by page from the "room_list" API with the current
 * city and type. A pull-to-refresh or an updateView call resets to page 1 and replaces the list,
 * while load-more appends the next page. page advances only after a response passes the success
 * check, so a failed request repeats the same page next time. Tapping a row opens
 * HouseDetailActivity with the room id and a "city-building" title.
 */
package com.ralvefen.houserent.client.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.appinterface.PullLoadRvListener;
import com.ralvefen.houserent.client.entity.bean.RoomListData;
import com.ralvefen.houserent.client.entity.bean.RoomListDataResult;
import com.ralvefen.houserent.client.network.ApiExcetion;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.utils.GsonUtils;
import com.ralvefen.houserent.client.utils.LogPlus;
import com.ralvefen.houserent.client.utils.RecyclerHelper;
import com.ralvefen.houserent.client.view.activity.AppActivity;
import com.ralvefen.houserent.client.view.activity.HouseDetailActivity;
import com.ralvefen.houserent.client.view.adapter.HouseListAdapter;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页房源列表
 */
public class HouseFragment extends BaseFragment {
    @InjectView(R.id.auto_rv)
    AutoRecyclerView mAutoRv;
    @InjectView(R.id.swipe_ly)
    TwinklingRefreshLayout mSwipeLy;

    //房源类型
    private int type = 0;
    /**
     * The next page to request. For example, a refresh sends p=1 and leaves page at 2, then
     * load-more sends p=2 and leaves page at 3.
     */
    private int page = 1;
    private HouseListAdapter mAdapter;
    private String city = "";

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_house;
    }

    /**
     * 创建对应的Fragment
     */
    public static Fragment newFragment(int type) {
        HouseFragment fragment = new HouseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void init(View rootView) {
        ButterKnife.inject(this, rootView);
        // getArguments is null for a fragment not built by newFragment, and this line would then
        // throw.
        type = getArguments().getInt("type");
        initRecycler();
    }

    /**
     * 更新页面内容
     */
    public void updateView(String city) {
        this.city = city;
        this.page=1;
        initHouseListData(false);//请求房源列表数据
    }

    /**
     * 初始化Recycler
     */
    private void initRecycler() {
        List<RoomListData> mAutoRvDatas = new ArrayList<>();//列表数据
        mAdapter = new HouseListAdapter(getActivity(), mAutoRvDatas);
        RecyclerHelper helper = new RecyclerHelper();
        helper.initRecycler(getActivity(), mAutoRv, mSwipeLy)
                .setAdapter(mAdapter)
                .setPullLoadRvListener(new PullLoadRvListener() {
                    @Override
                    public void onRefresh() {
                        // A refresh resets the page so the response replaces the list from the
                        // first page.
                        page=1;
                        initHouseListData(false);
                    }

                    @Override
                    public void onLoadMoreRequested() {
                        // Load-more keeps page as the last successful response left it.
                        initHouseListData(true);
                    }
                }).build();


        mAutoRv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Declared but not read by onScrolled.
            int totalY = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });



        //Item点击事件
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Intent intent = new Intent(getContext(), HouseDetailActivity.class);
                // An empty id is sent as -1; otherwise the id is parsed as an integer, and a
                // non-numeric id throws NumberFormatException.
                intent.putExtra("ACTION_DATA_ROOM_ID", TextUtils.isEmpty(mAdapter.getItem(i).getId()) ? -1 : Integer.valueOf(mAdapter.getItem(i).getId()));
                RoomListData data = mAdapter.getData().get(i);
                String title = data.getCity()+"-" +data.getBuild_name();
                intent.putExtra("title",title);
                startActivity(intent);
            }
        });

    }

    private void initHouseListData(final boolean isLoadMore) {
        Map<String, Object> urlParm = new HashMap<>();
        urlParm.put("api_name", "room_list");
        urlParm.put("p", page);//分页页码
        urlParm.put("city", city);//城市
        urlParm.put("type", type);//房间类型
        final AppActivity appActivity = (AppActivity) getActivity();
        // isLoadMore is final so the callback can read it and choose between replacing and
        // appending the rows.
        appActivity.mApiImp.httpPost("Tenant_api/api", urlParm, new DialogNetCallBack<RoomListDataResult>(false) {
            @Override
            public void requestSuccess(RoomListDataResult result) {
                // Both spinners are stopped whatever the result; the null check covers a response
                // that arrives after reset has cleared the views.
                if(mSwipeLy!=null){
                    mSwipeLy.finishRefreshing();
                    mSwipeLy.finishLoadmore();
                }

                if (appActivity.isRequestNetSuccess(result)) {
                    // The increment happens before the rows are applied, so it also counts a
                    // successful page that came back with no rows.
                    page++;
                    LogPlus.e("result:" + GsonUtils.getInstance().toJson(result.getData()));
                    if (!isLoadMore) {
                        // A first-page load replaces every row, while load-more adds the rows
                        // after the existing ones.
                        mAdapter.setNewData(result.getData());
                    } else {
                        mAdapter.addData(result.getData());
                    }
                } else if (!isLoadMore) {
                    // A result that fails the success check clears the list; during load-more the
                    // pages shown stay.
                    mAdapter.setNewDatas(null);
                }
            }

            @Override
            public void requestFail(ApiExcetion e) {
                // page is not advanced here, so the next refresh or load-more asks for the same
                // page again.
                super.requestFail(e);
                if(mSwipeLy!=null){
                    mSwipeLy.finishRefreshing();
                    mSwipeLy.finishLoadmore();
                }
            }

        });
    }

}
