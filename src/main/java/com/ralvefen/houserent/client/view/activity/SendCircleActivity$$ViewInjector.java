/*
 * Binds the two views SendCircleActivity reads, the text box and the picture grid, from the
 * inflated layout, and clears them in reset. Each lookup fails, naming the quoted field, when its
 * view is missing.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;

public class SendCircleActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralvefen.houserent.client.view.activity.SendCircleActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_send_circle, "field 'tvSendCircle'");
    target.tvSendCircle = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.auto_rv, "field 'autoRv'");
    target.autoRv = (com.ralvefen.houserent.client.view.widget.AutoRecyclerView) view;
  }

  public static void reset(com.ralvefen.houserent.client.view.activity.SendCircleActivity target) {
    target.tvSendCircle = null;
    target.autoRv = null;
  }
}
