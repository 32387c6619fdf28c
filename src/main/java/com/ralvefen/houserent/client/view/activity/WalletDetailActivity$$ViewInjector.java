/*
 * Binds the recycler and its pull-to-refresh container to the wallet detail activity's fields, and
 * nulls both on reset.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class WalletDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WalletDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.auto_rv, "field 'mAutoRv'");
    target.mAutoRv = (AutoRecyclerView) view;
    // Both lookups are required, so a layout missing swipe_ly or auto_rv fails at injection
    // instead of later.
    view = finder.findRequiredView(source, R.id.swipe_ly, "field 'mSwipeLy'");
    target.mSwipeLy = (TwinklingRefreshLayout) view;
  }

  public static void reset(WalletDetailActivity target) {
    target.mAutoRv = null;
    target.mSwipeLy = null;
  }
}
