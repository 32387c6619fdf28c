/*
 * Binds the five StretchLayout fields of a ContractMessageActivity to views looked up by id in a
 * source object, and clears them again. inject must run before the activity uses those fields, and
 * after reset they are null.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.view.widget.StretchLayout;

public class ContractMessageActivity$$ViewInjector {
  /**
   * Each lookup goes through the finder's required-view call with the field's name as its
   * description, and the view is cast straight to StretchLayout. A view of another type under one
   * of these ids fails the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralvefen.houserent.client.view.activity.ContractMessageActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stretch_house, "field 'stretchHouse'");
    target.stretchHouse = (StretchLayout) view;
    view = finder.findRequiredView(source, R.id.stretch_bills, "field 'stretchBills'");
    target.stretchBills = (StretchLayout) view;
    view = finder.findRequiredView(source, R.id.stretch_clause, "field 'stretchClause'");
    target.stretchClause = (StretchLayout) view;
    view = finder.findRequiredView(source, R.id.stretch_item_lists, "field 'stretchItemLists'");
    target.stretchItemLists = (StretchLayout) view;
    view = finder.findRequiredView(source, R.id.stretch_sign_cost, "field 'stretchSignCost'");
    target.stretchSignCost = (StretchLayout) view;
  }

  /**
   * Nulls the same five fields that inject set, so the activity keeps no references to those
   * views.
   */
  public static void reset(com.ralvefen.houserent.client.view.activity.ContractMessageActivity target) {
    target.stretchHouse = null;
    target.stretchBills = null;
    target.stretchClause = null;
    target.stretchItemLists = null;
    target.stretchSignCost = null;
  }
}
