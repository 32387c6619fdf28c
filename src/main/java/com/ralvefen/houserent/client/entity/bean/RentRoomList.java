/*
 * UrlBase subclass with a public time string and a RendedRoomBean list.
 */
package com.ralvefen.houserent.client.entity.bean;

import java.util.List;

public class RentRoomList extends UrlBase {
    public String time;
    public List<RendedRoomBean> data;

}
