/*
 * Fills the toolbar, password text and reset button fields of PasswordOfDoorActivity from the
 * source view hierarchy, casting each found view to its field type, and nulls them again in reset.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.view.widget.CnToolbar;

public class PasswordOfDoorActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, PasswordOfDoorActivity target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when an id is missing, so the casts
        // only see found views; a view of the wrong class fails at the cast instead.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (CnToolbar) view;
        view = finder.findRequiredView(source, R.id.password, "field 'password'");
        target.password = (TextView) view;
        view = finder.findRequiredView(source, R.id.reset_pw, "field 'resetPw'");
        target.resetPw = (Button) view;
    }

    public static void reset(PasswordOfDoorActivity target) {
        target.toolbar = null;
        target.password = null;
        target.resetPw = null;
    }
}
