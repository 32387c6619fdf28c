/*
 * Standalone response shape with its own code, msg and data list, not based on UrlBase. Each
 * DataBean pairs a user with a house.
 */
package com.ralvefen.houserent.client.entity.bean;

import java.util.List;

public class EmpowerBean {


    public int code;
    public List<DataBean> data;
    public String msg;


    public static class DataBean {

        public String avatar;
        public String ctime ;
        public String house_id;
        public String house_name;
        public String id  ;
        public String user_id  ;
        public String user_name  ;
    }
}
