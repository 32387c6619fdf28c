/*
 * Deposit data for one room: building and room names, owner id, start date, and a list of
 * OrderHouseCost lines.
 */
package com.ralvefen.houserent.client.entity.bean;

import java.util.List;

/**
 * 定金/合约金信息. downpay 为每天的定金, dj 为已付定金, 都是数字字符串.
 */
public class FroneContractMoney {
    private String build_name;
    private String name;
    /**
     * Text, so any arithmetic with dj needs parsing first, and a null or empty value cannot be
     * parsed.
     */
    private String downpay;
    private String owner_id;
    private String dj;
    private String begindate;
    private List<OrderHouseCost> cost;

    public String getBuild_name() {
        return build_name;
    }

    public String getName() {
        return name;
    }

    public String getDownpay() {
        return downpay;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public String getDj() {
        return dj;
    }

    public String getBegindate() {
        return begindate;
    }

    public List<OrderHouseCost> getCost() {
        return cost;
    }
}
