/*
 * Mutable payment record; money is a whole int, so it cannot hold fractional amounts.
 */
package com.ralvefen.houserent.client.entity.bean;

/**
 * 缴费记录: 金额和时间.
 */
public class QuickPay {
    private int money;
    private String time;

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
