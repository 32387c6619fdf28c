/*
 * Wires the three views that ContractFragment marks for injection: inject looks each one up by id
 * in the given source, which ButterKnife rejects if missing, and casts it into the matching field,
 * while reset sets those same fields back to null, so the fragment must not touch them after reset
 * until inject runs again.
 */
package com.ralvefen.houserent.client.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;
import com.ralvefen.houserent.client.view.widget.CnToolbar;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ContractFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralvefen.houserent.client.view.fragment.ContractFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.auto_rv, "field 'autoRv'");
    target.autoRv = (AutoRecyclerView) view;
    view = finder.findRequiredView(source, R.id.swipe_ly, "field 'swipeLy'");
    target.swipeLy = (TwinklingRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (CnToolbar) view;
  }

  public static void reset(com.ralvefen.houserent.client.view.fragment.ContractFragment target) {
    target.autoRv = null;
    target.swipeLy = null;
    target.toolbar = null;
  }
}
