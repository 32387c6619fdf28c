package com.ralvefen.houserent.client.entity.bean;

import java.util.List;

/**
 * 列表信息封装类
 */
public class HttpListResult<T> extends UrlBase {
    /**
     * Package-private, so same-package code can reach it; it stays null if no list was set.
     */
    List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
