/*
 * Read-only name and count; nums is text, so a count must be parsed before use.
 */
package com.ralvefen.houserent.client.entity.bean;

/**
 * 合同里的物品: 名称和数量.
 */
public class HouseItem {
    private String name;
    private String nums;

    public String getName() {
        return name;
    }

    public String getNums() {
        return nums;
    }
}
