/*
 * Lazy-holder singleton that builds form parameter maps for two server calls. It passes each map,
 * with the caller's callback, to one shared HttpServiceImp. Both calls post to the same relative
 * path and differ only in the api_name field.
 */
package com.ralvefen.houserent.client.network;

import com.ralvefen.houserent.client.entity.bean.RentRoomList;
import com.ralvefen.houserent.client.entity.bean.RoomDetailsInfoResult;

import java.util.HashMap;
import java.util.Map;

public class NetApi {

    private final HttpServiceImp mApiImp = new HttpServiceImp();

    private NetApi() {
    }

    public static NetApi get() {
        return InstanceHolder.sInstance;
    }

    /**
     * The JVM initialises this holder on first access in get(), so the instance is created lazily
     * and only once.
     */
    private static class InstanceHolder {
        private static final NetApi sInstance = new NetApi();
    }

    //房源详情
    public void getHouseDetials(int houseId, DialogNetCallBack<RoomDetailsInfoResult> callBack) {
        Map<String, Object> urlParm = new HashMap<>();
        urlParm.put("api_name", "room_details");
        urlParm.put("id", houseId);
        mApiImp.httpPost("Tenant_api/api", urlParm, callBack);
    }

    //已发房源
    public void getRendedRoom(DialogNetCallBack<RentRoomList> callBack) {
        Map<String, Object> urlMap = new HashMap<>();
        urlMap.put("api_name", "list_house");
        mApiImp.httpPost("Tenant_api/api", urlMap, callBack);
    }


}
