/*
 * Stand-in for youth Banner 1.4 (com.youth.banner.Banner), written from this app's calls. A
 * ViewPager of the images (each drawn by the image loader), turning every 2 s while it is on
 * screen, with an indicator line at the bottom; a tap reports the image's index to the
 * OnBannerListener. Styles (BannerConfig values): 0 no indicator, 1 dots (default), 2 "n/total",
 * 3 title and "n/total", 4 and 5 title and dots. Indicator gravity: 5 left, 6 centre, 7 right.
 */
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, pages keep turning while the banner is touched; the library stops auto-play
 * on touch and resumes on release. Going from the last page back to page 0 scrolls back across
 * every page, where the library loops through an extra page at each end.
 */
public class Banner extends FrameLayout {

    private static final long DELAY_TIME = 2000;

    private final ViewPager viewPager;
    private final TextView indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ImageView> imageViews = new ArrayList<>();
    private ImageLoader imageLoader;
    private List<?> images = new ArrayList<>();
    private List<String> titles;
    private int bannerStyle = 1;
    private int indicatorGravity = 6;
    private OnBannerListener listener;
    private boolean attached;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (imageViews.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageViews.size());
                handler.postDelayed(this, DELAY_TIME);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        indicator.setBackgroundColor(0x66000000);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        indicator.setPadding(pad, pad / 2, pad, pad / 2);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        images = imageUrls == null ? new ArrayList<>() : imageUrls;
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        this.titles = titles;
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setIndicatorGravity(int type) {
        indicatorGravity = type;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shows the images set so far (again, after setImages). */
    public Banner start() {
        handler.removeCallbacks(turnPage);
        imageViews.clear();
        for (int i = 0; i < images.size(); i++) {
            final int position = i;
            // With no null check, start() without an image loader throws here, while the library
            // falls back to a plain ImageView.
            ImageView imageView = imageLoader.createImageView(getContext());
            imageLoader.displayImage(getContext(), images.get(i), imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            imageViews.add(imageView);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(imageViews.get(position));
                return imageViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        showIndicator(0);
        if (attached) {
            handler.postDelayed(turnPage, DELAY_TIME);
        }
        return this;
    }

    private void showIndicator(int position) {
        int count = imageViews.size();
        StringBuilder text = new StringBuilder();
        if (bannerStyle >= 3 && titles != null && position < titles.size()) {
            text.append(titles.get(position)).append("  ");
        }
        if (bannerStyle == 2 || bannerStyle == 3) {
            text.append(position + 1).append('/').append(count);
        } else {
            for (int i = 0; i < count; i++) {
                // Dots are text characters here; the library draws them as image views.
                text.append(i == position ? '●' : '○');
            }
        }
        indicator.setText(text);
        indicator.setGravity(indicatorGravity == 5 ? Gravity.START : indicatorGravity == 7 ? Gravity.END : Gravity.CENTER_HORIZONTAL);
        indicator.setVisibility(bannerStyle == 0 || count == 0 ? GONE : VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        handler.removeCallbacks(turnPage);
        handler.postDelayed(turnPage, DELAY_TIME);
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        handler.removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }
}
