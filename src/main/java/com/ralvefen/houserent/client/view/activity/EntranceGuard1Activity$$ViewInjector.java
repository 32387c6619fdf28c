package com.ralvefen.houserent.client.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.view.widget.CnToolbar;

/**
 * Finds views for {@link EntranceGuard1Activity} class.
 *
 */
public class EntranceGuard1Activity$$ViewInjector {

  /**
   * Finds views for the specified target in the provided view source.
   *
   * @param finder The view finder wrapping the source.
   * @param target The target class to inject views into.
   * @param source The view source to find fields from.
   */
  public static void inject(ButterKnife.Finder finder, EntranceGuard1Activity target, Object source) {
    // Every field uses findRequiredView, so a layout without one of these ids fails here with the
    // quoted field name instead of leaving a null field.
    View view;
    
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // Each cast assumes the view in the layout has the type declared in the activity; a different
    // type throws ClassCastException.
    target.toolbar = (CnToolbar) view;
    
    view = finder.findRequiredView(source, R.id.text1, "field 'tvPassword'");
    target.tvPassword = (TextView) view;
    
    view = finder.findRequiredView(source, R.id.text2, "field 'tvEndDate'");
    target.tvEndDate = (TextView) view;
    
    view = finder.findRequiredView(source, R.id.text3, "field 'tvRoom'");
    target.tvRoom = (TextView) view;
    
    view = finder.findRequiredView(source, R.id.text4, "field 'tvLandlord'");
    target.tvLandlord = (TextView) view;
    
    view = finder.findRequiredView(source, R.id.reset_pw, "field 'resetPw'");
    target.resetPw = (Button) view;
    
    view = finder.findRequiredView(source, R.id.bluetooth_open_door, "field 'bluetoothOpenDoor'");
    target.bluetoothOpenDoor = (Button) view;
    
    // Bound here, but the activity never registers a click listener on it.
    view = finder.findRequiredView(source, R.id.empower_management, "field 'empowerManagement'");
    target.empowerManagement = (Button) view;
    
    view = finder.findRequiredView(source, R.id.notes, "field 'notes'");
    target.notes = (Button) view;
    
    view = finder.findRequiredView(source, R.id.menjin, "field 'menjin'");
    target.menjin = (Button) view;
    
    view = finder.findRequiredView(source, R.id.password_ly, "field 'passwordLy'");
    target.passwordLy = (LinearLayout) view;
    
    view = finder.findRequiredView(source, R.id.cb_eye, "field 'cbEye'");
    target.cbEye = (CheckBox) view;
  }

  /**
   * Resets all the injected views to null in the specified target.
   *
   * @param target Target class reference to set null.
   */
  public static void reset(EntranceGuard1Activity target) {
    // Drops every bound view so the activity no longer holds them. Any later use of these fields
    // throws NullPointerException.
    target.toolbar = null;
    target.tvPassword = null;
    target.tvEndDate = null;
    target.tvRoom = null;
    target.tvLandlord = null;
    target.resetPw = null;
    target.bluetoothOpenDoor = null;
    target.empowerManagement = null;
    target.notes = null;
    target.menjin = null;
    target.passwordLy = null;
    target.cbEye = null;
  }
}
