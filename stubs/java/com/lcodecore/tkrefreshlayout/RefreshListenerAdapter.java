/*
 * Stand-in for TwinklingRefreshLayout 1.0 (com.lcodecore.tkrefreshlayout.RefreshListenerAdapter),
 * written from this app's calls: the two callbacks it overrides (calling super first).
 */
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
