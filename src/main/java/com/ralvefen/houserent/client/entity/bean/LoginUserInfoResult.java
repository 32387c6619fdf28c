/*
 * Response wrapper whose data is a UserInfo, the same type LocalFile stores.
 */
package com.ralvefen.houserent.client.entity.bean;

public class LoginUserInfoResult extends UrlBase {

    UserInfo data;

    public UserInfo getData() {
        return data;
    }

    public void setData(UserInfo data) {
        this.data = data;
    }
}
