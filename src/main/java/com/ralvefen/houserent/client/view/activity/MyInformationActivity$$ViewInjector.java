/*
 * Binds the view fields of MyInformationActivity to views found by id in a source object, and
 * clears them again. inject walks a fixed list of resource ids, asks the ButterKnife finder for
 * each required view, and casts it to the declared field type. reset assigns null to the same
 * fields. Both methods cover the same 23 fields, so a field added to one list has to be added to
 * the other to keep them in step.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.view.widget.CnToolbar;

/**
 * Holds only static methods. The target's fields have no access modifier, which lets this class,
 * in the same package, assign them directly.
 */
public class MyInformationActivity$$ViewInjector {
  /**
   * For each id, findRequiredView fails if the view is missing from source, and the quoted field
   * name identifies which binding broke. A view of the wrong class fails at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralvefen.houserent.client.view.activity.MyInformationActivity target, Object source) {
    View view;
    // One local View is reused for every lookup. Each field is assigned right after its own
    // lookup, so a failure part way through leaves earlier fields set and later ones untouched.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (CnToolbar) view;
    view = finder.findRequiredView(source, R.id.head_sculpture, "field 'headSculpture'");
    target.headSculpture = (ImageView) view;
    view = finder.findRequiredView(source, R.id.my_information, "field 'myInformation'");
    target.myInformation = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.nick_name, "field 'nickName'");
    target.nickName = (TextView) view;
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = (TextView) view;
    view = finder.findRequiredView(source, R.id.region, "field 'region'");
    target.region = (TextView) view;
    view = finder.findRequiredView(source, R.id.motto, "field 'motto'");
    target.motto = (TextView) view;
    view = finder.findRequiredView(source, R.id.verification, "field 'verification'");
    target.verification = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (ImageView) view;
    view = finder.findRequiredView(source, R.id.name_ly, "field 'nameLy'");
    target.nameLy = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.nick_ly, "field 'nickLy'");
    target.nickLy = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.sex_ly, "field 'sexLy'");
    target.sexLy = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.address_ly, "field 'addressLy'");
    target.addressLy = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.motto_ly, "field 'mottoLy'");
    target.mottoLy = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_user_id, "field 'tvUserId'");
    target.tvUserId = (TextView) view;
    // Field and id names such as iamgeView1 must match the resource ids exactly as spelled. The
    // six numbered image views are each bound by a separate lookup.
    view = finder.findRequiredView(source, R.id.iamgeView1, "field 'iamgeView1'");
    target.iamgeView1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_real_name, "field 'tvRealName'");
    target.tvRealName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iamgeView2, "field 'iamgeView2'");
    target.iamgeView2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iamgeView3, "field 'iamgeView3'");
    target.iamgeView3 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iamgeView4, "field 'iamgeView4'");
    target.iamgeView4 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iamgeView5, "field 'iamgeView5'");
    target.iamgeView5 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iamgeView6, "field 'iamgeView6'");
    target.iamgeView6 = (ImageView) view;
  }

  /**
   * Drops every reference that inject set, so the activity no longer holds its views. After this,
   * dereferencing any of these fields throws a NullPointerException.
   */
  public static void reset(com.ralvefen.houserent.client.view.activity.MyInformationActivity target) {
    target.toolbar = null;
    target.headSculpture = null;
    target.myInformation = null;
    target.name = null;
    target.nickName = null;
    target.sex = null;
    target.region = null;
    target.motto = null;
    target.verification = null;
    target.image = null;
    target.nameLy = null;
    target.nickLy = null;
    target.sexLy = null;
    target.addressLy = null;
    target.mottoLy = null;
    target.tvUserId = null;
    target.iamgeView1 = null;
    target.tvRealName = null;
    target.iamgeView2 = null;
    target.iamgeView3 = null;
    target.iamgeView4 = null;
    target.iamgeView5 = null;
    target.iamgeView6 = null;
  }
}
