/*
 * Read-only holder for one banner's image path and its link target.
 */
package com.ralvefen.houserent.client.entity.bean;

/**
 * 首页广告
 */
public class BannerData {
    private String img;
    private String url;

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
