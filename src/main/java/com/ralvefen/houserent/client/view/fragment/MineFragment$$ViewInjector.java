/*
 * Binds twelve views of a MineFragment by id from a view root and clears them again. inject looks
 * up each id with findRequiredView and casts the view to the field's type. A missing id or a view
 * of another type therefore fails while binding, not at first use. reset sets the same twelve
 * fields to null, so after it the fragment holds none of these views. inject and reset must name
 * the same fields.
 */
package com.ralvefen.houserent.client.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.view.widget.CnToolbar;

public class MineFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralvefen.houserent.client.view.fragment.MineFragment target, Object source) {
    View view;
    // Each lookup passes the field's description, which findRequiredView puts in its error when
    // the id is missing.
    view = finder.findRequiredView(source, R.id.my_data, "field 'myData'");
    target.myData = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.my_wallet, "field 'myWallet'");
    target.myWallet = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.my_order, "field 'myOrder'");
    target.myOrder = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.setting, "field 'setting'");
    target.setting = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.modify_password, "field 'modifyPassword'");
    target.modifyPassword = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = (Button) view;
    view = finder.findRequiredView(source, R.id.voucher_list, "field 'mVoucherList'");
    target.mVoucherList = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.img_head, "field 'mImgHead'");
    target.mImgHead = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_rz, "field 'mTvRz'");
    target.mTvRz = (TextView) view;
    // Cast to CnToolbar, the custom bar whose title and left image MineFragment.init sets right
    // after binding.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (CnToolbar) view;
    view = finder.findRequiredView(source, R.id.img_note, "field 'mImgNote'");
    target.mImgNote = (ImageView) view;
  }

  /**
   * A field that is set in inject but left out here would keep pointing at its old view after the
   * fragment's view is gone.
   */
  public static void reset(com.ralvefen.houserent.client.view.fragment.MineFragment target) {
    target.myData = null;
    target.myWallet = null;
    target.myOrder = null;
    target.setting = null;
    target.modifyPassword = null;
    target.btnLogin = null;
    target.mVoucherList = null;
    target.mImgHead = null;
    target.mTvName = null;
    target.mTvRz = null;
    target.toolbar = null;
    target.mImgNote = null;
  }
}
