/*
 * Mutable holder of four choices: area, room source and rent room type as strings, and a price as
 * a PriceRanger object. The accessors do no checks, so any of them may be null.
 */
package com.ralvefen.houserent.client.entity.bean;

/**
 * 选房界面实体类
 * 
 *
 */
public class RoomSelectInfo {
	String area;
	String roomSource;
	PriceRanger price;
	String rentRoomType;

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getRoomSource() {
		return roomSource;
	}

	public void setRoomSource(String roomSource) {
		this.roomSource = roomSource;
	}

	public PriceRanger getPrice() {
		return price;
	}

	public void setPrice(PriceRanger price) {
		this.price = price;
	}

	public String getRentRoomType() {
		return rentRoomType;
	}

	public void setRentRoomType(String rentRoomType) {
		this.rentRoomType = rentRoomType;
	}

}
