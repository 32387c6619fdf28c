/*
 * Static accessors for login state kept in the SPUtils key-value store: a token, a uid, a
 * first-login flag, a login flag, and the user profile stored as JSON. Each call looks up
 * RentApplication.getInstance() as its context, so it relies on that instance existing. The
 * getters pass defaults to SPUtils: an empty string for token and uid, true for the first-login
 * flag and false for the login flag.
 */
package com.ralvefen.houserent.client.entity.LocalFile;

import android.text.TextUtils;

import com.ralvefen.houserent.client.app.RentApplication;
import com.ralvefen.houserent.client.entity.bean.UserInfo;
import com.ralvefen.houserent.client.utils.GsonUtils;
import com.taldavel.libsly.utils.SPUtils;

public class LocalFile {

    public static final String TOKEN = "TOKEN";
    public static final String UID ="UID";
    public static final String FIST_LOGIN = "fistLoging";
    public static final String USER_INFO ="userinfo";
    public static final String VALIDITY ="validity";
    public static final String LOGIN_STATUS ="login_status";

    public static void setToken(String token){
        SPUtils.put(RentApplication.getInstance(),TOKEN,token);
    }

    public static String getToken(){
        return (String) SPUtils.get(RentApplication.getInstance(),TOKEN,"");
    }

    public static void setUid(String uid){
        SPUtils.put(RentApplication.getInstance(),UID,uid );
    }

    public static String getUid(){
        return (String) SPUtils.get(RentApplication.getInstance(),UID,"");
    }

    public static void setUserInfo(UserInfo userInfo){
        SPUtils.put(RentApplication.getInstance(),USER_INFO, GsonUtils.getInstance().toJson(userInfo));
    }

    public static void fistLogin(boolean flage){
        SPUtils.put(RentApplication.getInstance(),FIST_LOGIN,flage);
    }

    public static boolean isFistLogin(){
        // The cast unboxes the stored value as a Boolean; a value of another type under this key
        // throws ClassCastException.
        return (boolean) SPUtils.get(RentApplication.getInstance(),FIST_LOGIN,true);
    }

    /**
     * Never returns null: with no stored JSON it returns a fresh UserInfo, otherwise it parses the
     * JSON that setUserInfo wrote.
     */
    public static UserInfo getUserInfo(){
        String json = (String) SPUtils.get(RentApplication.getInstance(), USER_INFO,"");
        UserInfo userInfo ;
        if (TextUtils.isEmpty(json)){
            userInfo = new UserInfo();
        }else {
            userInfo = GsonUtils.getInstance().fromJson(json, UserInfo.class);
        }

        return userInfo;
    }
    /**
     * 保存登录状态
     */
    public static void saveLoginStatus(boolean isLogin) {
        SPUtils.put(RentApplication.getInstance(), LOGIN_STATUS, isLogin);
    }

    public static boolean getLoginStatus() {
        return (boolean)SPUtils.get(RentApplication.getInstance(),LOGIN_STATUS, false);
    }
}
