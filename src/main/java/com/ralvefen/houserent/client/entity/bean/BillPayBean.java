/*
 * Response wrapper for paying a bill: data carries the bill fields, several amounts and a list of
 * bank accounts to pay into.
 */
package com.ralvefen.houserent.client.entity.bean;

import java.io.Serializable;
import java.util.List;

public class BillPayBean extends UrlBase {


    public DataBean data;



    /**
     * DataBean and its nested BankBean are both Serializable, so the whole payload can be
     * serialized. The bank list holds this nested BankBean, not entity.bean.BankBean.
     */
    public static class DataBean implements Serializable {

        public String alipay;
        public String end_date;
        public String house_id;
        public String name;
        public String pay_type;
        public String room;
        public int shade;
        public String status;
        public String user_name;
        public String weixin;
        public String zone;
        public int bill_type;
        public int trans_status;
        /**
         * The money fields moneys, cal_moneys, platform_fee and share_money are Strings, so any
         * arithmetic needs parsing first.
         */
        public String moneys;
        public String payee;
        public String cal_moneys;
        public String platform_fee;
        public String share_money;
        public int is_trusteeship;

        public List<BankBean> bank;

        public static class BankBean implements Serializable {
            public int bankid;
            public String username;
            public String account;
            public String addr_img;
        }
    }
}
