/*
 * A bank entry shown through the four corner getters of BaseItem, and Serializable so it can be
 * written with Java serialization.
 */
package com.ralvefen.houserent.client.entity.bean;

import com.ralvefen.houserent.client.entity.infc.BaseItem;

import java.io.Serializable;

public class BankBean implements BaseItem, Serializable {
    public String bank_type;
    public String id;
    public String bank_name;
    public String status;
    /**
     * Typed Object, so it takes whatever form the source gives; check its type before use.
     */
    public Object img ;
    public String type;

    @Override
    public String getTopLeft() {
        return "中国农业银行  ****7539";
    }

    @Override
    public String getTopRight() {
        return null;
    }

    @Override
    public String getBottomLeft() {
        return null;
    }

    @Override
    public String getBottomRight() {
        return null;
    }
}
