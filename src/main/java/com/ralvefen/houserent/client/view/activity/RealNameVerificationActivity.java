/*
 * Declares an AppActivity whose overrides have empty bodies, an empty Onclick, and a
 * getActivityLayout that returns 0.
 */
package com.ralvefen.houserent.client.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**实名认证
 */

public class RealNameVerificationActivity extends AppActivity {


    public void Onclick(){

    }
    @Override
    public void onFinishBack() {

    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public int getActivityLayout() {
        return 0;
    }
}
