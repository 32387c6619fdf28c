/*
 * Binds the detail screen's layout views to the fields of HouseDetailActivity and later releases
 * them. inject looks up each view by its resource id through the supplied ButterKnife finder,
 * casts it to the field's declared type and stores it on the target. reset sets the same fields
 * back to null. Both methods walk the same field list, so a field added to one must be added to
 * the other. A field read before inject, or after reset, holds null.
 */
package com.ralvefen.houserent.client.view.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.TextureMapView;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.view.widget.CnToolbar;
import com.ralvefen.houserent.client.view.widget.StretchLayout;
import com.youth.banner.Banner;

/**
 * The class has static methods only and holds no state; each call works wholly on the target
 * passed in.
 */
public class HouseDetailActivity$$ViewInjector {
  /**
   * Runs the lookups in a fixed order and stops at the first one that fails, so fields after a
   * failing id stay unassigned. source is the object the finder searches, an activity or a view,
   * and is passed through to every lookup unchanged. Every lookup is required, so the layout must
   * contain all of these ids.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralvefen.houserent.client.view.activity.HouseDetailActivity target, Object source) {
    // One local is reused for every lookup; each result is cast and stored before the next lookup
    // replaces it.
    View view;
    // findRequiredView throws when the id is absent from source and uses the quoted text to name
    // the field in its message. The cast throws ClassCastException when the layout declares a
    // different widget type for that id.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (CnToolbar) view;
    view = finder.findRequiredView(source, R.id.house_detail_banner, "field 'houseDetailBanner'");
    target.houseDetailBanner = (Banner) view;
    view = finder.findRequiredView(source, R.id.house_name, "field 'mHouseName'");
    target.mHouseName = (TextView) view;
    view = finder.findRequiredView(source, R.id.rent_status, "field 'mRentStatus'");
    target.mRentStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.house_num, "field 'mHouseNum'");
    target.mHouseNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.house_floor, "field 'mHouseFloor'");
    target.mHouseFloor = (TextView) view;
    view = finder.findRequiredView(source, R.id.house_type, "field 'mHouseType'");
    target.mHouseType = (TextView) view;
    view = finder.findRequiredView(source, R.id.rent_area, "field 'mRentArea'");
    target.mRentArea = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_public, "field 'tvPublic'");
    target.tvPublic = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_public_txt, "field 'etPublicTxt'");
    target.etPublicTxt = (EditText) view;
    view = finder.findRequiredView(source, R.id.ly_public, "field 'lyPublic'");
    target.lyPublic = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.stretch_bills, "field 'stretchBills'");
    target.stretchBills = (StretchLayout) view;
    view = finder.findRequiredView(source, R.id.house_address, "field 'mHouseAddress'");
    target.mHouseAddress = (TextView) view;
    // The map widget is only bound here; the activity forwards lifecycle calls to it and obtains
    // its map object later.
    view = finder.findRequiredView(source, R.id.map, "field 'mapView'");
    target.mapView = (TextureMapView) view;
    view = finder.findRequiredView(source, R.id.tv_stretch_title, "field 'mTvStretchTitle'");
    target.mTvStretchTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_stretch, "field 'mImgStretch'");
    target.mImgStretch = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_stretch_2, "field 'mTvStretch2'");
    target.mTvStretch2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRightTitle'");
    target.mTvRightTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.stretch_clause, "field 'stretchClause'");
    target.stretchClause = (StretchLayout) view;
    view = finder.findRequiredView(source, R.id.stretch_sign_cost, "field 'stretchSignCost'");
    target.stretchSignCost = (StretchLayout) view;
    view = finder.findRequiredView(source, R.id.img_house_host, "field 'mImgHouseHost'");
    target.mImgHouseHost = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_house_name, "field 'mTvHouseName'");
    target.mTvHouseName = (TextView) view;
    // Field names such as mRationgba are spelled the same as their ids and must match the
    // activity's field declarations exactly.
    view = finder.findRequiredView(source, R.id.rationgba, "field 'mRationgba'");
    target.mRationgba = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.tv_ratingbar_number, "field 'mTvRatingbarNumber'");
    target.mTvRatingbarNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_role, "field 'mTvRole'");
    target.mTvRole = (TextView) view;
    view = finder.findRequiredView(source, R.id.landlord_ly, "field 'mLandlordLy'");
    target.mLandlordLy = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_value, "field 'mTvValue'");
    target.mTvValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.sv, "field 'mSv'");
    target.mSv = (NestedScrollView) view;
    view = finder.findRequiredView(source, R.id.btn_collection, "field 'btnCollection'");
    target.btnCollection = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_contact, "field 'btnContact'");
    target.btnContact = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'btnBuy'");
    target.btnBuy = (Button) view;
    view = finder.findRequiredView(source, R.id.ly_bottom, "field 'lyBottom'");
    target.lyBottom = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.shuoming_ly, "field 'mShuomingLy'");
    target.mShuomingLy = (LinearLayout) view;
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
  }

  /**
   * Drops every view reference held by the target, in the same order inject assigned them. Views
   * are not detached or destroyed. Any code on the target that touches these fields after this
   * call sees null.
   */
  public static void reset(com.ralvefen.houserent.client.view.activity.HouseDetailActivity target) {
    target.toolbar = null;
    target.houseDetailBanner = null;
    target.mHouseName = null;
    target.mRentStatus = null;
    target.mHouseNum = null;
    target.mHouseFloor = null;
    target.mHouseType = null;
    target.mRentArea = null;
    target.tvPublic = null;
    target.etPublicTxt = null;
    target.lyPublic = null;
    target.stretchBills = null;
    target.mHouseAddress = null;
    target.mapView = null;
    target.mTvStretchTitle = null;
    target.mImgStretch = null;
    target.mTvStretch2 = null;
    target.mTvRightTitle = null;
    target.mRv = null;
    target.stretchClause = null;
    target.stretchSignCost = null;
    target.mImgHouseHost = null;
    target.mTvHouseName = null;
    target.mRationgba = null;
    target.mTvRatingbarNumber = null;
    target.mTvRole = null;
    target.mLandlordLy = null;
    target.mTvTitle = null;
    target.mTvValue = null;
    target.mSv = null;
    target.btnCollection = null;
    target.btnContact = null;
    target.btnBuy = null;
    target.lyBottom = null;
    target.mShuomingLy = null;
    target.mImgRent = null;
    target.mRentName = null;
    target.mRentRationgba = null;
    target.mRentRatingbarNumber = null;
    target.mRentRole = null;
    target.mRentLy = null;
  }
}
