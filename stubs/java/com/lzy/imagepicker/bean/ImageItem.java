/*
 * Stand-in for ImagePicker (com.lzy.imagepicker.bean.ImageItem), written from this app's calls: one
 * picked picture, read back through its file path.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    public String path;

    public ImageItem(String path) {
        this.path = path;
    }
}
