/*
 * Response wrapper that carries a filepath string instead of a data field.
 */
package com.ralvefen.houserent.client.entity.bean;

public class ImgBase extends UrlBase {
    String filepath;

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }
}
