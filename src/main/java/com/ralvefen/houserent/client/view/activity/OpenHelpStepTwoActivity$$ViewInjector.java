/*
 * Binds the three views OpenHelpStepTwoActivity uses (the animation image, the middle text and the
 * tappable open row) through ButterKnife's Finder, and reset clears them again.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;

public class OpenHelpStepTwoActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, OpenHelpStepTwoActivity target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent, so each
        // cast below only sees a view that was found.
        view = finder.findRequiredView(source, R.id.img_gif, "field 'mImgGif'");
        target.mImgGif = (ImageView) view;
        view = finder.findRequiredView(source, R.id.middle_item, "field 'mMiddleItem'");
        target.mMiddleItem = (TextView) view;
        view = finder.findRequiredView(source, R.id.open_ly, "field 'mOpenLy'");
        target.mOpenLy = (LinearLayout) view;
    }

    public static void reset(OpenHelpStepTwoActivity target) {
        target.mImgGif = null;
        target.mMiddleItem = null;
        target.mOpenLy = null;
    }
}
