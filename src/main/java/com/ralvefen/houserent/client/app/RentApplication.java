/*
 * Holds process-wide state: a static reference to itself set in onCreate, a token accessor that
 * delegates to LocalFile, and an ordered list of live activities whose last entry is the current
 * one. AddActivity and getCurrentActivity both prune finished activities, so stale entries are
 * only cleared when one of them runs.
 */
package com.ralvefen.houserent.client.app;

import android.app.Activity;
import android.app.Application;

import com.ralvefen.houserent.client.entity.LocalFile.LocalFile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 应用入口: 单例, 登录 token (存于 LocalFile), 存活的界面列表, 锁编号换算.
 */
public class RentApplication extends Application {

    /**
     * Null until onCreate runs, and getInstance returns whatever is stored here.
     */
    private static RentApplication instance;

    /**
     * 存活的界面, 最后一个是当前界面 (onResume 时重新排到最后).
     */
    private final List<Activity> activityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static RentApplication getInstance() {
        return instance;
    }

    /**
     * token 与 LocalFile.getToken() 是同一份数据.
     */
    public static String getAppToken() {
        return LocalFile.getToken();
    }

    public static void setAppToken(String token) {
        LocalFile.setToken(token);
    }

    /**
     * onCreate 和 onResume 都会调用: 不重复添加, 只把它排到最后; 已结束的界面移除.
     */
    public void AddActivity(Activity activity) {
        // Removing first keeps each activity in the list at most once; removing an activity that
        // is absent just returns false, so a first add follows the same path.
        activityList.remove(activity);
        activityList.add(activity);
        removeFinished();
    }

    /**
     * 当前界面, 没有存活的界面时为 null.
     */
    public Activity getCurrentActivity() {
        removeFinished();
        return activityList.isEmpty() ? null : activityList.get(activityList.size() - 1);
    }

    private void removeFinished() {
        Iterator<Activity> iterator = activityList.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            // An activity that is still finishing is already dropped, so it is never returned as
            // current.
            if (activity.isFinishing() || activity.isDestroyed()) {
                iterator.remove();
            }
        }
    }

    /**
     * 锁编号的一位十六进制字符转成它的十进制值 ("A" -> "10").
     * 四位连起来最大 "15151515", 小于 2^24, 见 BinHexOctUtils.createTemporaryPw.
     */
    public String getLockNum(String hexChar) {
        // Parses in base 16, so "a" and "A" both give "10"; an empty or non-hex string throws
        // NumberFormatException, and "1F" gives "31".
        return String.valueOf(Integer.parseInt(hexChar, 16));
    }
}
