/*
 * Declares the hooks a subclass must supply: the layout id, building the view from its root, and
 * loading data. It also holds a public context and root view for subclasses; none of these hooks
 * is called in this class.
 */
package com.ralvefen.houserent.client.view.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * 实现懒加载的基类
 */
public abstract class LazyBaseFragment extends Fragment {


    public Context mContext;
    public View rootView;
    /**
     * 初始化Fragment的View 的方法
     *
     * @param rootView 当前Fragment对应的布局
     */
    public abstract void initFragmentView(View rootView);

    /**
     * 加载数据
     */
    public abstract void initLoadDatas();

    /**
     * 获取Fragment的布局
     *
     * @return 当前Fragment的布局Id
     */
    public abstract int getFragmentLayoutId();

}
