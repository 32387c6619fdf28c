/*
 * Binds HouseFragment's recycler and refresh layout by id into its fields; reset sets both back to
 * null. Each lookup is required, so a layout missing either id stops injection.
 */
package com.ralvefen.houserent.client.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class HouseFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, HouseFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.auto_rv, "field 'mAutoRv'");
    target.mAutoRv = (AutoRecyclerView) view;
    view = finder.findRequiredView(source, R.id.swipe_ly, "field 'mSwipeLy'");
    target.mSwipeLy = (TwinklingRefreshLayout) view;
  }

  public static void reset(HouseFragment target) {
    target.mAutoRv = null;
    target.mSwipeLy = null;
  }
}
