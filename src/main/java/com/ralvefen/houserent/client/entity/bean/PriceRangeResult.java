/*
 * UrlBase subclass carrying a PriceRanger list; getData returns the field as is, possibly null.
 */
package com.ralvefen.houserent.client.entity.bean;

import java.util.List;

public class PriceRangeResult extends UrlBase {
	public List<PriceRanger> data;

	public List<PriceRanger> getData() {
		return data;
	}

	public void setData(List<PriceRanger> data) {
		this.data = data;
	}
	

}
