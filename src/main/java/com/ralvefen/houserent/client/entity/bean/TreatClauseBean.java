/*
 * Holds one public DataBean with string id and memo fields.
 */
package com.ralvefen.houserent.client.entity.bean;

public class TreatClauseBean {

    public DataBean data;

    public static class DataBean {
        public String id;
        public String memo;
    }
}
