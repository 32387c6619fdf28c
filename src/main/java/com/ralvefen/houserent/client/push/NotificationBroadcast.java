/*
 * Receives broadcasts for a tapped or dismissed push notification. It rebuilds the Umeng UMessage
 * from the JSON string in the MSG extra and picks its work from the ACTION extra. Both actions
 * turn on clearing of the previous message and report the event to UTrack. A click also resets
 * MyNotificationService.oldMessage. It then parses the message's exinfo extra into a PushBean,
 * whose msg_type selects the screen to open. Parse failures and other exceptions are caught and
 * printed, so a bad broadcast is dropped.
 */
package com.ralvefen.houserent.client.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ralvefen.houserent.client.app.RentApplication;
import com.ralvefen.houserent.client.entity.bean.PushBean;
import com.ralvefen.houserent.client.utils.GsonUtils;
import com.ralvefen.houserent.client.utils.LogPlus;
import com.ralvefen.houserent.client.view.activity.MainPageActivity;
import com.ralvefen.houserent.client.view.activity.QuickPayActivity;
import com.umeng.message.UTrack;
import com.umeng.message.common.UmLog;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理通知的点击和删除事件, 点击后根据推送类型跳转到对应页面
 */
public class NotificationBroadcast extends BroadcastReceiver {

    private static final String TAG = NotificationBroadcast.class.getName();

    // action点击通知
    public static final int ACTION_CLICK = 10;

    // action消息删除
    public static final int ACTION_DISMISS = 11;

    /**
     * Default when the intent has no ACTION extra; it matches no case, so nothing is tracked.
     */
    public static final int EXTRA_ACTION_NOT_EXIST = -1;

    public static final String EXTRA_KEY_MSG = "MSG";

    public static final String EXTRA_KEY_ACTION = "ACTION";

    @Override
    public void onReceive(Context context, Intent intent) {

        String message = intent.getStringExtra(EXTRA_KEY_MSG);
        int action = intent.getIntExtra(EXTRA_KEY_ACTION, EXTRA_ACTION_NOT_EXIST);

        try {
            UMessage msg = new UMessage(new JSONObject(message));
            switch (action) {
                case ACTION_CLICK:
                    UmLog.d(TAG, "click notification");
                    // 清空前一条消息
                    UTrack.getInstance(context).setClearPrevMessage(true);
                    // Drops the message kept in the static MyNotificationService.oldMessage field.
                    MyNotificationService.oldMessage = null;
                    UTrack.getInstance(context).trackMsgClick(msg);
                    // Navigation runs only after the click is tracked, and any exception thrown
                    // here is caught below like a parse error.
                    handleMyIntent(msg);
                    break;
                case ACTION_DISMISS:
                    UmLog.d(TAG, "dismiss notification");
                    // 清空前一条消息
                    UTrack.getInstance(context).setClearPrevMessage(true);
                    UTrack.getInstance(context).trackMsgDismissed(msg);
                    break;
                default:
                    break;

            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a screen only when exinfo is non-empty and parses to a non-null PushBean; otherwise
     * the click just ends.
     */
    private void handleMyIntent(UMessage msg) {
        LogPlus.e("handleMyIntent");
        String jsonStr = msg.extra.get("exinfo");
        if (!TextUtils.isEmpty(jsonStr)) {
            PushBean pushBean = GsonUtils.fromJson(jsonStr, PushBean.class);
            if (pushBean != null) {
                LogPlus.e("type:" + pushBean.getMsg_type());
                gotoActivity(pushBean.getMsg_type(), pushBean);
            }
        }

    }

    /**
     * @描述： 通知点击后的跳转逻辑
     * @参数： @param type 推送类型
     * @参数： @param pushBean 推送内容
     * @返回值：void
     */
    private void gotoActivity(int type, PushBean pushBean) {
        // Types 1001 and 1002 both open QuickPayActivity. Types 9999 and 2003 open
        // MainPageActivity with status extra 1 or 2. Any other type does nothing.
        // FLAG_ACTIVITY_NEW_TASK is needed because the application context, not an activity,
        // starts them.
        switch (type) {
            case 1001:
                Intent intent2 = new Intent(RentApplication.getInstance(), QuickPayActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                RentApplication.getInstance().startActivity(intent2);
                break;
            case 1002:
                Intent intent3 = new Intent(RentApplication.getInstance(), QuickPayActivity.class);
                intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                RentApplication.getInstance().startActivity(intent3);
                break;
            case 9999:
                Intent intent4 = new Intent(RentApplication.getInstance(), MainPageActivity.class);
                intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent4.putExtra("status", 1);
                RentApplication.getInstance().startActivity(intent4);
                break;
            case 2003:
                Intent intent5 = new Intent(RentApplication.getInstance(), MainPageActivity.class);
                intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent5.putExtra("status", 2);
                RentApplication.getInstance().startActivity(intent5);
                break;

            default:
                break;
        }


    }

}
