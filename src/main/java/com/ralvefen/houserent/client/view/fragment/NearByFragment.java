package com.ralvefen.houserent.client.view.fragment;

import android.view.View;

import com.ralvefen.houserent.client.R;

/**
 * Shows only the static near-by layout; init binds and loads nothing.
 */
public class NearByFragment extends BaseFragment {



    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_near_by;
    }

    @Override
    public void init(View rootView) {

    }
}
