/*
 * Binds the eleven view fields of CheckVoucherActivity to views looked up by id in a given source,
 * and later clears them. inject fetches each view through the ButterKnife finder and casts it to
 * the field's declared type. reset sets the same fields back to null. inject has to run before the
 * activity reads any of these fields. reset belongs after the views are no longer used.
 */
package com.ralvefen.houserent.client.view.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;

public class CheckVoucherActivity$$ViewInjector
{
  /**
   * The text passed as the third argument names the field for the finder's error when a required
   * view is absent. If an id resolves to a view of another class, the cast throws
   * ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, CheckVoucherActivity target, Object source)
  {
    target.mImage = ((ImageView)finder.findRequiredView(source, R.id.image, "field 'mImage'"));
    target.mTvNum = ((TextView)finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'"));
    target.mTvName = ((TextView)finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"));
    target.mTvRent = ((TextView)finder.findRequiredView(source, R.id.tv_rent, "field 'mTvRent'"));
    target.mTvRoom = ((TextView)finder.findRequiredView(source, R.id.tv_room, "field 'mTvRoom'"));
    target.mTvBudding = ((TextView)finder.findRequiredView(source, R.id.tv_budding, "field 'mTvBudding'"));
    target.mTvPayPeople = ((TextView)finder.findRequiredView(source, R.id.tv_pay_people, "field 'mTvPayPeople'"));
    target.mTvType = ((TextView)finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'"));
    target.mTvTime = ((TextView)finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'"));
    target.mRv = ((AutoRecyclerView)finder.findRequiredView(source, R.id.rv, "field 'mRv'"));
    target.mTvMoney = ((TextView)finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'"));
  }
  
  /**
   * Clears every reference that inject set, so the activity stops holding its views; any field
   * read after this and before another inject sees null.
   */
  public static void reset(CheckVoucherActivity target)
  {
    target.mImage = null;
    target.mTvNum = null;
    target.mTvName = null;
    target.mTvRent = null;
    target.mTvRoom = null;
    target.mTvBudding = null;
    target.mTvPayPeople = null;
    target.mTvType = null;
    target.mTvTime = null;
    target.mRv = null;
    target.mTvMoney = null;
  }
}
