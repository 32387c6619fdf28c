/*
 * Persists app data in shared preferences through SPUtils with the application context. Objects
 * are stored as Gson JSON strings under fixed keys and read back from them. Readers pass an empty
 * string as the default. A missing key therefore yields null for the rent-room object and an empty
 * list for price ranges and house types. The push token is stored as a plain string and comes back
 * empty when unset.
 */
package com.ralvefen.houserent.client.utils;

import android.text.TextUtils;

import com.ralvefen.houserent.client.app.RentApplication;
import com.ralvefen.houserent.client.entity.bean.HouseTypeResult;
import com.ralvefen.houserent.client.entity.bean.PriceRanger;
import com.ralvefen.houserent.client.entity.bean.RentRoomList;
import com.google.gson.reflect.TypeToken;
import com.taldavel.libsly.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class FileSpUtils {
    public static final String VER_ID_CARD = "VER_ID_CARD";

    public static final String RENT_ROOM = "RENT_ROOM";

    public static final String PRICE_RANGE = "PRICE_RANGE";

    public static final String HOUSE_TYPE = "HOUSE_TYPE";

    public static final String PUSH_DEVICE_TOKNE = "you_meng_push_device_token";

    public static void saveRentRoom(RentRoomList bean){
        SPUtils.put(RentApplication.getInstance(), RENT_ROOM, GsonUtils.toJson(bean));
    }

    public static RentRoomList getRentRoom(){
        String json = (String) SPUtils.get(RentApplication.getInstance(), RENT_ROOM, "");
        // A stored empty string is treated the same as a missing key and gives null.
        return !TextUtils.isEmpty(json) ? GsonUtils.fromJson(json, RentRoomList.class) : null;
    }
    public static void savePriceRange(List<PriceRanger> data){
        SPUtils.put(RentApplication.getInstance(), PRICE_RANGE, GsonUtils.toJson(data));
    }

    public static List<PriceRanger> getPriceRange(){
        String json = (String) SPUtils.get(RentApplication.getInstance(), PRICE_RANGE, "");
        List<PriceRanger> priceRangerList ;
        if (TextUtils.isEmpty(json)){
             priceRangerList = new ArrayList<>();
        }else {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // PriceRanger objects instead of generic maps.
            priceRangerList =  GsonUtils.getInstance().fromJson(json,new TypeToken<List<PriceRanger>>() {
            }.getType());
        }
        return priceRangerList;
    }
    public static void saveHouseType(List<HouseTypeResult.HouseType> data){
        SPUtils.put(RentApplication.getInstance(), HOUSE_TYPE, GsonUtils.toJson(data));
    }

    public static List<HouseTypeResult.HouseType>  getHouseType(){
        String json = (String) SPUtils.get(RentApplication.getInstance(), HOUSE_TYPE, "");
        // Starts as an empty list, so a missing key returns it unchanged.
        List<HouseTypeResult.HouseType> houseTypeList = new ArrayList<>();
        if (!TextUtils.isEmpty(json)){
            houseTypeList = GsonUtils.getInstance().fromJson(json,new TypeToken<List<HouseTypeResult.HouseType>>() {
            }.getType());
        }
        return houseTypeList;
    }

    public static void savePushDeviceToken(String deviceToken){
        SPUtils.put(RentApplication.getInstance(), PUSH_DEVICE_TOKNE, deviceToken);
    }

    public static String  getPushDeviceToken(){
        return (String) SPUtils.get(RentApplication.getInstance(), PUSH_DEVICE_TOKNE, "");
    }

}
