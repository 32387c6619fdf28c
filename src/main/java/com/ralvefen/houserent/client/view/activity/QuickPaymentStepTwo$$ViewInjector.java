/*
 * Binds the title, phone, code input, get-code button and next button of a QuickPaymentStepTwo,
 * and routes clicks on the two buttons to onViewClicked. reset nulls all five fields.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;

public class QuickPaymentStepTwo$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final QuickPaymentStepTwo target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
		target.mTvTitle = (TextView) view;

		view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
		target.mTvPhone = (TextView) view;

		view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
		target.mEtCode = (EditText) view;

		// The get-code and next buttons share one listener target, and onViewClicked chooses the
		// action by view id.
		view = finder.findRequiredView(source, R.id.btn_code, "field 'mBtnCode' and method 'onViewClicked'");
		target.mBtnCode = (Button) view;
		view.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(
					View p0)
			{
				target.onViewClicked(p0);
			}
		});

		view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
		target.mBtnNext = (Button) view;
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

	public static void reset(QuickPaymentStepTwo target)
	{
		target.mTvTitle = null;
		target.mTvPhone = null;
		target.mEtCode = null;
		target.mBtnCode = null;
		target.mBtnNext = null;

	}
}
