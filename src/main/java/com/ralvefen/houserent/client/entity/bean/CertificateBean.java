/*
 * Read-only row of a voucher list; the amount and date are strings, so formatting or parsing is
 * left to callers.
 */
package com.ralvefen.houserent.client.entity.bean;

/**
 * 凭证列表条目
 */
public class CertificateBean {
    private String id;
    private String name;
    private String moneys;
    private String o_name;
    private String cash_date;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMoneys() {
        return moneys;
    }

    public String getO_name() {
        return o_name;
    }

    public String getCash_date() {
        return cash_date;
    }
}
