package com.ralvefen.houserent.client.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.WeiXinMessageEvent;
import com.ralvefen.houserent.client.utils.LogPlus;
import com.ralvefen.houserent.client.view.activity.AppActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives WeChat SDK results and passes them on to the rest of the app. init creates the IWXAPI
 * handle and hands it the Intent that launched the activity, and onNewIntent does the same for any
 * Intent delivered later. The SDK then calls back into onResp, which logs the response type and
 * error code, posts them as a WeiXinMessageEvent on the default EventBus, and closes the activity.
 */
public class WXPayEntryActivity extends AppActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onFinishBack() {

    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_wx_pay;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this Intent instead of the one that first
        // launched the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        LogPlus.e("支付 == " + resp.getType() + "支付状态 == " + resp.errCode + " errStr == " + resp.errStr);
        WeiXinMessageEvent weiXinMessageEvent = new WeiXinMessageEvent(resp.getType(), resp.errCode);
        // Subscribers on the default EventBus get only the type and error code, because errStr is
        // logged but not put into the event.
        EventBus.getDefault().post(weiXinMessageEvent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
