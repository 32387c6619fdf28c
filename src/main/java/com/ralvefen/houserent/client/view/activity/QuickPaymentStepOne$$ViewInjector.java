/*
 * Binds the bank list, the add button and the add-bank text view of a QuickPaymentStepOne, and
 * routes clicks on both buttons to onViewClicked. reset nulls all three fields.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;

public class QuickPaymentStepOne$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final QuickPaymentStepOne target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.rv_bank, "field 'mRvBank'");
		target.mRvBank = (AutoRecyclerView) view;

		// Both listeners call the same onViewClicked, which tells the buttons apart by view id.
		view = finder.findRequiredView(source, R.id.btn_add, "field 'mBtnAdd' and method 'onViewClicked'");
		target.mBtnAdd = (Button) view;
		view.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(
					View p0)
			{
				target.onViewClicked(p0);
			}
		});

		view = finder.findRequiredView(source, R.id.tv_add_bank, "field 'mTvAddBank' and method 'onViewClicked'");
		target.mTvAddBank = (TextView) view;
		view.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(
					View p0)
			{
				target.onViewClicked(p0);
			}
		});

	}

	public static void reset(QuickPaymentStepOne target)
	{
		target.mRvBank = null;
		target.mBtnAdd = null;
		target.mTvAddBank = null;

	}
}
