/*
 * Holds a url string and two ints, w and h, as public fields.
 */
package com.ralvefen.houserent.client.entity.bean;

/**
 * 预览大图
 *
 */
public class PhotoInfo {
    /**
     * 图片加载的
     */
    public String url;
    public int w;
    public int h;
}
