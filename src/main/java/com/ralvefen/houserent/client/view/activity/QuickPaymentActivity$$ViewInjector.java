/*
 * Binds the toolbar, auto_rv list and button views of a QuickPaymentActivity to its fields through
 * ButterKnife's required-view lookup. reset nulls all three so the activity no longer holds the
 * views.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;
import com.ralvefen.houserent.client.view.widget.CnToolbar;

public class QuickPaymentActivity$$ViewInjector
{
	/**
	 * Each lookup fails if its id is missing from the layout, and the casts assume the layout uses
	 * these widget types.
	 */
	public static void inject(ButterKnife.Finder finder, final QuickPaymentActivity target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = (CnToolbar) view;

		view = finder.findRequiredView(source, R.id.auto_rv, "field 'autoRv'");
		target.autoRv = (AutoRecyclerView) view;

		view = finder.findRequiredView(source, R.id.button, "field 'button'");
		target.button = (Button) view;

	}

	public static void reset(QuickPaymentActivity target)
	{
		target.toolbar = null;
		target.autoRv = null;
		target.button = null;

	}
}
