/*
 * Response wrapper for a bill to pay: house, amounts, dates and payer fields held as strings, with
 * pay_nums a string and only pay_type an int.
 */
package com.ralvefen.houserent.client.entity.bean;

public class PayBilleResult  extends UrlBase{

    public DataBean data;


    public static class DataBean {

        public String house_id;
        public String moneys;
        public String price;
        public String room;
        public String status;
        public String user_name;
        public String zone;
        public String end_date;
        public String open_date;
        public String pay_nums;
        public int pay_type;
    }
}
