/*
 * Binds the eight views of RegisterActivity. It finds each id in the source through the finder and
 * casts the view to its field's type. reset sets every field back to null. RegisterActivity calls
 * ButterKnife.inject(this) in onCreate, and ButterKnife reaches this inject through that call.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.view.widget.CnToolbar;

public class RegisterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RegisterActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone_numble, "field 'phone_numble'");
    target.phone_numble = (EditText) view;
    view = finder.findRequiredView(source, R.id.identifying_code, "field 'identifying_code'");
    target.identifying_code = (EditText) view;
    view = finder.findRequiredView(source, R.id.get_code, "field 'get_code'");
    target.get_code = (TextView) view;
    // The view with id toolbar must be a CnToolbar, or the cast throws ClassCastException.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (CnToolbar) view;
    view = finder.findRequiredView(source, R.id.image_phone, "field 'imagePhone'");
    target.imagePhone = (ImageView) view;
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = (EditText) view;
    view = finder.findRequiredView(source, R.id.register_login, "field 'registerLogin'");
    target.registerLogin = (Button) view;
    // The confirm field is bound here like the others, even though RegisterActivity's text watcher
    // does not observe it.
    view = finder.findRequiredView(source, R.id.comfit_password, "field 'comfitPassword'");
    target.comfitPassword = (EditText) view;
  }

  /**
   * Counterpart of inject; once it runs, the activity's view fields are null and must not be used.
   */
  public static void reset(RegisterActivity target) {
    target.phone_numble = null;
    target.identifying_code = null;
    target.get_code = null;
    target.toolbar = null;
    target.imagePhone = null;
    target.password = null;
    target.registerLogin = null;
    target.comfitPassword = null;
  }
}
