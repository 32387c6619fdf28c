/*
 * WeChat order response that extends UrlBase with a public DataBean of payment parameters.
 */
package com.ralvefen.houserent.client.entity.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付下单结果, data 的字段填入 PayReq.
 */
public class WxPaybean extends UrlBase {

    public DataBean data;

    public static class DataBean {
        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        /**
         * package is a Java keyword, so Gson maps the JSON key "package" onto packageX.
         */
        @SerializedName("package")
        public String packageX;
        public String sign;
    }
}
