/*
 * Binds the WebView with id wbv to ContractDetails.mWbv through the finder, and reset clears it to
 * null. If the view is missing, the lookup fails with a message naming the field.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;

public class ContractDetails$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralvefen.houserent.client.view.activity.ContractDetails target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wbv, "field 'mWbv'");
    target.mWbv = (WebView) view;
  }

  public static void reset(com.ralvefen.houserent.client.view.activity.ContractDetails target) {
    target.mWbv = null;
  }
}
