/*
 * Holds one feed post: author, time, text, images, like state and its list of Huifu comments. Only
 * zan and is_zan have setters, so the like count and the liked flag can change in place after a
 * tap while the rest stays as loaded.
 */
package com.ralvefen.houserent.client.entity.bean;

import java.util.List;

/**
 * 朋友圈的一条动态. img_url 为逗号分隔的图片路径, zan 为点赞数, is_zan 1 表示已赞.
 */
public class CircleInfo {
    private String id;
    private String user_name;
    private String avatar;
    private String ctime;
    private String content;
    private String img_url;
    private String zan;
    private int is_zan;
    private List<Huifu> huifu;

    public String getId() {
        return id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCtime() {
        return ctime;
    }

    public String getContent() {
        return content;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getZan() {
        return zan;
    }

    public void setZan(String zan) {
        this.zan = zan;
    }

    public int getIs_zan() {
        return is_zan;
    }

    public void setIs_zan(int is_zan) {
        this.is_zan = is_zan;
    }

    public List<Huifu> getHuifu() {
        return huifu;
    }

    /**
     * 是否有评论
     */
    public boolean haiHuifu() {
        // Null and empty lists both count as no comments, so callers can test here before
        // iterating.
        return huifu != null && huifu.size() > 0;
    }
}
