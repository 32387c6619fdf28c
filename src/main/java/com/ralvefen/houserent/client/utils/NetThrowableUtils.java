/*
 * Wraps a throwable's message in a NetThrowable; handMsg returns getMessage() unchanged, so a
 * throwable with no message yields a null message.
 */
package com.ralvefen.houserent.client.utils;

import com.ralvefen.houserent.client.entity.NetThrowable;

/**
 * 异常工具类
 */
public class NetThrowableUtils {

    public static final String NET_ERROR_404="404";
    public static final String NET_ERROR_500="500";

    public static NetThrowable handleThrow(Throwable throwable){
        return new NetThrowable(handMsg(throwable));
    }

    public static String handMsg(Throwable e) {
        return e.getMessage();
    }
}
