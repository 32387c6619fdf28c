/*
 * Binds each view field of MeaageActivity to its view in a layout source, and clears those fields
 * again. inject looks up every id through the ButterKnife finder and casts the found view to the
 * field's declared type. reset sets the same twenty-three fields back to null. Three rows follow
 * one pattern, numbered 1, 2 and 3 in the ids. Each row has an icon, a badge, a frame, a label, a
 * content text, a time text and a clickable container, named system, account and
 * shhixiang/shixiang/heyue in the fields. Two LinearLayouts, setting and tv_message, come last.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;

public class MeaageActivity$$ViewInjector {
  /**
   * The layout must already be in place in source, because findRequiredView fails for any id it
   * cannot find. The quoted text names the field in that failure, which is why it reads
   * system_newstips1 for id newstips1. A view of a different class than the field's type fails at
   * the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralvefen.houserent.client.view.activity.MeaageActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon1, "field 'icon1'");
    target.icon1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.newstips1, "field 'system_newstips1'");
    target.system_newstips1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.frameLayout1, "field 'frameLayout1'");
    target.frameLayout1 = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.text1, "field 'text1'");
    target.text1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.sendContent1, "field 'system_news'");
    target.system_news = (TextView) view;
    view = finder.findRequiredView(source, R.id.sendTime1, "field 'system_time'");
    target.system_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.system_message, "field 'system_message'");
    target.system_message = (RelativeLayout) view;
    // The second row's image id is plain icon, not icon2, while its other ids end in 2.
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.newstips2, "field 'account_newstips1'");
    target.account_newstips1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.frameLayout2, "field 'frameLayout2'");
    target.frameLayout2 = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.text2, "field 'text2'");
    target.text2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.sendContent2, "field 'account_news'");
    target.account_news = (TextView) view;
    view = finder.findRequiredView(source, R.id.sendTime2, "field 'account_time'");
    target.account_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.account_message, "field 'account_message'");
    target.account_message = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.icon3, "field 'icon3'");
    target.icon3 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.newstips3, "field 'shhixiang_newstips1'");
    target.shhixiang_newstips1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.frameLayout3, "field 'frameLayout3'");
    target.frameLayout3 = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.text3, "field 'text3'");
    target.text3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.sendContent3, "field 'shixiang_news'");
    target.shixiang_news = (TextView) view;
    view = finder.findRequiredView(source, R.id.sendTime3, "field 'shixiang_time'");
    target.shixiang_time = (TextView) view;
    // The third row's container id is heyue_message, while its badge, content and time fields use
    // the shhixiang and shixiang names.
    view = finder.findRequiredView(source, R.id.heyue_message, "field 'heyue_message'");
    target.heyue_message = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.setting, "field 'setting'");
    target.setting = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'");
    target.tv_message = (LinearLayout) view;
  }

  /**
   * Nulls every field that inject set, in the same order, so the target holds no view references
   * once unbound. Any later dereference of these fields by the activity throws
   * NullPointerException.
   */
  public static void reset(com.ralvefen.houserent.client.view.activity.MeaageActivity target) {
    target.icon1 = null;
    target.system_newstips1 = null;
    target.frameLayout1 = null;
    target.text1 = null;
    target.system_news = null;
    target.system_time = null;
    target.system_message = null;
    target.icon = null;
    target.account_newstips1 = null;
    target.frameLayout2 = null;
    target.text2 = null;
    target.account_news = null;
    target.account_time = null;
    target.account_message = null;
    target.icon3 = null;
    target.shhixiang_newstips1 = null;
    target.frameLayout3 = null;
    target.text3 = null;
    target.shixiang_news = null;
    target.shixiang_time = null;
    target.heyue_message = null;
    target.setting = null;
    target.tv_message = null;
  }
}
