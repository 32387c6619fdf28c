/*
 * Lazy-holder singleton that builds form parameter maps for wallet and bank-card requests. It
 * posts each map through one shared HttpServiceImp along with the caller's callback. Wallet and
 * card-list queries go to the shared Tenant_api/api path and are selected by api_name. Adding and
 * deleting a card use their own paths and send no api_name.
 */
package com.ralvefen.houserent.client.network.api;

import com.ralvefen.houserent.client.entity.bean.HttpListResult;
import com.ralvefen.houserent.client.entity.bean.MyWallet;
import com.ralvefen.houserent.client.entity.bean.UrlBase;
import com.ralvefen.houserent.client.entity.bean.UserBankCard;
import com.ralvefen.houserent.client.entity.bean.WalletDetail;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.network.HttpServiceImp;

import java.util.HashMap;
import java.util.Map;

public class WalletApi {

    private final HttpServiceImp mApiImp = new HttpServiceImp();

    private WalletApi() {
    }

    public static WalletApi get() {
        return InstanceHolder.sInstance;
    }

    /**
     * Initialised on the first get(), which gives one lazily created instance.
     */
    private static class InstanceHolder {
        private static final WalletApi sInstance = new WalletApi();
    }

    //获取我的钱包
    public void getMyWallet(DialogNetCallBack<MyWallet> callBack) {
        Map<String, Object> urlParm = new HashMap<>();
        urlParm.put("api_name", "get_useermoneys");
        mApiImp.httpPost("Tenant_api/api", urlParm, callBack);
    }

    //获取钱包详情
    public void getWalletDetails(int page, DialogNetCallBack<HttpListResult<WalletDetail>> callBack) {
        Map<String, Object> urlMap = new HashMap<>();
        urlMap.put("api_name", "get_wallet");
        // Page number for the paged wallet records, sent as field p; the caller supplies and
        // advances it.
        urlMap.put("p", page);
        mApiImp.httpPost("Tenant_api/api", urlMap, callBack);
    }

    //添加用户银行卡
    public void addBankCard(String username, String account, String addr_img, String bank_telephone_no, String bank_city, DialogNetCallBack<UrlBase> callBack) {
        Map<String, Object> urlMap = new HashMap<>();
        urlMap.put("username", username);
        urlMap.put("account", account);
        urlMap.put("addr_img", addr_img);
        urlMap.put("bank_telephone_no", bank_telephone_no);
        urlMap.put("bank_city", bank_city);
        // status is always sent as 1 when a card is added.
        urlMap.put("status", 1);
        mApiImp.httpPost("api/add_bank", urlMap, callBack);
    }

    //删除用户银行卡
    public void delectBankCard(int id, DialogNetCallBack<UrlBase> callBack) {
        Map<String, Object> urlMap = new HashMap<>();
        urlMap.put("id", id);
        // Unlike the Tenant_api/api calls, no api_name is sent here; the path alone selects the
        // action.
        mApiImp.httpPost("api/del_bank", urlMap, callBack);
    }

    //获取当前用户添加的银行卡信息
    public void getUserBankCard(DialogNetCallBack<HttpListResult<UserBankCard>> callBack) {
        Map<String, Object> urlMap = new HashMap<>();
        urlMap.put("api_name", "get_userbank");
        mApiImp.httpPost("Tenant_api/api", urlMap, callBack);
    }
}
