/*
 * Stand-in for TwinklingRefreshLayout 1.0 (com.lcodecore.tkrefreshlayout.IHeaderView), written from
 * this app's calls: the type setHeaderView takes; the layout shows getView() while refreshing.
 */
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IHeaderView {
    View getView();
}
