/*
 * Response listing saved bank cards; to the UrlBase fields it adds a public holder name and a
 * public list of DataBean cards.
 */
package com.ralvefen.houserent.client.entity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 已用过的银行卡. user_name 为持卡人.
 */
public class UsedBankBean extends UrlBase {
    public String user_name;
    public List<DataBean> data;

    /**
     * Serializable: handed on in a Bundle to QuickPaymentStepTwo.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String bank_account;
        private String bank_name;
        private String bank_type;
        private String mobile;

        public String getId() {
            return id;
        }

        public String getBank_account() {
            return bank_account;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_type() {
            return bank_type;
        }

        public String getMobile() {
            return mobile;
        }

        /**
         * 列表显示: 银行名称加卡号后四位, 例如 "中国银行  *****1234". bank_account 至少四位.
         */
        @Override
        public String toString() {
            // substring keeps the last four characters, so "6222001234" gives "1234"; an account
            // shorter than four characters makes the index negative and throws, and so does a null
            // account.
            String num = bank_account.substring(bank_account.length() - 4);
            return bank_name + "  *****" + num;
        }
    }
}
