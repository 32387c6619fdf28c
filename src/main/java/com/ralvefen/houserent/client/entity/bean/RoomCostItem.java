/*
 * Read-only fee entry; moneys is a float, so values such as 0.1 are stored only approximately.
 */
package com.ralvefen.houserent.client.entity.bean;

/**
 * 房间费用项. cost_type "3" 名称后加 *; cost_id "3" 按吨, "4" 按度, 其他按月.
 */
public class RoomCostItem {
    private String cost_id;
    private String cost_name;
    private String cost_type;
    private float moneys;

    public String getCost_id() {
        return cost_id;
    }

    public String getCost_name() {
        return cost_name;
    }

    public String getCost_type() {
        return cost_type;
    }

    public float getMoneys() {
        return moneys;
    }
}
