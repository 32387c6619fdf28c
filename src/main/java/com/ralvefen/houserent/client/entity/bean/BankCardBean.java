package com.ralvefen.houserent.client.entity.bean;

import java.util.List;

/**
 * Response wrapper listing banks as DataBean entries, each with a name, a type code and an id.
 */
public class BankCardBean extends UrlBase {

    /**
     * data : [{"bank_name":"中国工商银行","bank_type":"2309","id":"46"},{"bank_name":"中国银行","bank_type":"2399","id":"47"}]
     */


    public List<DataBean> data;


    public static class DataBean {
        /**
         * bank_name : 中国工商银行
         * bank_type : 2309
         * id : 46
         */

        public String bank_name;
        public String bank_type;
        public String id;

        /**
         * An adapter that renders items with toString, such as ArrayAdapter, shows the bank name;
         * a null bank_name yields null.
         */
        @Override
        public String toString() {
            return bank_name;
        }
    }
}
