/*
 * Binds the ten annotated view fields of a VoucherDetailActivity. inject finds each id in the
 * source through the ButterKnife finder, casts it to the field's type (TextView, LinearLayout or
 * AutoAddLayout) and assigns it. reset sets every one of those fields back to null.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.view.widget.AutoAddLayout;

public class VoucherDetailActivity$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final VoucherDetailActivity target, Object source)
	{
		View view;
		// Each lookup is required: a missing id makes the finder fail with the quoted field name,
		// and a view of the wrong type fails at the cast.
		view = finder.findRequiredView(source, R.id.tv_voucher_info1, "field 'tvVoucherInfo1'");
		target.tvVoucherInfo1 = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_voucher_info2, "field 'tvVoucherInfo2'");
		target.tvVoucherInfo2 = (TextView) view;
		view = finder.findRequiredView(source, R.id.auto_add, "field 'autoAdd'");
		target.autoAdd = (AutoAddLayout) view;
		view = finder.findRequiredView(source, R.id.tv_total_amount, "field 'tvTotalAmount'");
		target.tvTotalAmount = (TextView) view;
		view = finder.findRequiredView(source, R.id.voucher_code, "field 'mVoucherCode'");
		target.mVoucherCode = (TextView) view;
		view = finder.findRequiredView(source, R.id.creater, "field 'mCreater'");
		target.mCreater = (TextView) view;
		view = finder.findRequiredView(source, R.id.creater_ly, "field 'mCreaterLy'");
		target.mCreaterLy = (LinearLayout) view;
		// mDiscontAdd and mLyAllMoney are always bound; whether they are shown is decided later
		// from the response.
		view = finder.findRequiredView(source, R.id.discont_add, "field 'mDiscontAdd'");
		target.mDiscontAdd = (AutoAddLayout) view;
		view = finder.findRequiredView(source, R.id.tv_all_money, "field 'mTvAllMoney'");
		target.mTvAllMoney = (TextView) view;
		view = finder.findRequiredView(source, R.id.ly_all_money, "field 'mLyAllMoney'");
		target.mLyAllMoney = (LinearLayout) view;
	}

	public static void reset(VoucherDetailActivity target)
	{
		// Mirrors inject field for field, dropping the activity's references to its views.
		target.tvVoucherInfo1 = null;
		target.tvVoucherInfo2 = null;
		target.autoAdd = null;
		target.tvTotalAmount = null;
		target.mVoucherCode = null;
		target.mCreater = null;
		target.mCreaterLy = null;
		target.mDiscontAdd = null;
		target.mTvAllMoney = null;
		target.mLyAllMoney = null;
	}
}
