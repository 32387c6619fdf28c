/*
 * Fills and clears the three view fields of LingkeDiaglog. inject looks up each id in the source
 * view and casts it to the field's type, and reset sets the same fields back to null.
 */
package com.ralvefen.houserent.client.view.widget;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;

public class LingkeDiaglog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralvefen.houserent.client.view.widget.LingkeDiaglog target, Object source) {
    View view;
    // findRequiredView fails and names the quoted field when the id is not in the layout.
    view = finder.findRequiredView(source, R.id.middle_item, "field 'mMiddleItem'");
    target.mMiddleItem = (TextView) view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.img_gif, "field 'mImgGif'");
    target.mImgGif = (ImageView) view;
  }

  public static void reset(com.ralvefen.houserent.client.view.widget.LingkeDiaglog target) {
    target.mMiddleItem = null;
    target.mViewPager = null;
    target.mImgGif = null;
  }
}
