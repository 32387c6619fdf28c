/*
 * UrlBase subclass with an int type and a nested DataBean holding bill_id, is_trusteeship, and
 * text amounts moneys and platform_fee.
 */
package com.ralvefen.houserent.client.entity.bean;

public class ZhiFuHeyueJinBean extends UrlBase {

    public int type;
    public DataBean data;

    public static class DataBean {
        public int bill_id;
        public int is_trusteeship;
        public String moneys;
        public String platform_fee;
    }
}
