/*
 * Binds the chat list view of a MessageFragment from a view root, and reset clears it again. The
 * field must not be used before inject runs or after reset.
 */
package com.ralvefen.houserent.client.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;

public class MessageFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralvefen.houserent.client.view.fragment.MessageFragment target, Object source) {
    View view;
    // findRequiredView fails, using the given field description, if the source has no view with
    // this id.
    view = finder.findRequiredView(source, R.id.chat_list, "field 'chatList'");
    target.chatList = (AutoRecyclerView) view;
  }

  public static void reset(com.ralvefen.houserent.client.view.fragment.MessageFragment target) {
    target.chatList = null;
  }
}
