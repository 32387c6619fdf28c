package com.ralvefen.houserent.client.entity.bean;

import java.util.List;

public class ApplyZhuanZuInfoResult extends UrlBase {
    /**
     * null when the response omits data; check before iterating.
     */
    List<ApplyZhuanZuInfo> data;

    public List<ApplyZhuanZuInfo> getData() {
        return data;
    }

    public void setData(List<ApplyZhuanZuInfo> data) {
        this.data = data;
    }
}
