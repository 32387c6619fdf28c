/*
 * Common base for responses; the fields are package-private, so same-package subclasses can read
 * them directly.
 */
package com.ralvefen.houserent.client.entity.bean;

/**
 * 接口返回的公共部分: code ("1" 成功), msg, 登录时的 token.
 */
public class UrlBase {
    String code;
    String msg;
    String token;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }
}
