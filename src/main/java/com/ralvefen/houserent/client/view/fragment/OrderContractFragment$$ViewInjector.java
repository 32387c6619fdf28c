/*
 * Connects OrderContractFragment to its layout: inject requires the auto_rv and swipe_ly views in
 * source, failing when one is absent, and casts them into the fragment's autoRv and swipeLy
 * fields.
 */
package com.ralvefen.houserent.client.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class OrderContractFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralvefen.houserent.client.view.fragment.OrderContractFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.auto_rv, "field 'autoRv'");
    target.autoRv = (AutoRecyclerView) view;
    view = finder.findRequiredView(source, R.id.swipe_ly, "field 'swipeLy'");
    target.swipeLy = (TwinklingRefreshLayout) view;
  }

  /**
   * Drops both view references; the fragment calls this through ButterKnife.reset in
   * onDestroyView.
   */
  public static void reset(com.ralvefen.houserent.client.view.fragment.OrderContractFragment target) {
    target.autoRv = null;
    target.swipeLy = null;
  }
}
