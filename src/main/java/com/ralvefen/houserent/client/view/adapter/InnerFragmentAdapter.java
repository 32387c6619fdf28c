package com.ralvefen.houserent.client.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Pages nested inside a fragment (given its child fragment manager).
 */
public class InnerFragmentAdapter extends ViewPageAdapter {

    public InnerFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
