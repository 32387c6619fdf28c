/*
 * Stand-in for Umeng Push (com.umeng.message.UTrack), written from this app's calls. A plain
 * stand-in of the push service's statistics: Umeng's servers can't be reached, so each report is
 * written to the log.
 */
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public class UTrack {

    private static final String TAG = "UTrack";
    private static UTrack instance;

    private boolean clearPrevMessage;

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) {
            instance = new UTrack();
        }
        return instance;
    }

    public void setClearPrevMessage(boolean clearPrevMessage) {
        this.clearPrevMessage = clearPrevMessage;
    }

    public void trackMsgClick(UMessage msg) {
        Log.d(TAG, "click " + msg.msg_id + (clearPrevMessage ? " (previous cleared)" : ""));
    }

    public void trackMsgDismissed(UMessage msg) {
        Log.d(TAG, "dismiss " + msg.msg_id + (clearPrevMessage ? " (previous cleared)" : ""));
    }
}
