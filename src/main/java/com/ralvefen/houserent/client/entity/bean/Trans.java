/*
 * Serializable mutable record of one transaction with twenty-eight fields: ids for the
 * transaction, house, owner and customer, type and status codes, several dates and times kept as
 * text, amounts split between a String moneys and float downpay and area, int flags, and names for
 * owner, customer and building. Each accessor only reads or writes its own field, with no
 * validation or conversion.
 */
package com.ralvefen.houserent.client.entity.bean;

import java.io.Serializable;

/**
 * Default serialization covers every instance field, including customer_id declared further down,
 * so renaming or retyping any field breaks reading older serialized instances.
 */
public class Trans implements Serializable{

	/**
	 * id is an int while trans_no is a String; nothing here keeps the two in step.
	 */
	private int id;
	private String name;
	private int t_type;
	/**
	 * trans_date, begin_date, end_date, renting_time, paytime and createtime are all plain strings
	 * with no format enforced, so ordering or comparing them needs parsing by the caller.
	 */
	private String trans_date;
	/**
	 * moneys is text while downpay and area are floats; code converting moneys must handle null
	 * and unparsable text.
	 */
	private String moneys;
	private int status;
	private String begin_date;
	private String end_date;
	private String renting_time;
	private String paytime;
	/**
	 * An unset holddays reads zero, which cannot be told apart from a real zero.
	 */
	private int holddays;
	private String confirm;
	/**
	 * As a float, downpay cannot hold many decimal amounts exactly; for example 0.1f is not
	 * exactly 0.1, so sums of such values can drift.
	 */
	private float downpay;
	private String createtime;
	private String creater;
	/**
	 * is_relet, is_tz and is_wy are ints, not booleans, so any int is accepted; nothing limits
	 * them to 0 or 1.
	 */
	private int is_relet;
	private int is_tz;
	private int house_type;
	private String renting_mode;
	private int is_wy;
	private String owner_name;
	private String custer_name;
	private String build_name;
	private float area;
	private String trans_no;
	private int house_id;
	private int owner_id;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	
	public String getTrans_no() {
		return trans_no;
	}
	public void setTrans_no(String trans_no) {
		this.trans_no = trans_no;
	}
	public int getHouse_id() {
		return house_id;
	}
	public void setHouse_id(int house_id) {
		this.house_id = house_id;
	}
	public int getOwner_id() {
		return owner_id;
	}
	public void setOwner_id(int owner_id) {
		this.owner_id = owner_id;
	}
	/**
	 * Though declared between accessors, customer_id is an ordinary instance field and part of the
	 * serialized state.
	 */
	private int customer_id;
	public int getCustomer_id() {
		return customer_id;
	}
	public void setCustomer_id(int customer_id) {
		this.customer_id = customer_id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getT_type() {
		return t_type;
	}
	public void setT_type(int t_type) {
		this.t_type = t_type;
	}
	
	public String getTrans_date() {
		return trans_date;
	}
	public void setTrans_date(String trans_date) {
		this.trans_date = trans_date;
	}
	public String getMoneys() {
		return moneys;
	}
	public void setMoneys(String moneys) {
		this.moneys = moneys;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	
	public String getBegin_date() {
		return begin_date;
	}
	public void setBegin_date(String begin_date) {
		this.begin_date = begin_date;
	}
	public String getEnd_date() {
		return end_date;
	}
	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}
	public String getRenting_time() {
		return renting_time;
	}
	public void setRenting_time(String renting_time) {
		this.renting_time = renting_time;
	}
	public String getPaytime() {
		return paytime;
	}
	public void setPaytime(String paytime) {
		this.paytime = paytime;
	}
	
	public int getHolddays() {
		return holddays;
	}
	public void setHolddays(int holddays) {
		this.holddays = holddays;
	}
	public String getConfirm() {
		return confirm;
	}
	public void setConfirm(String confirm) {
		this.confirm = confirm;
	}
	
	public float getDownpay() {
		return downpay;
	}
	public void setDownpay(float downpay) {
		this.downpay = downpay;
	}
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public String getCreater() {
		return creater;
	}
	public void setCreater(String creater) {
		this.creater = creater;
	}
	public int getIs_relet() {
		return is_relet;
	}
	public void setIs_relet(int is_relet) {
		this.is_relet = is_relet;
	}
	
	public int getIs_tz() {
		return is_tz;
	}
	public void setIs_tz(int is_tz) {
		this.is_tz = is_tz;
	}
	public int getHouse_type() {
		return house_type;
	}
	public void setHouse_type(int house_type) {
		this.house_type = house_type;
	}
	public String getRenting_mode() {
		return renting_mode;
	}
	public void setRenting_mode(String renting_mode) {
		this.renting_mode = renting_mode;
	}
	public int getIs_wy() {
		return is_wy;
	}
	public void setIs_wy(int is_wy) {
		this.is_wy = is_wy;
	}
	public String getOwner_name() {
		return owner_name;
	}
	public void setOwner_name(String owner_name) {
		this.owner_name = owner_name;
	}
	public String getCuster_name() {
		return custer_name;
	}
	public void setCuster_name(String custer_name) {
		this.custer_name = custer_name;
	}
	public String getBuild_name() {
		return build_name;
	}
	public void setBuild_name(String build_name) {
		this.build_name = build_name;
	}
	public float getArea() {
		return area;
	}
	public void setArea(float area) {
		this.area = area;
	}

}
