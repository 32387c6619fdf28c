/*
 * Holds five settings, all as strings: id, diposit, overdue_stopopen, billdate and ding_days.
 * Because every value is text, callers must parse numbers or dates themselves and handle null,
 * which each getter returns until its setter has run.
 */
package com.ralvefen.houserent.client.entity.bean;

public class SystemParm{

	
	private String id;
	private String diposit;
	private String overdue_stopopen;
	private String billdate;
	private String ding_days;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getDiposit() {
		return diposit;
	}
	public void setDiposit(String diposit) {
		this.diposit = diposit;
	}
	public String getOverdue_stopopen() {
		return overdue_stopopen;
	}
	public void setOverdue_stopopen(String overdue_stopopen) {
		this.overdue_stopopen = overdue_stopopen;
	}
	public String getBilldate() {
		return billdate;
	}
	public void setBilldate(String billdate) {
		this.billdate = billdate;
	}
	public String getDing_days() {
		return ding_days;
	}
	public void setDing_days(String ding_days) {
		this.ding_days = ding_days;
	}
}
