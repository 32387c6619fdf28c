/*
 * Binds room_rv to RentRoomFragment.mRoomRv and fails with the field's name if the id is missing;
 * reset clears that field again, and no click listeners are wired.
 */
package com.ralvefen.houserent.client.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;

/**
 * Injector for com.ralvefen.houserent.client.view.fragment.RentRoomFragment
 *
 * Generated code. Do not modify!
 */
public class RentRoomFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.ralvefen.houserent.client.view.fragment.RentRoomFragment target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.room_rv, "field 'mRoomRv'");
      target.mRoomRv = (android.support.v7.widget.RecyclerView) view;
    }

    public static void reset(com.ralvefen.houserent.client.view.fragment.RentRoomFragment target) {
      target.mRoomRv = null;
    }
  }
