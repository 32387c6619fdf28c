/*
 * One record passed to DialogListener.onAfrim and listed by ApplyZhuanZuInfoResult. Two parties
 * appear with parallel fields, prefixed zz_ and js_, each with a user id, name, account and
 * avatar, beside the house and record ids. Every field is a String, including ctime and status, so
 * any parsing into numbers or times falls to the caller. Unset fields are null.
 */
package com.ralvefen.houserent.client.entity.bean;

public class ApplyZhuanZuInfo {

    /**
     * Field names keep their snake_case form. A JSON mapper that binds keys to field names would
     * stop filling a renamed field, so change a name only together with its key.
     */
    private String s_id;
    private String house_id;
    /**
     * The zz_ party: its name, account and avatar follow further down.
     */
    private String zz_user_id;
    /**
     * The js_ party, mirrored by js_user_name, js_user_account and js_avatar.
     */
    private String js_user_id;
    private String hey_id;
    /**
     * Kept as raw text; no time format is enforced here.
     */
    private String ctime;
    private String status;
    private String zz_user_name;
    private String zz_user_account;
    private String zz_avatar;
    private String js_user_name;
    private String js_user_account;
    private String js_avatar;
    private String house_name;

    public String getS_id() {
        return s_id;
    }

    public void setS_id(String s_id) {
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

    public String getHey_id() {
        return hey_id;
    }

    public void setHey_id(String hey_id) {
        this.hey_id = hey_id;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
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

    public String getZz_avatar() {
        return zz_avatar;
    }

    public void setZz_avatar(String zz_avatar) {
        this.zz_avatar = zz_avatar;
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

    public String getJs_avatar() {
        return js_avatar;
    }

    public void setJs_avatar(String js_avatar) {
        this.js_avatar = js_avatar;
    }

    public String getHouse_name() {
        return house_name;
    }

    public void setHouse_name(String house_name) {
        this.house_name = house_name;
    }
}
