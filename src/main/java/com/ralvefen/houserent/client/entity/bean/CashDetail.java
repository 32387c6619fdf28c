/*
 * Models a payment voucher detail response: it inherits code, msg and token from UrlBase, then
 * adds one CashsBean header and a list of DataBean fee lines. Every amount and date is kept as a
 * string, so callers parse them themselves. There are no setters, so the object is only read once
 * it is built.
 */
package com.ralvefen.houserent.client.entity.bean;

import java.util.List;

/**
 * 收款凭证详情: cashs 凭证头, data 费用条目, moneys 应付总额 (可为空).
 */
public class CashDetail extends UrlBase {
    private CashsBean cashs;
    private List<DataBean> data;
    /**
     * Kept beside the fee lines rather than computed from them; nothing here sums the DataBean
     * amounts.
     */
    private String moneys;

    public CashsBean getCashs() {
        return cashs;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMoneys() {
        return moneys;
    }

    /**
     * Voucher header; each field is text with no setter.
     */
    public static class CashsBean {
        private String cashno;
        private String o_name;
        private String c_name;
        private String h_name;
        private String b_name;
        private String paytype;
        private String cash_date;
        /**
         * Amount actually paid, held separately from the outer moneys total.
         */
        private String realpay;
        private String status;
        private String creater;

        public String getCashno() {
            return cashno;
        }

        public String getO_name() {
            return o_name;
        }

        public String getC_name() {
            return c_name;
        }

        public String getH_name() {
            return h_name;
        }

        public String getB_name() {
            return b_name;
        }

        public String getPaytype() {
            return paytype;
        }

        public String getCash_date() {
            return cash_date;
        }

        public String getRealpay() {
            return realpay;
        }

        public String getStatus() {
            return status;
        }

        public String getCreater() {
            return creater;
        }
    }

    /**
     * One fee line with its cost name, billing month and amount as text.
     */
    public static class DataBean {
        private String cost_name;
        private String bill_month;
        private String moneys;

        public String getCost_name() {
            return cost_name;
        }

        public String getBill_month() {
            return bill_month;
        }

        public String getMoneys() {
            return moneys;
        }
    }
}
