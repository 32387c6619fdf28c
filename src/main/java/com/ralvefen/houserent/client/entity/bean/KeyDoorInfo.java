/*
 * Serializable item pairing a key name with an int image resource id. imgResId defaults to 0,
 * which is not a valid Android resource id.
 */
package com.ralvefen.houserent.client.entity.bean;

public class KeyDoorInfo extends BaseBean{
    // 钥匙
    String keyDoorName;
    // 钥匙图片
    int imgResId;

    public int getImgResId() {
        return imgResId;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public String getKeyDoorName() {
        return keyDoorName;
    }

    public void setKeyDoorName(String keyDoorName) {
        this.keyDoorName = keyDoorName;
    }
}
