/*
 * Serializable mutable record of bill-related values: bill id and month, house id, cost type,
 * caltype and cost id codes, a cost name, and three amounts. Every getter and setter reads or
 * writes its field as is, with no checks, so an unset instance reads 0, 0.0f or null.
 */
package com.ralvefen.houserent.client.entity.bean;

import java.io.Serializable;

/**
 * The default serialized form is built from these fields, so renaming or retyping one stops older
 * serialized instances from being read back.
 */
public class Pays implements Serializable{
	
	private int bill_id;
	private String bill_month;
	private int house_id;
	private int cost_type;
	private int caltype;
	private int cost_id;
	private String cost_name;
	/**
	 * moneys is a float but update_moneys is text, so callers must parse or format to move a value
	 * between them.
	 */
	private float moneys;
	private String update_moneys;
	private int trans_id;
	/**
	 * Nothing here computes cal_moneys from moneys; each is set on its own.
	 */
	private float cal_moneys;
	
	
	public float getCal_moneys() {
		return cal_moneys;
	}
	public void setCal_moneys(float cal_moneys) {
		this.cal_moneys = cal_moneys;
	}
	public int getBill_id() {
		return bill_id;
	}
	public void setBill_id(int bill_id) {
		this.bill_id = bill_id;
	}
	public String getBill_month() {
		return bill_month;
	}
	public void setBill_month(String bill_month) {
		this.bill_month = bill_month;
	}
	public int getHouse_id() {
		return house_id;
	}
	public void setHouse_id(int house_id) {
		this.house_id = house_id;
	}
	public int getTrans_id() {
		return trans_id;
	}
	public void setTrans_id(int trans_id) {
		this.trans_id = trans_id;
	}
	public int getCost_type() {
		return cost_type;
	}
	public void setCost_type(int cost_type) {
		this.cost_type = cost_type;
	}
	public int getCaltype() {
		return caltype;
	}
	public void setCaltype(int caltype) {
		this.caltype = caltype;
	}
	public int getCost_id() {
		return cost_id;
	}
	public void setCost_id(int cost_id) {
		this.cost_id = cost_id;
	}
	public String getCost_name() {
		return cost_name;
	}
	public void setCost_name(String cost_name) {
		this.cost_name = cost_name;
	}
	public float getMoneys() {
		return moneys;
	}
	public void setMoneys(float moneys) {
		this.moneys = moneys;
	}
	public String getUpdate_moneys() {
		return update_moneys;
	}
	public void setUpdate_moneys(String update_moneys) {
		this.update_moneys = update_moneys;
	}


}
