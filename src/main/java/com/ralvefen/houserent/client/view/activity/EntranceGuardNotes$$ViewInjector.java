/*
 * Binds the five views of EntranceGuardNotes' layout to its fields and unbinds them. inject looks
 * each id up in source through the finder and casts the view to the field type, so a view of
 * another class at that id fails the cast. reset sets the same five fields back to null.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;
import com.ralvefen.houserent.client.view.widget.CnToolbar;

public class EntranceGuardNotes$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EntranceGuardNotes target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (CnToolbar) view;
    view = finder.findRequiredView(source, R.id.room, "field 'room'");
    target.room = (TextView) view;
    view = finder.findRequiredView(source, R.id.renter, "field 'renter'");
    target.renter = (TextView) view;
    view = finder.findRequiredView(source, R.id.people_list, "field 'peopleList'");
    target.peopleList = (AutoRecyclerView) view;
    view = finder.findRequiredView(source, R.id.moth, "field 'moth'");
    target.moth = (RelativeLayout) view;
  }

  public static void reset(EntranceGuardNotes target) {
    target.toolbar = null;
    target.room = null;
    target.renter = null;
    target.peopleList = null;
    target.moth = null;
  }
}
