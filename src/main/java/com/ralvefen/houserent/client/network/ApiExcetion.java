/*
 * Failure handed to requestFail; it wraps the underlying cause and carries the user-facing message
 * set through setErrorMsg.
 */
package com.ralvefen.houserent.client.network;

import com.ralvefen.houserent.client.entity.NetThrowable;

/**
 * 请求失败 (网络错误或无法解析的返回), getErrorMsg() 是给用户看的提示.
 */
public class ApiExcetion extends NetThrowable {

    public ApiExcetion(String errorMsg, Throwable cause) {
        super(cause);
        setErrorMsg(errorMsg);
    }
}
