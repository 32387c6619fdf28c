/*
 * Response wrapper whose data is a list of CostListInfo; it is null until set.
 */
package com.ralvefen.houserent.client.entity.bean;

import java.util.List;

public class CostListInofResult extends UrlBase {
    List<CostListInfo> data;

    public List<CostListInfo> getData() {
        return data;
    }

    public void setData(List<CostListInfo> data) {
        this.data = data;
    }
}
