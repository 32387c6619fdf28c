/*
 * Displays the lease agreement layout with a toolbar and eleven text views bound by injection. No
 * code in the class sets their text, so what shows is what the layout holds.
 */
package com.ralvefen.houserent.client.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.InjectView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.view.widget.CnToolbar;

/**
 * 房屋租赁合同
 */

public class ShowAgreementActivity extends AppActivity {

    @InjectView(R.id.toolbar)
    CnToolbar toolbar;
    @InjectView(R.id.first_party)
    TextView firstParty;
    @InjectView(R.id.first_ID)
    TextView firstID;
    @InjectView(R.id.second_party)
    TextView secondParty;
    @InjectView(R.id.second_ID)
    TextView secondID;
    @InjectView(R.id.textView1)
    TextView textView1;
    @InjectView(R.id.textView2)
    TextView textView2;
    @InjectView(R.id.first_ID1)
    TextView firstID1;
    @InjectView(R.id.first_phone)
    TextView firstPhone;
    @InjectView(R.id.second_ID1)
    TextView secondID1;
    @InjectView(R.id.second_phone)
    TextView secondPhone;
    @InjectView(R.id.day)
    TextView day;


    /**
     * Takes no action, unlike the other screens here, whose onFinishBack calls finish().
     */
    @Override
    public void onFinishBack() {

    }

    /**
     * No toolbar title or data load is set up here, so the bound views keep their layout values.
     */
    @Override
    public void init(@Nullable Bundle savedInstanceState) {


    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_show_agreement;
    }
}
