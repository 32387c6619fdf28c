/*
 * Service that refuses binding, because onBind returns null; its static oldMessage keeps the last
 * push message for other code to read and clear.
 */
package com.ralvefen.houserent.client.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.umeng.message.entity.UMessage;

/**
 * 自定义通知服务. oldMessage 是上一条仍在通知栏的推送消息, 点击通知后由 NotificationBroadcast 清空.
 */
public class MyNotificationService extends Service {

    public static UMessage oldMessage = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
