/*
 * Holds one package-private int is_rz with accessors, zero until set.
 */
package com.ralvefen.houserent.client.entity.bean;

public class RealNameBean {

    int is_rz;


    public int getIs_rz() {
        return is_rz;
    }

    public void setIs_rz(int is_rz) {
        this.is_rz = is_rz;
    }
}
