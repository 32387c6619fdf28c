/*
 * Response wrapper whose data is one HouseHeTong; it is null until set.
 */
package com.ralvefen.houserent.client.entity.bean;

public class HouseHeTongResult extends UrlBase {
    HouseHeTong data;

    public HouseHeTong getData() {
        return data;
    }

    public void setData(HouseHeTong data) {
        this.data = data;
    }
}
