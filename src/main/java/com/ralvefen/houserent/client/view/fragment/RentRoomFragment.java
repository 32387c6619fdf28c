/*
 * Shows the rooms passed in as arguments in a three-column grid. When a room is tapped, it posts a
 * MessageBean carrying code 1003, the room's lock id and its lock number on the default EventBus
 * for whichever subscriber handles it. newFragment packs the list under the key data, and init
 * reads it back before filling the adapter.
 */
package com.ralvefen.houserent.client.view.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.appinterface.BleOperatingListener;
import com.ralvefen.houserent.client.entity.bean.MessageBean;
import com.ralvefen.houserent.client.entity.bean.RendedRoomBean;
import com.ralvefen.houserent.client.utils.LogPlus;
import com.ralvefen.houserent.client.view.adapter.ShowKeyDoorAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：已出租房间
 */
public class RentRoomFragment extends BaseFragment {
    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_rent_room;
    }

    @InjectView(R.id.room_rv)
    RecyclerView mRoomRv;
    private ShowKeyDoorAdapter mAdapter;
    private List<RendedRoomBean> rooms = new ArrayList<>();

    public static RentRoomFragment newFragment(List<RendedRoomBean> data) {
        RentRoomFragment fragment = new RentRoomFragment();
        Bundle arg = new Bundle();
        // data must actually be an ArrayList, or this cast throws ClassCastException, and its
        // elements must be Parcelable for the Bundle to hold them.
        arg.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) data);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void init(View rootView) {
        ButterKnife.inject(this, rootView);
        // Replaces the empty default list with the argument list, so initRecycle must run after
        // this line.
        rooms = getArguments().getParcelableArrayList("data");
        initRecycle();
    }

    private void initRecycle() {
        // The adapter starts with null data and receives rooms through setNewData once the layout
        // manager and adapter are attached.
        mAdapter = new ShowKeyDoorAdapter(null);
        mRoomRv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRoomRv.setAdapter(mAdapter);
        mAdapter.setNewData(rooms);
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                RendedRoomBean item = mAdapter.getItem(position);
                LogPlus.e("item == " + item.toString());
                // 1003 is the code subscribers match on. lockNum travels as a separate field
                // beside the lock id given to the constructor.
                MessageBean bean = new MessageBean(1003, item.getLock_id());
                bean.lockNum = item.getLock_no();
                EventBus.getDefault().post(bean);
            }
        });
    }

    private void bleStatusListener() {

    }
    BleOperatingListener mListener = new BleOperatingListener() {
        @Override
        public void onNotifySuccess() {

        }

        @Override
        public void onOpenDoorSuccess() {

        }

        @Override
        public void onSettimeSuccess() {

        }

        @Override
        public void onHaveNotifyData(String notifyData) {

        }

        @Override
        public void onGetNumSuccess(String num) {

        }

        @Override
        public void onSetNumSuccess() {

        }

        @Override
        public void onSendDatasFailure() {

        }

        @Override
        public void onNotifyFailure() {

        }
    };
}
