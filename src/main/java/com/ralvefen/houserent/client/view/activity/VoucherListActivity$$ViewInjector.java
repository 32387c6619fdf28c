/*
 * Binds the activity's recycler field to the auto_rv view and clears it on reset.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;

public class VoucherListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VoucherListActivity target, Object source) {
    View view;
    // The quoted name only labels the error raised when the id is absent.
    view = finder.findRequiredView(source, R.id.auto_rv, "field 'mAutoRv'");
    target.mAutoRv = (AutoRecyclerView) view;
  }

  public static void reset(VoucherListActivity target) {
    target.mAutoRv = null;
  }
}
