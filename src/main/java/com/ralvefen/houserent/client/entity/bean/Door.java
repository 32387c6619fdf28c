/*
 * Read-only access record with room, time, mode, an explanation and a state field named statue,
 * all kept as strings.
 */
package com.ralvefen.houserent.client.entity.bean;

/**
 * 门禁信息
 */
public class Door {
    private String room;
    private String time;
    private String mode;
    private String explain;
    private String statue;

    public String getRoom() {
        return room;
    }

    public String getTime() {
        return time;
    }

    public String getMode() {
        return mode;
    }

    public String getExplain() {
        return explain;
    }

    public String getStatue() {
        return statue;
    }
}
