/*
 * Binds the room and name text views of OpenDoorActivity and nulls them on reset. No click
 * listeners are attached here.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;

public class OpenDoorActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, OpenDoorActivity target, Object source) {
    View view;
    // An absent id fails inject with an error naming the field.
    view = finder.findRequiredView(source, R.id.room, "field 'room'");
    target.room = (TextView) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
  }

  public static void reset(OpenDoorActivity target) {
    target.room = null;
    target.name = null;
  }
}
