package com.ralvefen.houserent.client.entity.bean;

import java.io.Serializable;

/**
 * Serializable payment option with a name, a type, a bank id, an account, an image address and an
 * isCheck selection flag.
 */
public class PaymentBean implements Serializable {

    public String name;
    public int type;
    public int bankid;
    public String account;
    public String addr_img;
    public boolean isCheck;

    /**
     * Prints all six fields in declaration order, for example PaymentBean{name='x', type=1,
     * bankid=2, account='a', addr_img='null', isCheck=false}.
     */
    @Override
    public String toString() {
        return "PaymentBean{" +
                "name='" + name + '\'' +
                ", type=" + type +
                ", bankid=" + bankid +
                ", account='" + account + '\'' +
                ", addr_img='" + addr_img + '\'' +
                ", isCheck=" + isCheck +
                '}';
    }
}
