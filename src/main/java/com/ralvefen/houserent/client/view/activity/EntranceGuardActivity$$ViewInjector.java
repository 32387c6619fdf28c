package com.ralvefen.houserent.client.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;
import com.ralvefen.houserent.client.view.widget.CnToolbar;

/**
 * Finds views for {@link EntranceGuardActivity} class.
 *
 */
public class EntranceGuardActivity$$ViewInjector {

  /**
   * Finds views for the specified target in the provided view source.
   *
   * @param finder The view finder wrapping the source.
   * @param target The target class to inject views into.
   * @param source The view source to find fields from.
   */
  public static void inject(ButterKnife.Finder finder, EntranceGuardActivity target, Object source) {
    // All three views are required; a layout lacking any of these ids fails here with the field
    // name in the message.
    View view;
    
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (CnToolbar) view;
    
    view = finder.findRequiredView(source, R.id.add_room_list, "field 'addRoomList'");
    target.addRoomList = (AutoRecyclerView) view;
    
    view = finder.findRequiredView(source, R.id.valid_key_list, "field 'validKeyList'");
    target.validKeyList = (AutoRecyclerView) view;
  }

  /**
   * Resets all the injected views to null in the specified target.
   *
   * @param target Target class reference to set null.
   */
  public static void reset(EntranceGuardActivity target) {
    // Only the bound fields are cleared; head, bottom and both adapters are left as they are.
    target.toolbar = null;
    target.addRoomList = null;
    target.validKeyList = null;
  }
}
