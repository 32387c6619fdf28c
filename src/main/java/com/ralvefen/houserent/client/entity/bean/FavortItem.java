/*
 * Write-only like entry: an id and the liking user can be set but not read back.
 */
package com.ralvefen.houserent.client.entity.bean;

/**
 * 朋友圈示例点赞
 */
public class FavortItem {
    private String id;
    private User user;

    public void setId(String id) {
        this.id = id;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
