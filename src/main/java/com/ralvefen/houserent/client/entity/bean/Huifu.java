/*
 * Mutable comment or reply on a feed post; every field has a setter, so an entry can be built
 * field by field on the client.
 */
package com.ralvefen.houserent.client.entity.bean;

/**
 * 朋友圈的评论/回复. type 1 评论, 2 回复 (回复给 to_name).
 */
public class Huifu {
    /**
     * An int id, while user_name is text.
     */
    private int user_id;
    private String user_name;
    /**
     * Only meaningful when type is 2; for a plain comment it may stay null.
     */
    private String to_name;
    private int type;
    private String content;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getTo_name() {
        return to_name;
    }

    public void setTo_name(String to_name) {
        this.to_name = to_name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
