/*
 * Full-screen image browser. The pager shows one ImageView per URL from the image_urls extra,
 * loaded with Glide, and starts at image_index. A position/total label follows the current page,
 * and tapping any image closes the screen.
 */
package com.ralvefen.houserent.client.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.view.widget.HackyViewpager;

import java.util.List;

/**
 * Description:图片浏览, extras image_urls (ArrayList&lt;String&gt;) 和 image_index (起始位置)
 */
public class ImagePagerActivity extends AppActivity {

    @InjectView(R.id.pager)
    HackyViewpager mPager;
    @InjectView(R.id.indicator)
    TextView mIndicator;

    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_image_pager;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        final List<String> urls = getIntent().getStringArrayListExtra("image_urls");
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A missing extra gives zero pages instead of a crash.
                return urls == null ? 0 : urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the page key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImagePagerActivity.this);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The pager builds pages lazily, so only the current and neighbouring images are
                // loaded at once.
                Glide.with(ImagePagerActivity.this).load(urls.get(position)).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removing the view on destroy keeps the container from piling up pages as the
                // user swipes.
                container.removeView((View) object);
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mIndicator.setText((position + 1) + "/" + urls.size());
            }
        });
        int index = getIntent().getIntExtra("image_index", 0);
        // The label is set here because onPageSelected does not fire when the pager is already on
        // the start page; index 2 with 5 URLs shows 3/5.
        mIndicator.setText((index + 1) + "/" + (urls == null ? 0 : urls.size()));
        // Called after the listener is attached, so a non-zero start also updates the label
        // through onPageSelected.
        mPager.setCurrentItem(index);
    }
}
