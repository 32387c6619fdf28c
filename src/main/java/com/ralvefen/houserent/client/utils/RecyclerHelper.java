/*
 * Chained setters collect a recycler view, optional refresh layout, adapter, layout manager, pull
 * listener and empty-view layout, and build() wires them together. initRecycler must come before
 * setItemDecoration or setDefaultDecoration, which use the stored recycler view at once.
 * setRefreshing and notifyDataChangedAfterLoadMore act on the stored refresh layout and adapter,
 * so both must be set before these calls. Pull-to-refresh and load-more gestures from the refresh
 * layout pass through mListenerAdapter to the PullLoadRvListener.
 */
package com.ralvefen.houserent.client.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.appinterface.PullLoadRvListener;
import com.ralvefen.houserent.client.view.adapter.BaseAppAdapter;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;
import com.ralvefen.houserent.client.view.widget.DividerItemDecoration;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

public class RecyclerHelper {

    private AutoRecyclerView mRv;
    private LinearLayoutManager mManager;
    private BaseAppAdapter mAdapter;
    private PullLoadRvListener mListener;
    private Context mContext;
    private TwinklingRefreshLayout mRefreshLy;
    private View emptyView;
    /**
     * Zero means build() inflates the default include_enpty_data layout instead of a custom one.
     */
    private int enptyId = 0;
    private EmptyViewListener mEmptyViewListener;

    /**
     * Fields are stored only for a non-null recycler view; a null one leaves mRv unset, so build()
     * later throws.
     */
    public RecyclerHelper initRecycler(Context context, AutoRecyclerView recyclerView,TwinklingRefreshLayout refreshLayout) {
        if (recyclerView != null) {
            mRv = recyclerView;
            mRefreshLy = refreshLayout;
            mContext = context;
        }
        return this;
    }


    public RecyclerHelper setAdapter(BaseAppAdapter adapter) {
        mAdapter = adapter;
        return this;
    }


    public RecyclerHelper setLinearLayoutManager(LinearLayoutManager manager) {
        mManager = manager;
        return this;
    }

    public RecyclerHelper setPullLoadRvListener(PullLoadRvListener listener) {
        mListener = listener;
        return this;
    }

    public RecyclerHelper setEmptyView(int rid) {
        enptyId = rid;
        return this;
    }

    public RecyclerHelper setEmptyViewListener(EmptyViewListener listener) {
        mEmptyViewListener = listener;
        return this;
    }

    /**
     * The argument is not read; every call just ends the refresh animation, and it needs a refresh
     * layout from initRecycler.
     */
    public void setRefreshing(boolean isRefresh) {
        mRefreshLy.finishRefreshing();
    }

    public void notifyDataChangedAfterLoadMore(boolean isHeadFail) {
        mAdapter.notifyDataChangedAfterLoadMore(isHeadFail);
    }

    /**
     * Throws UnsupportedOperationException unless both a recycler view and an adapter have been
     * supplied.
     */
    public void build() throws UnsupportedOperationException {
        if (!isReadyToBuild()) {
            throw new UnsupportedOperationException("RecyclerView is null or Adapter is null！！");

        }
        // With no PullLoadRvListener, load-more is turned off in the adapter, since nothing would
        // handle the request.
        disableLoadMoreWithoutListener();

        // Falls back to a vertical, non-reversed LinearLayoutManager built from the stored
        // context.
        if (mManager == null) {
            mRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        } else {
            mRv.setLayoutManager(mManager);
        }

        if (enptyId == 0) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.include_enpty_data, mRv, false);
            mAdapter.setEmptyView(true, v);
        }else {
            // A custom empty layout must contain a Button with id btn_go, because its click
            // listener is attached right away; clicks do nothing when no EmptyViewListener is set.
            final View v = LayoutInflater.from(mContext).inflate(enptyId, mRv, false);
            mAdapter.setEmptyView(true, v);
            Button button = v.findViewById(R.id.btn_go);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mEmptyViewListener != null) {
                        mEmptyViewListener.onClick();
                    }
                }
            });
        }

        // The refresh layout is optional; when present it gets a progress header in the primary
        // colour, floating refresh, no overscroll, and mListenerAdapter for its callbacks.
        if (mRefreshLy!=null){
            ProgressLayout headerView = new ProgressLayout(mContext);
            headerView.setColorSchemeResources(R.color.colorPrimary,
                    R.color.colorPrimary);
            mRefreshLy.setHeaderView(headerView);
            mRefreshLy.setFloatRefresh(true);
            mRefreshLy.setEnableOverScroll(false);
            mRefreshLy.setOnRefreshListener(mListenerAdapter);
        }

        // The adapter is attached last, after its empty view and the layout manager are in place.
        mRv.setAdapter(mAdapter);
    }

    private boolean isReadyToBuild() {
        return mRv != null && mAdapter != null;
    }

    private void disableLoadMoreWithoutListener() {
        if (mListener == null) {
            mAdapter.openLoadMore(false);
        }
    }

    public RecyclerHelper setItemDecoration(RecyclerView.ItemDecoration decoration){
        mRv.addItemDecoration(decoration);
        return this;
    }

    public RecyclerHelper setDefaultDecoration(Context context){
        mRv.addItemDecoration(new DividerItemDecoration(context,LinearLayoutManager.VERTICAL));
        return this;
    }


    public interface EmptyViewListener{
        public void onClick();
    }
    /**
     * Both callbacks call mListener without a null check, so a PullLoadRvListener must be set
     * whenever a refresh layout is supplied.
     */
    private RefreshListenerAdapter mListenerAdapter = new RefreshListenerAdapter() {
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            // The base handling runs first, then the listener is told, then the event is logged.
            super.onRefresh(refreshLayout);
            mListener.onRefresh();
           LogPlus.e("onRefresh");
        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            mListener.onLoadMoreRequested();
            LogPlus.e("onLoadMore");
        }
    };
}
