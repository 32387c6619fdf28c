/*
 * Turns sublet records into one line of text per row: who acted, on which house, what happened and
 * when. The status picks the wording and the name shown. getTime formats the record's second-based
 * timestamp.
 */
package com.ralvefen.houserent.client.view.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.ZuanZuListBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class MessageZuanZuAdpter extends BaseAppAdapter<ZuanZuListBean> {

    public MessageZuanZuAdpter(Context context) {
        super(R.layout.item_message1, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ZuanZuListBean data) {

        String txt = "";

        // Status 1 is a sublet started by the js user, 3 a sublet confirmed by the zz user, and 4
        // a started sublet that has expired.
        switch (data.getStatus()) {

            case 1:
                txt = data.getJs_user_name() + "  对" + data.getHouse_name() + "发起转租  " + getTime(data.getCtime());
                break;
            case 3:
                txt = data.getZz_user_name() + "  对" + data.getHouse_name() + "确认转租  " + getTime(data.getCtime());
                break;
            case 4:
                txt = data.getJs_user_name() + "  对" + data.getHouse_name() + "发起转租(失效)  " + getTime(data.getCtime());
                break;
            default:
                break;
        }
        // For any other status txt stays empty, and it is still set so a recycled row loses the
        // old text.
        baseViewHolder.setText(R.id.message, txt);
    }


    // Formats a Unix timestamp in seconds
    private String getTime(String data) {
        // An empty or null timestamp returns the literal text "null".
        String time = "null";
        if (TextUtils.isEmpty(data))
            return time;
        // The pattern is applied in the device's default time zone, and a new formatter is made on
        // each call.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // A non-numeric value makes Long.valueOf throw NumberFormatException.
        long lcc_time = Long.valueOf(data);
        // Seconds are scaled to milliseconds, so "60" becomes 60000 ms, one minute after the
        // epoch.
        time = sdf.format(lcc_time * 1000);
        return time;
    }

}
