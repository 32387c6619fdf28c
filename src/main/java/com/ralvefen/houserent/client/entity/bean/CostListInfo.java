/*
 * Read-only bill row; the month, the amount and the pay count are all text.
 */
package com.ralvefen.houserent.client.entity.bean;

/**
 * 账单列表条目. status "0"/"1" 为待支付.
 */
public class CostListInfo {
    private String id;
    private String name;
    private String bill_month;
    private String moneys;
    private String pay_nums;
    /**
     * The only public field, read and written directly with no getter; values other than "0" and
     * "1" count as not pending.
     */
    public String status;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBill_month() {
        return bill_month;
    }

    public String getMoneys() {
        return moneys;
    }

    public String getPay_nums() {
        return pay_nums;
    }
}
