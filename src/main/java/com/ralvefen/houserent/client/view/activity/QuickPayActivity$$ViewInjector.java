/*
 * Binds the auto_rv view of a QuickPayActivity to its autoRv field, with ButterKnife's
 * required-view lookup failing if the view is absent. reset sets that field back to null.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;

public class QuickPayActivity$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final QuickPayActivity target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.auto_rv, "field 'autoRv'");
		target.autoRv = (AutoRecyclerView) view;

	}

	public static void reset(QuickPayActivity target)
	{
		target.autoRv = null;

	}
}
