/*
 * Routes back-key presses to the subclass onFinishBack while still passing the key to the
 * framework; the back key is swallowed instead when canBack is false.
 */
package com.ralvefen.houserent.client.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

public abstract class BaseActivity extends FragmentActivity {
    private boolean canBack = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // swallow the back key when going back is disabled
        if (keyCode == KeyEvent.KEYCODE_BACK && !canBack) {
            return true;
        }
        // Only the first event of a held key calls onFinishBack, so auto-repeat does not call it
        // again. The event still goes to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onFinishBack();
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    public abstract void onFinishBack();
}
