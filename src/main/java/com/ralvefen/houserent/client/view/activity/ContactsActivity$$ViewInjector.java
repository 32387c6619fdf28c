/*
 * Binds and clears the four view fields of ContactsActivity: the list, its refresh layout, the
 * letter side bar and the text view that shows the current letter. inject must run before init
 * uses these fields.
 */
package com.ralvefen.houserent.client.view.activity;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;
import com.ralvefen.houserent.client.view.widget.SideBar;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ContactsActivity$$ViewInjector
{
  /**
   * Each lookup requires its view to be present in source and casts it to the field's type, so a
   * layout lacking one of these ids stops the binding.
   */
  public static void inject(ButterKnife.Finder finder, ContactsActivity target, Object source)
  {
    target.autoRv = ((AutoRecyclerView)finder.findRequiredView(source, R.id.auto_rv, "field 'autoRv'"));
    target.swipeLy = ((TwinklingRefreshLayout)finder.findRequiredView(source, R.id.swipe_ly, "field 'swipeLy'"));
    target.sidebar = ((SideBar)finder.findRequiredView(source, R.id.sidebar, "field 'sidebar'"));
    target.tvdialog = ((TextView)finder.findRequiredView(source, R.id.dialog, "field 'tvdialog'"));
  }
  
  /**
   * Sets the four fields back to null so the activity no longer holds the views.
   */
  public static void reset(ContactsActivity target)
  {
    target.autoRv = null;
    target.swipeLy = null;
    target.sidebar = null;
    target.tvdialog = null;
  }
}
