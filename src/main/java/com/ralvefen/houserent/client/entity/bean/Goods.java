package com.ralvefen.houserent.client.entity.bean;

/**
 * 续约信息里的物品. type 1 家具, 2 电器, 3 其他.
 */
public class Goods {
    /**
     * An int, unlike Roomarticle's string type, so the codes 1, 2 and 3 are compared as numbers.
     */
    private int type;
    private String name;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
