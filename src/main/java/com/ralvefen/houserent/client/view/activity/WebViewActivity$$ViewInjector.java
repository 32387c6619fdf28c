/*
 * Binds the web page view and the progress bar to the web screen's fields, and nulls both on
 * reset.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;

public class WebViewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WebViewActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = (WebView) view;
    // The progress bar field is looked up under the id pager, matching the activity's own
    // annotation.
    view = finder.findRequiredView(source, R.id.pager, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) view;
  }

  public static void reset(WebViewActivity target) {
    target.mWebView = null;
    target.mProgressBar = null;
  }
}
