/*
 * Binds MessageSettingActivity's two CheckBox fields: refuseMesasge to id refuse_mesasge and
 * silentMessage to id silent_message. inject fails if either view is missing or is not a CheckBox,
 * and reset sets both back to null.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;

public class MessageSettingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralvefen.houserent.client.view.activity.MessageSettingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refuse_mesasge, "field 'refuseMesasge'");
    target.refuseMesasge = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.silent_message, "field 'silentMessage'");
    target.silentMessage = (CheckBox) view;
  }

  public static void reset(com.ralvefen.houserent.client.view.activity.MessageSettingActivity target) {
    target.refuseMesasge = null;
    target.silentMessage = null;
  }
}
