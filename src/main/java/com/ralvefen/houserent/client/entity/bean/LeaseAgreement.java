/*
 * Read-only row of the lease list, with id, building, room and date range kept as strings.
 */
package com.ralvefen.houserent.client.entity.bean;

/**
 * 租赁合同列表条目. is_status 1 为有效.
 */
public class LeaseAgreement {
    private String id;
    private String build_name;
    private String name;
    private String begin_date;
    private String end_date;
    /**
     * An int, so a value that is never set reads as 0, which does not count as valid.
     */
    private int is_status;

    public String getId() {
        return id;
    }

    public String getBuild_name() {
        return build_name;
    }

    public String getName() {
        return name;
    }

    public String getBegin_date() {
        return begin_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public int getIs_status() {
        return is_status;
    }
}
