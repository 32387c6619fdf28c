/*
 * Data for a house detail screen, Serializable through BaseBean: a name, a list of image URLs with
 * a list of image titles, a float rating, an int price and a single image URL. Nothing here keeps
 * houseImgList and imgTitleList the same length, so code that pairs them by index must check both
 * sizes. The fields are package-private, so classes in the same package can set them without the
 * setters.
 */
package com.ralvefen.houserent.client.entity.bean;

import java.util.List;

public class HouseDetailInfo extends BaseBean {
    // 房屋名称
    String houseName;
    // 房屋图片 list
    List<String> houseImgList;
    // 图片描述
    List<String> imgTitleList;
    // 评分
    float ratingNumber;
    // 房屋价格
    int housePrice;
    // 图片URL
    String imgUrl;

    public List<String> getHouseImgList() {
        return houseImgList;
    }

    public void setHouseImgList(List<String> houseImgList) {
        this.houseImgList = houseImgList;
    }

    public List<String> getImgTitleList() {
        return imgTitleList;
    }

    public void setImgTitleList(List<String> imgTitleList) {
        this.imgTitleList = imgTitleList;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public float getRatingNumber() {
        return ratingNumber;
    }

    public void setRatingNumber(float ratingNumber) {
        this.ratingNumber = ratingNumber;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getHousePrice() {
        return housePrice;
    }

    public void setHousePrice(int housePrice) {
        this.housePrice = housePrice;
    }
}
