package com.ralvefen.houserent.client.view.fragment;

import android.view.View;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.view.activity.AppActivity;

/**
 * The 周边 tab: shows the community feed under the host toolbar, whose right text posts.
 */
public class NearByFragment extends BaseFragment {



    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_near_by;
    }

    @Override
    public void init(View rootView) {
        AppActivity host = (AppActivity) getActivity();
        host.getToolbar().setBarTitle("周边");
        host.setTbRightTitle("发布");
        getChildFragmentManager().beginTransaction().add(R.id.ly_circle, new CircleFragment()).commit();
    }
}
