/*
 * Immutable event built from a type and an error code; only errCode has a getter.
 */
package com.ralvefen.houserent.client.entity.bean;

/**
 * 微信支付结果 (EventBus). errCode 0 为成功.
 */
public class WeiXinMessageEvent {
    private int type;
    private int errCode;

    public WeiXinMessageEvent(int type, int errCode) {
        this.type = type;
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
