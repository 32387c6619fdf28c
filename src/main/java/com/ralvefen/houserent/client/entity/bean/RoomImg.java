/*
 * Read-only wrapper around one relative image path.
 */
package com.ralvefen.houserent.client.entity.bean;

/**
 * 房间图片 (相对路径)
 */
public class RoomImg {
    private String img;

    public String getImg() {
        return img;
    }
}
