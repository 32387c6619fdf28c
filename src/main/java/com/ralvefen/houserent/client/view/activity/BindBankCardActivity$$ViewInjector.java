/*
 * Binds BindBankCardActivity's bank list and add-bank view from the given source by resource id.
 * It routes clicks on the add view to target.onViewClicked. reset clears both fields again.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;

public class BindBankCardActivity$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final BindBankCardActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_bank, "field 'mRvBank'");
        target.mRvBank = (AutoRecyclerView) view;
        view = finder.findRequiredView(source, R.id.tv_add_bank, "field 'mTvAddBank' and method 'onViewClicked'");
        target.mTvAddBank = (TextView) view;
        ((View) view).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.onViewClicked(view);
                    }
                });
    }

    /**
     * Only nulls the fields; the click listener set on the add view is not removed.
     */
    public static void reset(BindBankCardActivity target) {
        target.mRvBank = null;
        target.mTvAddBank = null;
    }
}
