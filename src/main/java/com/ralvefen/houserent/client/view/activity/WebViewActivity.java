/*
 * Loads a URL passed in the intent into a WebView with wide-viewport zoom settings. A progress bar
 * tracks loading, and the back key walks page history. The chrome client updates the bar and the
 * toolbar, and onCreate injects the two bound views.
 */
package com.ralvefen.houserent.client.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.utils.LogPlus;

public class WebViewActivity extends AppActivity {

    @InjectView(R.id.web_view)
    WebView mWebView;
    @InjectView(R.id.pager)
    ProgressBar mProgressBar;

    private String url;

    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // The URL arrives under the webUrl key and is loaded once, at the end of init.
        url = getIntent().getStringExtra("webUrl");
        LogPlus.e("webUrl = " + url);
        WebSettings settings = mWebView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        settings.setDisplayZoomControls(false);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Below 100 the bar shows progress. At 100 it is hidden and is not shown again for
                // later loads in this screen.
                if (newProgress < 100) {
                    mProgressBar.setProgress(newProgress);
                } else {
                    mProgressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                LogPlus.e("网页标题 = " + title);
                // The page's own title is only logged; the toolbar always shows the same fixed
                // text.
                setToolbarTitle("消息介绍");
            }
        });
        mWebView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first; on the first page it closes the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection here fills mWebView and mProgressBar through the generated injector.
        ButterKnife.inject(this);
    }
}
