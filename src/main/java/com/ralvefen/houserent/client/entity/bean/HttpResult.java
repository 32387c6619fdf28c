/*
 * Generic response wrapper from UrlBase carrying a payload of type T in data.
 */
package com.ralvefen.houserent.client.entity.bean;

/**
 * 信息封装类
 *
 */
public class HttpResult<T> extends UrlBase {
    T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

}
