/*
 * Looks up the password and confirm_password edit fields for PasswordActivity through
 * ButterKnife's Finder and assigns them; reset sets both back to null.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;

public class PasswordActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, PasswordActivity target, Object source) {
        View view;
        // A missing id makes findRequiredView fail with the quoted field description.
        view = finder.findRequiredView(source, R.id.password, "field 'password'");
        target.password = (EditText) view;
        view = finder.findRequiredView(source, R.id.confirm_password, "field 'confirm_password'");
        target.confirm_password = (EditText) view;
    }

    public static void reset(PasswordActivity target) {
        target.password = null;
        target.confirm_password = null;
    }
}
