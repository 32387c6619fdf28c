/*
 * Holds two lists of HouseItem, wuping and jiaju, with plain accessors. The jiaju field is
 * declared after its accessors but works the same way as wuping.
 */
package com.ralvefen.houserent.client.entity.bean;

import java.util.List;

public class HouseArticle {
    private List<HouseItem> wuping;

    public List<HouseItem> getWuping() {
        return wuping;
    }

    public void setWuping(List<HouseItem> wuping) {
        this.wuping = wuping;
    }

    public List<HouseItem> getJiaju() {
        return jiaju;
    }

    public void setJiaju(List<HouseItem> jiaju) {
        this.jiaju = jiaju;
    }

    private List<HouseItem> jiaju;

}
