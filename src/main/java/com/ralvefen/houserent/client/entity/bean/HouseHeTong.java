/*
 * House data for a contract: two party names, the house type, two int flags, the name and area,
 * the building, the article lists through HouseArticle, a list of HouseCost and a contract id.
 * Only getArea changes a value on the way out; every other getter returns the field exactly as
 * set.
 */
package com.ralvefen.houserent.client.entity.bean;

import android.text.TextUtils;

import java.util.List;

public class HouseHeTong {

    private String fd_name;
    private String fk_name;
    private String house_type;
    /**
     * changed_hands, joint_rent, build_id and id are ints and stay 0 if never set.
     */
    private int changed_hands;
    private int joint_rent;
    private String name;
    private String area;
    private int build_id;
    private int id;
    private String build_name;
    /**
     * article and cost are null until set; their getters do not substitute empty values.
     */
    private HouseArticle article;
    private List<HouseCost> cost;
    private String contract_id;

    public String getFd_name() {
        return fd_name;
    }

    public void setFd_name(String fd_name) {
        this.fd_name = fd_name;
    }

    public String getFk_name() {
        return fk_name;
    }

    public void setFk_name(String fk_name) {
        this.fk_name = fk_name;
    }

    public int getChanged_hands() {
        return changed_hands;
    }

    public void setChanged_hands(int changed_hands) {
        this.changed_hands = changed_hands;
    }

    public int getJoint_rent() {
        return joint_rent;
    }

    public void setJoint_rent(int joint_rent) {
        this.joint_rent = joint_rent;
    }

    public String getHouse_type() {
        return house_type;
    }

    public void setHouse_type(String house_type) {
        this.house_type = house_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getArea() {
        // TextUtils.isEmpty is true only for null or length 0. So null or "" gives "0", "85.5"
        // passes through, and " " also passes through unchanged.
        return TextUtils.isEmpty(area)?"0":area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getBuild_id() {
        return build_id;
    }

    public void setBuild_id(int build_id) {
        this.build_id = build_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBuild_name() {
        return build_name;
    }

    public void setBuild_name(String build_name) {
        this.build_name = build_name;
    }

    public HouseArticle getArticle() {
        return article;
    }

    public void setArticle(HouseArticle article) {
        this.article = article;
    }

    public List<HouseCost> getCost() {
        return cost;
    }

    public void setCost(List<HouseCost> cost) {
        this.cost = cost;
    }

    public String getContract_id() {
        return contract_id;
    }

    public void setContract_id(String contract_id) {
        this.contract_id = contract_id;
    }


}
