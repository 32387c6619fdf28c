/*
 * Contact with a name and an avatar; sort_char is the only settable field, so the grouping letter
 * is filled in after loading.
 */
package com.ralvefen.houserent.client.entity.bean;

/**
 * 联系人. sort_char 由客户端按姓名拼音设置.
 */
public class ContactsBean {
    private String uname;
    private String avatar;
    private String sort_char;

    public String getUname() {
        return uname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSort_char() {
        return sort_char;
    }

    public void setSort_char(String sort_char) {
        this.sort_char = sort_char;
    }
}
