/*
 * Mutable record of one list entry linking a house to two users, one described by zz_ fields and
 * one by js_ fields, each as id, name and account strings, plus an int s_id, an int status and a
 * ctime string. The accessors only get and set, with no checks.
 */
package com.ralvefen.houserent.client.entity.bean;

public class ZuanZuListBean {

    /**
     * s_id is an int while house_id and both user ids are strings, so compare those ids as text,
     * not as numbers.
     */
    private int s_id;
    /**
     * house_id is a String here but an int in Pays and Trans; convert when matching records across
     * these types.
     */
    private String house_id;
    private String house_name;
    /**
     * status is an int code with no range check and reads zero when unset.
     */
    private int status;
    /**
     * ctime is text with no format enforced, so callers parse it before comparing times.
     */
    private String ctime;
    /**
     * Nothing ties zz_user_id to zz_user_name or zz_user_account, or the js_ fields to each other;
     * setting one leaves the others unchanged, so callers must keep each set consistent.
     */
    private String zz_user_id;
    private String js_user_id;
    private String zz_user_name;
    private String zz_user_account;
    private String js_user_name;
    private String js_user_account;

    public String getHouse_name() {
        return house_name;
    }

    public void setHouse_name(String house_name) {
        this.house_name = house_name;
    }

    public int getS_id() {
        return s_id;
    }

    public void setS_id(int s_id) {
        this.s_id = s_id;
    }

    public String getHouse_id() {
        return house_id;
    }

    public void setHouse_id(String house_id) {
        this.house_id = house_id;
    }

    public String getZz_user_id() {
        return zz_user_id;
    }

    public void setZz_user_id(String zz_user_id) {
        this.zz_user_id = zz_user_id;
    }

    public String getJs_user_id() {
        return js_user_id;
    }

    public void setJs_user_id(String js_user_id) {
        this.js_user_id = js_user_id;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getZz_user_name() {
        return zz_user_name;
    }

    public void setZz_user_name(String zz_user_name) {
        this.zz_user_name = zz_user_name;
    }

    public String getZz_user_account() {
        return zz_user_account;
    }

    public void setZz_user_account(String zz_user_account) {
        this.zz_user_account = zz_user_account;
    }

    public String getJs_user_name() {
        return js_user_name;
    }

    public void setJs_user_name(String js_user_name) {
        this.js_user_name = js_user_name;
    }

    public String getJs_user_account() {
        return js_user_account;
    }

    public void setJs_user_account(String js_user_account) {
        this.js_user_account = js_user_account;
    }
}
