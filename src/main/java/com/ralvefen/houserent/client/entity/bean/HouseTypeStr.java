/*
 * Wraps a room-type code in name and renders it as text through toString, splitting the number
 * into its hundreds, tens and units digits.
 */
package com.ralvefen.houserent.client.entity.bean;

import android.text.TextUtils;

public class HouseTypeStr {
    public HouseTypeStr() {
    }

    public HouseTypeStr(String name) {
        this.name = name;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return handRoomType(name);
    }

    // 百位：房，十位：室，个位：厅
    private String handRoomType(String roomType) {
        String type = "";
        // Null or empty name parses as 0, giving "0房0室0厅". Non-digit text makes Integer.parseInt
        // throw NumberFormatException.
        int intType = Integer.parseInt(TextUtils.isEmpty(roomType) ? "0" : roomType);
        // Example: for "312", roomNum is 3, shiNum is (312-300)/10 = 1 and tingNum is 312-300-10 =
        // 2, producing "3房1室2厅".
        int roomNum = intType / 100;
        int shiNum = (intType - roomNum * 100) / 10;
        int tingNum = intType - roomNum * 100 - shiNum * 10;
        if (roomNum >= 0) {
            type +=(roomNum + "房");
        }
        if (shiNum >= 0) {
            type +=(shiNum + "室");
        }
        if (tingNum >= 0) {
            type +=(tingNum + "厅");
        }
        if (TextUtils.isEmpty(type)){
            type = "暂无数据";
        }
        return type;
    }
}
