/*
 * Activity subclass whose back handler and init hook are empty, and whose getActivityLayout
 * returns 0 instead of a layout resource.
 */
package com.ralvefen.houserent.client.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

public class AccountNoticeActivity extends AppActivity {
    @Override
    public void onFinishBack() {

    }

    @Override
    public int getActivityLayout() {
        return 0;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {

    }
}
