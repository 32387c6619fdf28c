/*
 * Binds the views of the renewal screen's layout to RenewActivity's fields, and clears them again.
 * inject looks up each of the ten ids in source through the Finder, casts the result to the
 * field's declared type and stores it on the target. reset sets the same ten fields back to null,
 * so the target no longer holds the views.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.view.widget.StretchLayout;

public class RenewActivity$$ViewInjector
{
	/**
	 * Every lookup is required, so a layout missing one of these ids fails inside
	 * findRequiredView, and the quoted string names the field in that failure. A view of another
	 * class under the same id fails at the cast.
	 */
	public static void inject(ButterKnife.Finder finder, final RenewActivity target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.sly_house, "field 'slyHouse'");
		target.slyHouse = ((StretchLayout) view);
		view = finder.findRequiredView(source, R.id.sly_hetong, "field 'slyHetong'");
		target.slyHetong = ((StretchLayout) view);
		view = finder.findRequiredView(source, R.id.sly_cost, "field 'slyCost'");
		target.slyCost = ((StretchLayout) view);
		view = finder.findRequiredView(source, R.id.sly_contract, "field 'slyContract'");
		target.slyContract = ((StretchLayout) view);
		view = finder.findRequiredView(source, R.id.sly_item_list, "field 'slyItemList'");
		target.slyItemList = ((StretchLayout) view);
		view = finder.findRequiredView(source, R.id.sly_rev, "field 'slyRev'");
		target.slyRev = ((StretchLayout) view);
		view = finder.findRequiredView(source, R.id.tv_house_host, "field 'tvHouseHost'");
		target.tvHouseHost = ((TextView) view);
		view = finder.findRequiredView(source, R.id.img_msg, "field 'imgMsg'");
		target.imgMsg = ((ImageView) view);
		view = finder.findRequiredView(source, R.id.img_call, "field 'imgCall'");
		target.imgCall = ((ImageView) view);
		view = finder.findRequiredView(source, R.id.ly_contract_head, "field 'lyContractHead'");
		target.lyContractHead = ((LinearLayout) view);
	}

	public static void reset(RenewActivity target)
	{
		target.slyHouse = null;
		target.slyHetong = null;
		target.slyCost = null;
		target.slyContract = null;
		target.slyItemList = null;
		target.slyRev = null;
		target.tvHouseHost = null;
		target.imgMsg = null;
		target.imgCall = null;
		target.lyContractHead = null;
	}
}
