/*
 * Binds the five TextView fields of a DoorActivity to views by id through the ButterKnife Finder,
 * and reset sets them back to null.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;

public class DoorActivity$$ViewInjector {
    /**
     * Each view is required, and each is cast to TextView, so the layout must supply all five ids
     * as text views.
     */
    public static void inject(ButterKnife.Finder finder, final DoorActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.room, "field 'room'");
        target.room = (TextView) view;
        view = finder.findRequiredView(source, R.id.explain, "field 'explain'");
        target.explain = (TextView) view;
        view = finder.findRequiredView(source, R.id.mode, "field 'mode'");
        target.mode = (TextView) view;
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = (TextView) view;
        view = finder.findRequiredView(source, R.id.statue, "field 'statue'");
        target.statue = (TextView) view;
    }

    public static void reset(DoorActivity target) {
        target.room = null;
        target.explain = null;
        target.mode = null;
        target.time = null;
        target.statue = null;
    }
}
