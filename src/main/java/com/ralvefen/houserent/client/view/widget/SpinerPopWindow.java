/*
 * Shows a list of arbitrary items in a popup and reports a tap as the item plus its index. The
 * adapter reads mDatas on every call rather than copying it, and showAsDropDown refreshes the
 * adapter before showing, so the rows reflect the current contents of whatever list was last
 * given. setNewDatas swaps the list and refreshes at once, and tap handling reads mDatas at tap
 * time too.
 */
package com.ralvefen.houserent.client.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvefen.houserent.client.R;

import java.util.List;

/**
 * Drop-down list of items (shown by toString()); a tap reports the item and its position. The
 * list given is read as it is at each showing, so callers may change it in place.
 */
public class SpinerPopWindow<T> extends PopupWindow {

    private List<T> mDatas;
    private SelectedCallback<T> mCallback;
    private BaseAdapter mAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            // A null list shows as empty instead of failing.
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when the ListView offers one; a null item shows as "null"
            // because of String.valueOf.
            TextView tv = (TextView) (convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
            tv.setText(String.valueOf(mDatas.get(position)));
            return tv;
        }
    };

    public SpinerPopWindow(Context context, List<T> datas) {
        super(context);
        mDatas = datas;
        View view = LayoutInflater.from(context).inflate(R.layout.spiner_window_layout, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable together with the background drawable set below let a
        // tap outside close the popup; older platform versions need that background for outside
        // taps to dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ListView listView = (ListView) view.findViewById(R.id.lv_spiner);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (mCallback != null) {
                    // Passes the item and index from the current mDatas, so the pair matches what
                    // the row displayed.
                    mCallback.onSelect(mDatas.get(position), position);
                }
            }
        });
    }

    public void setNewDatas(List<T> datas) {
        mDatas = datas;
        mAdapter.notifyDataSetChanged();
    }

    public void setSelectedCallback(SelectedCallback<T> callback) {
        mCallback = callback;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Refreshing before showing makes in-place edits made since the last show appear.
        mAdapter.notifyDataSetChanged();
        super.showAsDropDown(anchor, xoff, yoff);
    }

    public interface SelectedCallback<T> {
        void onSelect(T value, int position);
    }
}
