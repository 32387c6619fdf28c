/*
 * Binds the seven TextView fields of the waiting screen to their layout ids with one required
 * lookup each. reset nulls all seven, so the activity holds no view references after unbinding.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;

public class WaitForStatusActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WaitForStatusActivity target, Object source) {
    View view;
    // mTvTime takes the countdown number; the six numbered views are the ones the countdown hides
    // one by one.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time_1, "field 'mTvTime1'");
    target.mTvTime1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time_2, "field 'mTvTime2'");
    target.mTvTime2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time_3, "field 'mTvTime3'");
    target.mTvTime3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time_4, "field 'mTvTime4'");
    target.mTvTime4 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time_5, "field 'mTvTime5'");
    target.mTvTime5 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time_6, "field 'mTvTime6'");
    target.mTvTime6 = (TextView) view;
  }

  public static void reset(WaitForStatusActivity target) {
    // reset must cover the same fields that inject sets, so a field added above needs a matching
    // line here.
    target.mTvTime = null;
    target.mTvTime1 = null;
    target.mTvTime2 = null;
    target.mTvTime3 = null;
    target.mTvTime4 = null;
    target.mTvTime5 = null;
    target.mTvTime6 = null;
  }
}
