/*
 * Shows orders as three swipeable fragment pages, kept in step with a three-button radio bar and a
 * sliding underline image. init binds the views, sizes the underline to a third of the screen,
 * fills the pager, then wires the listeners. Checking a radio button moves the pager. Scrolling
 * the pager moves the underline, and selecting a page checks the matching button. The index order
 * of the fragments, the radio cases and the page cases must therefore stay the same.
 */
package com.ralvefen.houserent.client.view.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.view.adapter.OrderVpagerAdapter;
import com.ralvefen.houserent.client.view.fragment.OrderAfContractFragment;
import com.ralvefen.houserent.client.view.fragment.OrderCheckFragment;
import com.ralvefen.houserent.client.view.fragment.OrderContractFragment;
import com.taldavel.libsly.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe：我的订单
 */

public class MyOrderActivity extends AppActivity {
    /**
     * Number of pages and of underline slots. It must equal the count of fragments added in
     * initViewPager, because both the underline width and its offset are divided by it.
     */
    private static final int PAGER_SIZE = 3;

    @InjectView(R.id.img_sc_line)
    ImageView imgScLine;
    @InjectView(R.id.rb_check_in)
    RadioButton rbCheckIn;
    @InjectView(R.id.cb_contract)
    RadioButton cbContract;
    @InjectView(R.id.cb_after_contract)
    RadioButton cbAfterContract;
    @InjectView(R.id.rg_order)
    RadioGroup rgOrder;
    @InjectView(R.id.view_pager)
    ViewPager viewPager;
    private int scrollViewWidth;
    OrderVpagerAdapter mAdapter;

    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // Binding comes first because every following step reads the injected views.
        ButterKnife.inject(this);
        initDefaultToolbar(R.string.tab_homepage_contract);
        setScLineWidth();
        initViewPager();
        initEvent();
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_my_order_actvitiy;
    }


    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new OrderCheckFragment());
        fragments.add(new OrderContractFragment());
        fragments.add(new OrderAfContractFragment());
        mAdapter = new OrderVpagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(0);
    }

    //设置滑动条的宽度
    private void setScLineWidth() {
        // Integer division: on a screen 1080 pixels wide the underline is 360 pixels wide, and any
        // remainder pixels are dropped.
        scrollViewWidth = ScreenUtils.getScreenWidth(this) / PAGER_SIZE;
        // The cast assumes the underline's parent is a FrameLayout. Any other parent throws
        // ClassCastException here and in onPageScrolled.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imgScLine.getLayoutParams();
        layoutParams.width = scrollViewWidth;
        imgScLine.setLayoutParams(layoutParams);
    }

    private void initEvent() {
        rgOrder.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Ids map to page indexes 0, 1 and 2, in the same order the fragments are added.
                // An unknown id leaves the page unchanged.
                switch (checkedId) {
                    case R.id.rb_check_in:
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.cb_contract:
                        viewPager.setCurrentItem(1);
                        break;
                    case R.id.cb_after_contract:
                        viewPager.setCurrentItem(2);
                        break;
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPagerListener());
    }

    private void getHeyue() {

    }


    class ViewPagerListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imgScLine.getLayoutParams();
            // The margin follows the scroll continuously. Position 1 with offset 0.5 on a
            // 1080-pixel screen gives 1.5 × 1080 / 3 = 540 pixels, halfway between the second and
            // third slots.
            layoutParams.leftMargin = (int) ((position + positionOffset) * ScreenUtils.getScreenWidth(MyOrderActivity.this) / PAGER_SIZE);
            imgScLine.setLayoutParams(layoutParams);
        }

        @Override
        public void onPageSelected(int position) {
            // Checking a button that is already checked does not change the group's selection.
            // Because of that, the radio listener and this listener settle instead of calling each
            // other in a loop.
            switch (position) {
                case 0:
                    rbCheckIn.setChecked(true);
                    break;
                case 1:
                    cbContract.setChecked(true);
                    break;
                case 2:
                    cbAfterContract.setChecked(true);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
