/*
 * Binds the recycler view and the refresh layout of an OrderAfContractFragment by id, and clears
 * both again. Each lookup uses findRequiredView followed by a cast, so a missing id or a wrong
 * view type fails during inject. reset sets both fields to null, so no views stay held after the
 * fragment's view is destroyed.
 */
package com.ralvefen.houserent.client.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class OrderAfContractFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralvefen.houserent.client.view.fragment.OrderAfContractFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.auto_rv, "field 'autoRv'");
    target.autoRv = (AutoRecyclerView) view;
    view = finder.findRequiredView(source, R.id.swipe_ly, "field 'swipeLy'");
    target.swipeLy = (TwinklingRefreshLayout) view;
  }

  public static void reset(com.ralvefen.houserent.client.view.fragment.OrderAfContractFragment target) {
    target.autoRv = null;
    target.swipeLy = null;
  }
}
