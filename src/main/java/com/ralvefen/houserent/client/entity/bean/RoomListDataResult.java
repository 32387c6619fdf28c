/*
 * UrlBase subclass holding a list of RoomListData, whose getter never returns null.
 */
package com.ralvefen.houserent.client.entity.bean;

import java.util.ArrayList;
import java.util.List;

public class RoomListDataResult extends UrlBase {
	List<RoomListData> data;
	
	public List<RoomListData> getData() {
		// When data is null, each call returns a fresh empty list, so items added to it are never
		// stored in data.
		return data==null?new ArrayList<RoomListData>():data;
	}

	public void setData(List<RoomListData> data) {
		this.data = data;
	}


	

}
