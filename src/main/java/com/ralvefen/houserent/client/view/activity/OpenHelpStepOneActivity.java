/*
 * First step of the unlock help flow. It disconnects every Bluetooth device held by BleManager,
 * plays the help animation into an image view through Glide, and sets up a view pager over a
 * fragment list.
 */
package com.ralvefen.houserent.client.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.clj.fastble.BleManager;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.RendedRoomBean;
import com.ralvefen.houserent.client.view.adapter.ViewPageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe：开锁帮助
 */

public class OpenHelpStepOneActivity extends AppActivity {
    @InjectView(R.id.middle_item)
    TextView mMiddleItem;

    @InjectView(R.id.view_pager)
    ViewPager mViewPager;
    @InjectView(R.id.img_gif)
    ImageView mImgGif;
    private ViewPageAdapter mPageAdapter;
    /**
     * Handed to the adapter in init as its page source.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_open_help_step_one;
    }

    public static Intent newIntent(Activity fromActivity, RendedRoomBean bean) {
        return new Intent(fromActivity, OpenHelpStepOneActivity.class);
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initDefaultToolbar(R.string.kaimenbangzhu);
        // The cast yields null when no bean extra was put into the intent.
        RendedRoomBean bean = (RendedRoomBean) getIntent().getSerializableExtra("bean");
        // Every device BleManager holds is disconnected each time this screen initialises.
        BleManager.getInstance().disconnectAllDevice();
        // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk, so
        // reopening the screen reuses them.
        Glide.with(this).load(R.drawable.ic_help).diskCacheStrategy(DiskCacheStrategy.ALL).into(mImgGif);
        mPageAdapter = new ViewPageAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mPageAdapter);
        // Keeps up to four pages on each side of the current one alive while swiping, instead of
        // recreating them.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }
}
