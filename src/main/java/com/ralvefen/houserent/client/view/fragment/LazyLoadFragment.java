/*
 * Defers data loading until the view exists and the fragment is visible to the user. init and
 * setUserVisibleHint each call lazyLoad, which loads at most once per view. onDestroyView clears
 * both flags, so a recreated view loads again.
 */
package com.ralvefen.houserent.client.view.fragment;

import android.view.View;

/**
 * 懒加载的Fragment: 视图建好且第一次对用户可见时才加载数据, 离开可见时回调 onInvisiable.
 * 网络对象与结果判断来自 BaseFragment.
 */
public abstract class LazyLoadFragment extends BaseFragment {

    private boolean isViewCreated = false;
    private boolean isLoaded = false;

    @Override
    public int getFragmentLayout() {
        return getFragmentLayoutId();
    }

    @Override
    public void init(View view) {
        initFragmentView(view);
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This hint can arrive before the view exists, which is why lazyLoad also checks
        // isViewCreated and init tries it again.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        } else if (isViewCreated) {
            // Becoming hidden before the view exists is not reported.
            onInvisiable();
        }
    }

    private void lazyLoad() {
        if (isViewCreated && getUserVisibleHint() && !isLoaded) {
            isLoaded = true;
            initLoadDatas();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        isLoaded = false;
    }

    /**
     * 初始化Fragment的View
     */
    public abstract void initFragmentView(View rootView);

    /**
     * 第一次可见时加载数据
     */
    public abstract void initLoadDatas();

    /**
     * 当前Fragment的布局Id
     */
    public abstract int getFragmentLayoutId();

    /**
     * 不再对用户可见
     */
    public abstract void onInvisiable();
}
