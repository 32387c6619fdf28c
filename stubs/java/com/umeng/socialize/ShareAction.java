/*
 * Stand-in for Umeng U-Share 6.x (com.umeng.socialize.ShareAction), written from this app's calls.
 * A plain stand-in of the share service: share() reports onStart, then hands the text and link to
 * the WeChat app as a plain-text share and reports onResult, or, on a phone without WeChat (as
 * here), reports onError. Callbacks come on the main thread after share() returns.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private final Activity activity;
    private SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
    private String text = "";
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart(platform);
                }
                Intent intent = new Intent(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .setPackage(WECHAT_PACKAGE)
                        .putExtra(Intent.EXTRA_TEXT, web == null ? text : web.toText());
                if (intent.resolveActivity(activity.getPackageManager()) == null) {
                    if (listener != null) {
                        listener.onError(platform, new Throwable("没有安装微信"));
                    }
                    return;
                }
                activity.startActivity(intent);
                if (listener != null) {
                    listener.onResult(platform);
                }
            }
        });
    }
}
