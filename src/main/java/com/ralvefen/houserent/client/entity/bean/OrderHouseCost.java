/*
 * Read-only fee line with a name and an amount, and the amount must be parsed before it can be
 * summed.
 */
package com.ralvefen.houserent.client.entity.bean;

/**
 * 定金/合约金里的费用项. moneys 为数字字符串, 可为空.
 */
public class OrderHouseCost {
    private String cost_name;
    private String moneys;

    public String getCost_name() {
        return cost_name;
    }

    public String getMoneys() {
        return moneys;
    }
}
