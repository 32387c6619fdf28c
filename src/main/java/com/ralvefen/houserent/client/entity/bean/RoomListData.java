/*
 * Read-only row of the room list, with id, location, layout, area, rent, renting mode, first image
 * and a contact mobile, all as strings. Unlike RoomDetailsInfo, area is text here and the images
 * come down to one path, so a list row cannot supply the full gallery.
 */
package com.ralvefen.houserent.client.entity.bean;

/**
 * 房源列表条目. renting_mode 为 "直租"/"合租"/"转租", firstImg 为首张图片的相对路径.
 */
public class RoomListData {
    private String id;
    private String city;
    private String build_name;
    private String name;
    private String house_type;
    private String area;
    private String addr;
    /**
     * Text, so a numeric sort or filter must parse it first.
     */
    private String monthrent;
    private String renting_mode;
    private String firstImg;
    private String usermobile;

    public String getId() {
        return id;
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

    public String getMonthrent() {
        return monthrent;
    }

    public String getRenting_mode() {
        return renting_mode;
    }

    public String getFirstImg() {
        return firstImg;
    }

    public String getUsermobile() {
        return usermobile;
    }
}
