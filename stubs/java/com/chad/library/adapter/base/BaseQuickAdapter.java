/*
 * Stand-in for BaseRecyclerViewAdapterHelper 1.9 (com.chad.library.adapter.base.BaseQuickAdapter),
 * written from this app's calls: one item layout bound through convert(), a header and a footer
 * (each a vertical LinearLayout holding the added views), an empty view shown in place of the
 * rows while the data list is empty, and row clicks reported with the data position.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int ITEM_VIEW = 0;
    private static final int HEADER_VIEW = 0x111;
    private static final int FOOTER_VIEW = 0x333;
    private static final int EMPTY_VIEW = 0x555;

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private View mEmptyView;
    private boolean mHeadAndEmptyEnable;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public interface OnRecyclerViewItemClickListener {
        /** position counts data rows only (headers are not counted). */
        void onItemClick(View view, int position);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        onRecyclerViewItemClickListener = listener;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    /** Appends a page of rows; null adds nothing. */
    public void addData(List<T> data) {
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = newHolderLayout(header.getContext());
        }
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = newHolderLayout(footer.getContext());
        }
        mFooterLayout.addView(footer);
        notifyDataSetChanged();
    }

    /** isHeadAndEmpty: the header stays above the empty view. */
    public void setEmptyView(boolean isHeadAndEmpty, View emptyView) {
        mHeadAndEmptyEnable = isHeadAndEmpty;
        mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    /**
     * Loading more is driven here by the app's pull-up on TwinklingRefreshLayout; this adapter
     * shows no loading row of its own, so the switch changes nothing.
     */
    public void openLoadMore(boolean enable) {
    }

    /** Called once a page has arrived: redraws the rows. */
    public void notifyDataChangedAfterLoadMore(boolean isNextLoad) {
        notifyDataSetChanged();
    }

    public int getHeaderLayoutCount() {
        return mHeaderLayout == null ? 0 : 1;
    }

    private int getFooterLayoutCount() {
        return mFooterLayout == null ? 0 : 1;
    }

    private boolean isShowingEmpty() {
        return mData.isEmpty() && mEmptyView != null;
    }

    @Override
    public int getItemCount() {
        if (isShowingEmpty()) {
            return (mHeadAndEmptyEnable ? getHeaderLayoutCount() : 0) + 1;
        }
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowingEmpty()) {
            return mHeadAndEmptyEnable && position < getHeaderLayoutCount() ? HEADER_VIEW : EMPTY_VIEW;
        }
        if (position < getHeaderLayoutCount()) {
            return HEADER_VIEW;
        }
        return position - getHeaderLayoutCount() < mData.size() ? ITEM_VIEW : FOOTER_VIEW;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        switch (viewType) {
            case HEADER_VIEW:
                return new BaseViewHolder(detach(mHeaderLayout));
            case FOOTER_VIEW:
                return new BaseViewHolder(detach(mFooterLayout));
            case EMPTY_VIEW:
                return new BaseViewHolder(detach(mEmptyView));
            default:
                return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        if (holder.getItemViewType() != ITEM_VIEW) {
            return;
        }
        if (onRecyclerViewItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRecyclerViewItemClickListener.onItemClick(v, holder.getLayoutPosition() - getHeaderLayoutCount());
                }
            });
        }
        convert(holder, mData.get(position - getHeaderLayoutCount()));
    }

    /** In a grid the header, footer and empty view take a whole row. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == ITEM_VIEW ? 1 : gridManager.getSpanCount();
                }
            });
        }
    }

    private static LinearLayout newHolderLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /** A header, footer or empty view lives in one row at a time: free it from an old row. */
    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }
}
