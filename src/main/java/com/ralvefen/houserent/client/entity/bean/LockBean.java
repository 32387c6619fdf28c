/*
 * Read-only door lock record: lock id and number, expiry date, password and two name fields.
 */
package com.ralvefen.houserent.client.entity.bean;

/**
 * 门锁信息. pwd 为门锁密码, 未设置时为空.
 */
public class LockBean {
    private String lock_id;
    private String lock_no;
    private String enddate;
    /**
     * A non-empty check is enough to tell whether a password exists.
     */
    private String pwd;
    private String name;
    private String cname;

    public String getLock_id() {
        return lock_id;
    }

    public String getLock_no() {
        return lock_no;
    }

    public String getEnddate() {
        return enddate;
    }

    public String getPwd() {
        return pwd;
    }

    public String getName() {
        return name;
    }

    public String getCname() {
        return cname;
    }
}
