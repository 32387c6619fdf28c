/*
 * Looks up the twelve views ShowAgreementActivity keeps, the toolbar and eleven text views, in the
 * inflated source and stores them in its fields. reset sets the same twelve fields back to null.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;

public class ShowAgreementActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralvefen.houserent.client.view.activity.ShowAgreementActivity target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent, so a layout without
    // any of these ids stops injection at that view. The cast fails if the view has another type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // The toolbar is cast to the app's CnToolbar, so the layout's toolbar id must belong to that
    // widget.
    target.toolbar = (com.ralvefen.houserent.client.view.widget.CnToolbar) view;
    view = finder.findRequiredView(source, R.id.first_party, "field 'firstParty'");
    target.firstParty = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.first_ID, "field 'firstID'");
    target.firstID = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.second_party, "field 'secondParty'");
    target.secondParty = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.second_ID, "field 'secondID'");
    target.secondID = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.textView1, "field 'textView1'");
    target.textView1 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.textView2 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.first_ID1, "field 'firstID1'");
    target.firstID1 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.first_phone, "field 'firstPhone'");
    target.firstPhone = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.second_ID1, "field 'secondID1'");
    target.secondID1 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.second_phone, "field 'secondPhone'");
    target.secondPhone = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.day, "field 'day'");
    target.day = (android.widget.TextView) view;
  }

  /**
   * Nulling every field lets the activity drop its view references when injection is reset. Any
   * field read after this is null.
   */
  public static void reset(com.ralvefen.houserent.client.view.activity.ShowAgreementActivity target) {
    target.toolbar = null;
    target.firstParty = null;
    target.firstID = null;
    target.secondParty = null;
    target.secondID = null;
    target.textView1 = null;
    target.textView2 = null;
    target.firstID1 = null;
    target.firstPhone = null;
    target.secondID1 = null;
    target.secondPhone = null;
    target.day = null;
  }
}
