/*
 * Read-only area entry that pairs a display name with its code.
 */
package com.ralvefen.houserent.client.entity.bean;

/**
 * 区域: 名称和区域编码.
 */
public class QuYuBean {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
