/*
 * Binds MessageNoticeActivity's messageList field to the AutoRecyclerView with id message_list,
 * failing if that view is absent. reset clears the field to null.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;

public class MessageNoticeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralvefen.houserent.client.view.activity.MessageNoticeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_list, "field 'messageList'");
    target.messageList = (AutoRecyclerView) view;
  }

  public static void reset(com.ralvefen.houserent.client.view.activity.MessageNoticeActivity target) {
    target.messageList = null;
  }
}
