/*
 * Holds a single int message type with a getter and setter; it reads zero until set.
 */
package com.ralvefen.houserent.client.entity.bean;

public class PushBean {
    private int msg_type;//消息类型

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }
}
