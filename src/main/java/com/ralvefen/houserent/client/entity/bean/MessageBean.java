/*
 * Carries a code and a value; the constructor does not set lockNum, so it starts null.
 */
package com.ralvefen.houserent.client.entity.bean;

public class MessageBean {
    public  int code;
    public  String lockNum;
    public String value;

    public MessageBean(int code, String value) {
        this.code = code;
        this.value = value;
    }

}
