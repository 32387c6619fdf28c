/*
 * Plain public-field record; every value, amounts included, is kept as a String.
 */
package com.ralvefen.houserent.client.entity.bean;

public class WalletDetail {
    public String id;
    public String user_id;
    public String title;
    public String moneys;
    public String pay;
    public String time;
}
