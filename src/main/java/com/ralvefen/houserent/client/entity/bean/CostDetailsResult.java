/*
 * Response wrapper for a cost breakdown: data holds the bill header fields, one bank entry, and a
 * detail list with one row per cost item.
 */
package com.ralvefen.houserent.client.entity.bean;

import java.util.List;

public class CostDetailsResult extends UrlBase {

    public DataBean data;

    public static class DataBean {
        public String end_date;
        public String house_id;
        public String room;
        public int shade;
        public int status;
        public String user_name;
        public String zone;
        public int pay_type;
        public int bill_type;
        public String fee;
        public int is_trusteeship;
        public String memo;

        /**
         * A single nested BankBean object, unlike BillPayBean, which holds a list of accounts.
         */
        public BankBean bank;
        public int bankid;
        public String b_pay_type;

        public static class BankBean {
            public String username;
            public String addr_img;
            public String account;
            public int sort;
        }

        /**
         * In each DetailBean, moneys and ispay are strings, so compare their text rather than
         * treating them as numbers or booleans.
         */
        public List<DetailBean> detail;

        public static class DetailBean {
            public String cost_name;
            public String moneys;
            public String ispay;
            public String bill_month;
        }
    }
}
