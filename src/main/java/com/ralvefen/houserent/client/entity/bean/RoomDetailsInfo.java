/*
 * Read-only detail record for one room. It groups identifiers, landlord and tenant contact fields,
 * images and description, layout and location, rent terms, two fee lists, renting options, the
 * start date, an article list and the favourite flag. Most values are strings, so callers must
 * parse numbers, dates and coordinates. area, changed_hands and joint_rent are numeric and read 0
 * if never set.
 */
package com.ralvefen.houserent.client.entity.bean;

import java.util.List;

/**
 * 房间详情. user* 为房东, fkuser* 为租客; is_order "1" 为已收藏; begindate 未签约时为空.
 */
public class RoomDetailsInfo {
    private String sid;
    private String contract_id;
    private String user_id;
    private String username;
    private String userimg;
    private String usermobile;
    private String fkusername;
    private String fkuserimg;
    private String fkusermobile;
    /**
     * One RoomImg per picture, each holding a relative path; the list may be null or empty.
     */
    private List<RoomImg> img;
    private String des;
    private String name;
    private String house_type;
    /**
     * A double, so an area like 45.5 keeps its fraction; RoomListData keeps area as a string
     * instead.
     */
    private double area;
    private String floor;
    private String build_floor;
    private String addr;
    /**
     * Latitude and longitude are text, so they must be parsed before any numeric use.
     */
    private String lat;
    private String lng;
    private String build_name;
    private String zone_id;
    private String message;
    private String monthrent;
    private String downpay;
    private String deposit;
    private String pay;
    /**
     * Both fee lists hold RoomCostItem, so the same name and unit rules apply to each.
     */
    private List<RoomCostItem> cost;
    private List<RoomCostItem> heye_cost;
    private String renting_time;
    private String renting_mode;
    /**
     * An int here, while ContractHouseData keeps changed_hands and joint_rent as strings, so the
     * same flag needs a different check in each class.
     */
    private int changed_hands;
    private int joint_rent;
    private String begindate;
    private List<Roomarticle> article;
    /**
     * A string flag, so only the text "1" means favourited; null or any other value does not.
     */
    private String is_order;

    public String getSid() {
        return sid;
    }

    public String getContract_id() {
        return contract_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public String getUserimg() {
        return userimg;
    }

    public String getUsermobile() {
        return usermobile;
    }

    public String getFkusername() {
        return fkusername;
    }

    public String getFkuserimg() {
        return fkuserimg;
    }

    public String getFkusermobile() {
        return fkusermobile;
    }

    public List<RoomImg> getImg() {
        return img;
    }

    public String getDes() {
        return des;
    }

    public String getName() {
        return name;
    }

    public String getHouse_type() {
        return house_type;
    }

    public double getArea() {
        return area;
    }

    public String getFloor() {
        return floor;
    }

    public String getBuild_floor() {
        return build_floor;
    }

    public String getAddr() {
        return addr;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getBuild_name() {
        return build_name;
    }

    public String getZone_id() {
        return zone_id;
    }

    public String getMessage() {
        return message;
    }

    public String getMonthrent() {
        return monthrent;
    }

    public String getDownpay() {
        return downpay;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getPay() {
        return pay;
    }

    public List<RoomCostItem> getCost() {
        return cost;
    }

    public List<RoomCostItem> getHeye_cost() {
        return heye_cost;
    }

    public String getRenting_time() {
        return renting_time;
    }

    public String getRenting_mode() {
        return renting_mode;
    }

    public int getChanged_hands() {
        return changed_hands;
    }

    public int getJoint_rent() {
        return joint_rent;
    }

    public String getBegindate() {
        return begindate;
    }

    public List<Roomarticle> getArticle() {
        return article;
    }

    public String getIs_order() {
        return is_order;
    }
}
