/*
 * Typed request callback: hooks before and after the call, a result of type T on success, and a
 * NetThrowable on failure.
 */
package com.ralvefen.houserent.client.appinterface;

import com.ralvefen.houserent.client.entity.NetThrowable;

public interface BaseRequestCallback<T> {
    void requestAfter();

    void requestBefore();

    void requestCompleted(T t);

    void requestFail(NetThrowable netThrowable);
}
