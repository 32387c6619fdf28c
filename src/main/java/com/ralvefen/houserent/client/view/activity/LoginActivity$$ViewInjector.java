/*
 * Binds the six views of LoginActivity's layout to its fields: the logo, the user and password
 * fields, the login button, and the forgot-password and register links. inject looks up each id
 * with a required lookup that rejects a missing view and casts the view to the field's type; reset
 * sets all six back to null.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;

public class LoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon_company, "field 'iconCompany'");
    target.iconCompany = (ImageView) view;
    view = finder.findRequiredView(source, R.id.et_user, "field 'etUser'");
    target.etUser = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = (Button) view;
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd'");
    target.tvForgetPwd = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'");
    target.tvRegister = (TextView) view;
  }

  /**
   * Clears every field that inject set, in the same order.
   */
  public static void reset(LoginActivity target) {
    target.iconCompany = null;
    target.etUser = null;
    target.etPwd = null;
    target.btnLogin = null;
    target.tvForgetPwd = null;
    target.tvRegister = null;
  }
}
