/*
 * Binds the password-reset screen's views to the fields of a ResettingPassWordActivity, and clears
 * those fields again. inject looks up each view by its resource id inside source, casts it to the
 * field's type and stores it on target. reset sets the same five fields back to null, so the
 * target no longer holds the views.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;

public class ResettingPassWordActivity$$ViewInjector {
    /**
     * findRequiredView fails with an error naming the quoted field when an id is absent, so all
     * five views must exist in the layout. A view of the wrong class fails at the cast instead.
     */
    public static void inject(ButterKnife.Finder finder, final com.ralvefen.houserent.client.view.activity.ResettingPassWordActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (com.ralvefen.houserent.client.view.widget.CnToolbar) view;
        view = finder.findRequiredView(source, R.id.old_pw, "field 'oldPw'");
        target.oldPw = (android.widget.EditText) view;
        view = finder.findRequiredView(source, R.id.new_pw, "field 'newPw'");
        target.newPw = (android.widget.EditText) view;
        view = finder.findRequiredView(source, R.id.confirm_pw, "field 'confirmPw'");
        target.confirmPw = (android.widget.EditText) view;
        view = finder.findRequiredView(source, R.id.button, "field 'button'");
        target.button = (android.widget.Button) view;
    }
    public static void reset(com.ralvefen.houserent.client.view.activity.ResettingPassWordActivity target) {
        target.toolbar = null;
        target.oldPw = null;
        target.newPw = null;
        target.confirmPw = null;
        target.button = null;
    }
}
