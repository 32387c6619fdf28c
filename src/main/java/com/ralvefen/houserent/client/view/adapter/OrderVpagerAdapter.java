/*
 * Pager adapter for the order screen; it adds nothing to ViewPageAdapter, so its pages are exactly
 * the given fragments in order.
 */
package com.ralvefen.houserent.client.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Pages of the order screen.
 */
public class OrderVpagerAdapter extends ViewPageAdapter {

    public OrderVpagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
