package com.ralvefen.houserent.client.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * Activity that inherits all WeChat callback handling from WXCallbackActivity and adds no members
 * of its own.
 */
public class WXEntryActivity extends WXCallbackActivity {
}
