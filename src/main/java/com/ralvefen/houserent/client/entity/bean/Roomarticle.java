package com.ralvefen.houserent.client.entity.bean;

/**
 * 房间物品: HouseItem 的名称和数量, 加上 type ("1" 物品, "2" 家具, 其他) 和图片完整地址 hd_img.
 */
public class Roomarticle extends HouseItem {
    private String type;
    private String hd_img;

    public String getType() {
        return type;
    }

    public String getHd_img() {
        return hd_img;
    }
}
