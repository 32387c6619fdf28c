/*
 * Binds the two views HisHouseActivity needs and clears them again. inject looks up each id
 * through the Finder, whose required lookup rejects a missing view, and casts the view to the
 * field's type; reset sets the same two fields back to null.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class HisHouseActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HisHouseActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.auto_rv, "field 'autoRv'");
    target.autoRv = (AutoRecyclerView) view;
    view = finder.findRequiredView(source, R.id.swipe_ly, "field 'swipeLy'");
    target.swipeLy = (TwinklingRefreshLayout) view;
  }

  public static void reset(HisHouseActivity target) {
    target.autoRv = null;
    target.swipeLy = null;
  }
}
