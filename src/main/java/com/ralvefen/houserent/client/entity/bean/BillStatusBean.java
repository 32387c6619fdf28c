/*
 * Response wrapper with an int status and a data block of bill names, dates and amounts, all
 * stored as strings.
 */
package com.ralvefen.houserent.client.entity.bean;

public class BillStatusBean extends UrlBase {

    public DataBean data;
    public int status;


    public static class DataBean {

        public String build_name;
        public String pay_type;
        public String pay_date;
        public String user_name;
        public String house_no;
        public String cash_id;
        public String moneys;
        public String open_date;
        public String cal_moneys;
    }
}
