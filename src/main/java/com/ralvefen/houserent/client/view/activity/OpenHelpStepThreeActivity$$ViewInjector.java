/*
 * Binds the contact and back buttons of OpenHelpStepThreeActivity and sends clicks on both to its
 * onViewClicked. reset nulls the two fields.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;

public class OpenHelpStepThreeActivity$$ViewInjector {
  /**
   * target is final because the anonymous listeners capture it.
   */
  public static void inject(ButterKnife.Finder finder, final OpenHelpStepThreeActivity target, Object source) {
    View view;
    // The quoted text names both the field and the handler, so a missing id reports which binding
    // failed.
    view = finder.findRequiredView(source, R.id.btn_contact, "field 'mBtnContact' and method 'onViewClicked'");
    target.mBtnContact = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(OpenHelpStepThreeActivity target) {
    target.mBtnContact = null;
    target.mBtnBack = null;
  }
}
