/*
 * Read-only price band; its bounds are strings, so the "0" meaning no limit has to be matched as
 * text.
 */
package com.ralvefen.houserent.client.entity.bean;

/**
 * 价格区间. start_price 或 end_price 为 "0" 表示不限.
 */
public class PriceRanger {
    private String id;
    private String start_price;
    private String end_price;

    public String getId() {
        return id;
    }

    public String getStart_price() {
        return start_price;
    }

    public String getEnd_price() {
        return end_price;
    }
}
