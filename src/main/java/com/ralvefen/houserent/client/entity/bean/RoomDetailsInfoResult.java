/*
 * UrlBase subclass wrapping one RoomDetailsInfo; getData returns it unchanged, or null if never
 * set.
 */
package com.ralvefen.houserent.client.entity.bean;

/**
 * 房间详情
 * 
 *
 */
public class RoomDetailsInfoResult extends UrlBase{
	RoomDetailsInfo data;

	public RoomDetailsInfo getData() {
		return data;
	}

	public void setData(RoomDetailsInfo data) {
		this.data = data;
	}
	
}
