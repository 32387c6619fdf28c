/*
 * Response wrapper whose data holds out_trade_no, trade_id and buyer_mobile, all strings.
 */
package com.ralvefen.houserent.client.entity.bean;

public class CerificationCodeBean extends UrlBase {

    public DataBean data;

    public static class DataBean {

        public String out_trade_no;
        public String trade_id;
        public String buyer_mobile;
    }
}
