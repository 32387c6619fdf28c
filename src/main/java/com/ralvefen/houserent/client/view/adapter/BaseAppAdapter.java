package com.ralvefen.houserent.client.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's list adapters: BaseQuickAdapter plus the two helpers the adapters and screens
 * share.
 */
public abstract class BaseAppAdapter<T> extends BaseQuickAdapter<T> {

    public BaseAppAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * Replaces all rows; null empties the list.
     */
    public void setNewDatas(List<T> data) {
        setNewData(data == null ? new ArrayList<T>() : data);
    }

    /**
     * Data index of the row the holder shows, header rows left out.
     */
    public int getClickPostion(BaseViewHolder holder) {
        return holder.getLayoutPosition() - getHeaderLayoutCount();
    }
}
