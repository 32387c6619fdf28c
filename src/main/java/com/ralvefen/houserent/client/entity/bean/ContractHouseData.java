/*
 * Read-only row of the contract list: an int contract id, a string house id and address fields, a
 * set of string flags and an int counter. The flags stay strings, so a caller has to compare text
 * such as "1" and cope with null.
 */
package com.ralvefen.houserent.client.entity.bean;

/**
 * 合约列表条目. id 为合约 id; is_zz/is_hz/is_tz/is_wy/t_type/changed_hands/joint_rent 为 "0"/"1".
 */
public class ContractHouseData {
    /**
     * An int, unlike house_id which is a String, so the two ids cannot be compared directly.
     */
    private int id;
    private String house_id;
    private String city;
    private String build_name;
    private String name;
    private String house_type;
    private String area;
    private String addr;
    private String img;
    private String flag;
    private String usermobile;
    private String is_zz;
    private String is_hz;
    private String is_tz;
    private String is_wy;
    private String t_type;
    private String changed_hands;
    private String joint_rent;
    /**
     * An int count rather than a flag string, so it is 0 if never assigned.
     */
    private int zz_count;

    public int getId() {
        return id;
    }

    public String getHouse_id() {
        return house_id;
    }

    public String getCity() {
        return city;
    }

    public String getBuild_name() {
        return build_name;
    }

    public String getName() {
        return name;
    }

    public String getHouse_type() {
        return house_type;
    }

    public String getArea() {
        return area;
    }

    public String getAddr() {
        return addr;
    }

    public String getImg() {
        return img;
    }

    public String getFlag() {
        return flag;
    }

    public String getUsermobile() {
        return usermobile;
    }

    public String getIs_zz() {
        return is_zz;
    }

    public String getIs_hz() {
        return is_hz;
    }

    public String getIs_tz() {
        return is_tz;
    }

    public String getIs_wy() {
        return is_wy;
    }

    public String getT_type() {
        return t_type;
    }

    public String getChanged_hands() {
        return changed_hands;
    }

    public String getJoint_rent() {
        return joint_rent;
    }

    public int getZz_count() {
        return zz_count;
    }
}
