/*
 * Shows the renter-info layout with two ID-card images and an agreement row. onCreate binds those
 * views after the base class's setup. init and the back handler do nothing, and a click routed to
 * onClick only shows a 确认 message.
 */
package com.ralvefen.houserent.client.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralvefen.houserent.client.R;

/*
 * 实名认证 租客信息认证
 */
public class RenterInfoActivity extends AppActivity {

	@InjectView(R.id.id_card1)
	ImageView idCard1;
	@InjectView(R.id.id_card2)
	ImageView idCard2;
	@InjectView(R.id.check_agreement)
	RelativeLayout checkAgreement;

	@Override
	public void onFinishBack() {
		
	}

	@Override
	public void init(@Nullable Bundle savedInstanceState) {
		
	}

	@Override
	public int getActivityLayout() {
		return R.layout.activity_renter_info;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    ButterKnife.inject(this);
	}


	public void onClick(View view) {
		showTxt(this, "确认");
	}
}
