/*
 * Binds the list's recycler view and its refresh layout on a SearchHouseActivity by resource id,
 * and reset clears both fields again. Both lookups are required, so a layout lacking either id
 * fails during inject.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;

public class SearchHouseActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.ralvefen.houserent.client.view.activity.SearchHouseActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.auto_rv, "field 'autoRv'");
        target.autoRv = (com.ralvefen.houserent.client.view.widget.AutoRecyclerView) view;
        view = finder.findRequiredView(source, R.id.swipe_ly, "field 'swipeLy'");
        target.swipeLy = (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) view;
    }
    public static void reset(com.ralvefen.houserent.client.view.activity.SearchHouseActivity target) {
        target.autoRv = null;
        target.swipeLy = null;
    }
}
