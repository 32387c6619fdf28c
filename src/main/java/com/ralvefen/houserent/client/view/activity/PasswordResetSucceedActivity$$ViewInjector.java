/*
 * Binds the toolbar, image, text and application button of PasswordResetSucceedActivity by id
 * using ButterKnife's Finder; reset clears all four references so the activity no longer holds
 * them.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.view.widget.CnToolbar;

public class PasswordResetSucceedActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, PasswordResetSucceedActivity target, Object source) {
        View view;
        // Each lookup fails with the quoted field description if the layout lacks that id, so a
        // missing view stops injection at that point and leaves the later fields unset.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (CnToolbar) view;
        view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
        target.imageView = (ImageView) view;
        view = finder.findRequiredView(source, R.id.text, "field 'text'");
        target.text = (TextView) view;
        view = finder.findRequiredView(source, R.id.application, "field 'application'");
        target.application = (Button) view;
    }

    public static void reset(PasswordResetSucceedActivity target) {
        target.toolbar = null;
        target.imageView = null;
        target.text = null;
        target.application = null;
    }
}
