/*
 * Binds the one text view that TreatClauseDetailsActivity fills with clause text, and clears it in
 * reset. A missing tv_value id fails, naming the field mTvValue.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;

public class TreatClauseDetailsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralvefen.houserent.client.view.activity.TreatClauseDetailsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_value, "field 'mTvValue'");
    target.mTvValue = (android.widget.TextView) view;
  }

  public static void reset(com.ralvefen.houserent.client.view.activity.TreatClauseDetailsActivity target) {
    target.mTvValue = null;
  }
}
