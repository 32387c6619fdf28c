/*
 * Stand-in for Umeng U-Share 6.x (com.umeng.socialize.weixin.view.WXCallbackActivity), written
 * from this app's calls: the page WeChat returns to after a share. The stand-in share does not
 * wait for WeChat's answer, so the page just closes.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
