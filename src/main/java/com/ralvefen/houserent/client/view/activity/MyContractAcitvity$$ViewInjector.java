/*
 * Binds the two required views of MyContractAcitvity by id: inject looks up auto_rv and swipe_ly
 * in the given source through the finder and casts them into the target's fields, and reset sets
 * both fields back to null.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class MyContractAcitvity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyContractAcitvity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.auto_rv, "field 'autoRv'");
    target.autoRv = (AutoRecyclerView) view;
    view = finder.findRequiredView(source, R.id.swipe_ly, "field 'swipeLy'");
    target.swipeLy = (TwinklingRefreshLayout) view;
  }

  public static void reset(MyContractAcitvity target) {
    target.autoRv = null;
    target.swipeLy = null;
  }
}
