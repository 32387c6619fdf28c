/*
 * Immutable user whose id, name and avatar url are set once in the constructor; there are no
 * getters.
 */
package com.ralvefen.houserent.client.entity.bean;

/**
 * 朋友圈示例数据里的用户
 */
public class User {
    private String id;
    private String name;
    private String headUrl;

    public User(String id, String name, String headUrl) {
        this.id = id;
        this.name = name;
        this.headUrl = headUrl;
    }
}
