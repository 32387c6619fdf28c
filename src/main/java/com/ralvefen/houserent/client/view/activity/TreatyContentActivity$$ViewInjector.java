/*
 * Binds the views of a TreatyContentActivity to its annotated fields and clears them again. inject
 * looks each id up in the given source through the ButterKnife finder, casts the result to the
 * field's declared type and stores it. reset sets those same eight fields back to null.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.view.widget.StretchLayout;

public class TreatyContentActivity$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final TreatyContentActivity target, Object source)
	{
		View view;
		// findRequiredView fails when the id is absent, and the quoted text names the field in
		// that failure. A view of another type fails at the cast instead.
		view = finder.findRequiredView(source, R.id.ly_add_house_info, "field 'lyAddHouseInfo'");
		target.lyAddHouseInfo = (StretchLayout) view;
		view = finder.findRequiredView(source, R.id.ly_hetong, "field 'lyHetong'");
		target.lyHetong = (StretchLayout) view;
		view = finder.findRequiredView(source, R.id.ly_cost_free, "field 'lyCostFree'");
		target.lyCostFree = (StretchLayout) view;
		view = finder.findRequiredView(source, R.id.ly_item, "field 'lyItem'");
		target.lyItem = (StretchLayout) view;
		view = finder.findRequiredView(source, R.id.ly_sign, "field 'lySign'");
		target.lySign = (StretchLayout) view;
		view = finder.findRequiredView(source, R.id.cb_house_board_1, "field 'cbHouseBoard1'");
		target.cbHouseBoard1 = (CheckBox) view;
		view = finder.findRequiredView(source, R.id.cb_house_board_2, "field 'cbHouseBoard2'");
		target.cbHouseBoard2 = (CheckBox) view;
		view = finder.findRequiredView(source, R.id.tv_clause, "field 'mTvClause'");
		target.mTvClause = (TextView) view;
	}

	public static void reset(TreatyContentActivity target)
	{
		// Clears every field that inject set, in the same order, so the activity no longer holds
		// references to its views.
		target.lyAddHouseInfo = null;
		target.lyHetong = null;
		target.lyCostFree = null;
		target.lyItem = null;
		target.lySign = null;
		target.cbHouseBoard1 = null;
		target.cbHouseBoard2 = null;
		target.mTvClause = null;
	}
}
