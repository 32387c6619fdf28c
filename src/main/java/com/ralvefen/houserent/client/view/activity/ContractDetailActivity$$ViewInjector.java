/*
 * Binds each view of the contract detail screen to its matching field on ContractDetailActivity.
 * inject looks up each resource id in the source through the ButterKnife finder and casts the
 * result to the field's type. reset sets every one of those fields back to null. inject has to run
 * before any code reads the fields. After reset, the activity must not touch the views again until
 * inject runs once more.
 */
package com.ralvefen.houserent.client.view.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.view.widget.StretchLayout;

/**
 * Paired with ContractDetailActivity by name. Each field it writes must stay visible to this
 * class, which lives in the same package, and must not be private.
 */
public class ContractDetailActivity$$ViewInjector {
  /**
   * findRequiredView fails when the id is absent from the source, and its last argument names the
   * field in that error. Each cast fails if the layout declares a different view class for the id.
   * The bindings do not depend on one another, so their order does not matter.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralvefen.houserent.client.view.activity.ContractDetailActivity target, Object source) {
    // One local is reused for every lookup. It only carries a view from the finder to the cast on
    // the next statement.
    View view;
    view = finder.findRequiredView(source, R.id.house_name, "field 'mHouseName'");
    target.mHouseName = (TextView) view;
    view = finder.findRequiredView(source, R.id.house_num, "field 'mHouseNum'");
    target.mHouseNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.house_floor, "field 'mHouseFloor'");
    target.mHouseFloor = (TextView) view;
    view = finder.findRequiredView(source, R.id.house_type, "field 'mHouseType'");
    target.mHouseType = (TextView) view;
    view = finder.findRequiredView(source, R.id.rent_area, "field 'mRentArea'");
    target.mRentArea = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_public, "field 'mTvPublic'");
    target.mTvPublic = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_public_txt, "field 'mEtPublicTxt'");
    target.mEtPublicTxt = (EditText) view;
    view = finder.findRequiredView(source, R.id.ly_public, "field 'mLyPublic'");
    target.mLyPublic = (LinearLayout) view;
    // StretchLayout is a custom widget, so the view under stretch_bills in the layout must be that
    // class or a subclass of it.
    view = finder.findRequiredView(source, R.id.stretch_bills, "field 'mStretchBills'");
    target.mStretchBills = (StretchLayout) view;
    view = finder.findRequiredView(source, R.id.house_address, "field 'mHouseAddress'");
    target.mHouseAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_stretch_title, "field 'mTvStretchTitle'");
    target.mTvStretchTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_stretch, "field 'mImgStretch'");
    target.mImgStretch = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_stretch_2, "field 'mTvStretch2'");
    target.mTvStretch2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = (TextView) view;
    // The field mRv is bound to the id rv in the activity's layout. It is a different view from
    // the RecyclerViews that the activity inflates later with the same id inside
    // layout_house_add_rv.
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.stretch_clause, "field 'mStretchClause'");
    target.mStretchClause = (StretchLayout) view;
    view = finder.findRequiredView(source, R.id.stretch_sign_cost, "field 'mStretchSignCost'");
    target.mStretchSignCost = (StretchLayout) view;
    view = finder.findRequiredView(source, R.id.img_house_host, "field 'mImgHouseHost'");
    target.mImgHouseHost = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_house_name, "field 'mTvHouseName'");
    target.mTvHouseName = (TextView) view;
    view = finder.findRequiredView(source, R.id.rationgba, "field 'mRationgba'");
    target.mRationgba = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.tv_ratingbar_number, "field 'mTvRatingbarNumber'");
    target.mTvRatingbarNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_role, "field 'mTvRole'");
    target.mTvRole = (TextView) view;
    view = finder.findRequiredView(source, R.id.landlord_ly, "field 'mLandlordLy'");
    target.mLandlordLy = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.img_rent, "field 'mImgRent'");
    target.mImgRent = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rent_name, "field 'mRentName'");
    target.mRentName = (TextView) view;
    view = finder.findRequiredView(source, R.id.rent_rationgba, "field 'mRentRationgba'");
    target.mRentRationgba = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.rent_ratingbar_number, "field 'mRentRatingbarNumber'");
    target.mRentRatingbarNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.rent_role, "field 'mRentRole'");
    target.mRentRole = (TextView) view;
    view = finder.findRequiredView(source, R.id.rent_ly, "field 'mRentLy'");
    target.mRentLy = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.sv, "field 'mSv'");
    target.mSv = (NestedScrollView) view;
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'mTvDetail'");
    target.mTvDetail = (TextView) view;
  }

  /**
   * Clears exactly the fields that inject sets, one for one. This leaves the activity holding no
   * view references after teardown.
   */
  public static void reset(com.ralvefen.houserent.client.view.activity.ContractDetailActivity target) {
    target.mHouseName = null;
    target.mHouseNum = null;
    target.mHouseFloor = null;
    target.mHouseType = null;
    target.mRentArea = null;
    target.mTvPublic = null;
    target.mEtPublicTxt = null;
    target.mLyPublic = null;
    target.mStretchBills = null;
    target.mHouseAddress = null;
    target.mTvStretchTitle = null;
    target.mImgStretch = null;
    target.mTvStretch2 = null;
    target.mTvRight = null;
    target.mRv = null;
    target.mStretchClause = null;
    target.mStretchSignCost = null;
    target.mImgHouseHost = null;
    target.mTvHouseName = null;
    target.mRationgba = null;
    target.mTvRatingbarNumber = null;
    target.mTvRole = null;
    target.mLandlordLy = null;
    target.mImgRent = null;
    target.mRentName = null;
    target.mRentRationgba = null;
    target.mRentRatingbarNumber = null;
    target.mRentRole = null;
    target.mRentLy = null;
    target.mSv = null;
    target.mTvDetail = null;
  }
}
