/*
 * FragmentPagerAdapter backed by the caller's list, which is kept by reference, so the page count
 * follows that list.
 */
package com.ralvefen.houserent.client.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment of the given list, in list order.
 */
public class ViewPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;

    public ViewPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Only called when the fragment manager has no fragment for this position yet; later
        // visits reuse the existing fragment, so changing the list afterwards does not replace
        // pages already shown.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
