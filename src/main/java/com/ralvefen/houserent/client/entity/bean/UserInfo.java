/*
 * Mutable profile of the logged-in user. Setters cover the fields an edit or a verification can
 * change: name, nick, sex, address, motto, avatar, the two card pictures and the three flags. id
 * and card have only getters, so they stay as loaded. is_rz is an int while is_jm and is_msr are
 * strings, so the flags are tested in different ways.
 */
package com.ralvefen.houserent.client.entity.bean;

/**
 * 登录用户信息. is_rz 1 为已实名认证; is_jm, is_msr 为 "1" 时开启; sex "1" 为男.
 */
public class UserInfo {
    private int id;
    private String name;
    private String nick;
    private String sex;
    private String address;
    private String motto;
    private String avatar;
    /**
     * Has no setter, unlike cardpic1 and cardpic2, so new card pictures leave the card number held
     * here unchanged.
     */
    private String card;
    private String cardpic1;
    private String cardpic2;
    /**
     * The int default of 0 means not verified until the value is set to 1.
     */
    private int is_rz;
    private String is_jm;
    private String is_msr;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMotto() {
        return motto;
    }

    public void setMotto(String motto) {
        this.motto = motto;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCard() {
        return card;
    }

    public String getCardpic1() {
        return cardpic1;
    }

    public void setCardpic1(String cardpic1) {
        this.cardpic1 = cardpic1;
    }

    public String getCardpic2() {
        return cardpic2;
    }

    public void setCardpic2(String cardpic2) {
        this.cardpic2 = cardpic2;
    }

    public int getIs_rz() {
        return is_rz;
    }

    public void setIs_rz(int is_rz) {
        this.is_rz = is_rz;
    }

    public String getIs_jm() {
        return is_jm;
    }

    public void setIs_jm(String is_jm) {
        this.is_jm = is_jm;
    }

    public String getIs_msr() {
        return is_msr;
    }

    public void setIs_msr(String is_msr) {
        this.is_msr = is_msr;
    }
}
