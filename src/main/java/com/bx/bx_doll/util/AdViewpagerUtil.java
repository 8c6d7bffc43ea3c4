package com.bx.bx_doll.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bx.bx_doll.adapter.ImageViewPagerAdapter;
import com.bx.bx_doll.entity.banner.BannerInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：a looping banner of the banners' pictures in a ViewPager, a dot per banner in a
 * LinearLayout, turning to the next page every few seconds. Pages and taps are
 * ImageViewPagerAdapter's: page p shows banner p-1, so the pages are
 * [last, banner 0 .. banner n-1, first], and at rest on a copy at either end the pager jumps to
 * the banner it copies.
 */
public class AdViewpagerUtil {
    private static final long AUTO_SCROLL_TIME = 3000;
    private static final int DOT_COLOR = 0xFF999999;
    private static final int DOT_COLOR_SELECTED = 0xFFFFFFFF;

    private Context context;
    private ViewPager viewPager;
    private LinearLayout lydots;
    private int dotsize;//dp
    private int dotoffset;//dp
    private List<BannerInfo> bannerList;
    private String url;
    private int type;
    private List<SimpleDraweeView> imageViews = new ArrayList<>();
    private List<View> dots = new ArrayList<>();
    private int currentItem = 1;

    public AdViewpagerUtil(Context context, ViewPager viewPager, LinearLayout lydots, int dotsize, int dotoffset,
                           List<BannerInfo> bannerList, int type) {
        this(context, viewPager, lydots, dotsize, dotoffset, bannerList, null, type);
    }

    public AdViewpagerUtil(Context context, ViewPager viewPager, LinearLayout lydots, int dotsize, int dotoffset,
                           List<BannerInfo> bannerList, String url, int type) {
        this.context = context;
        this.viewPager = viewPager;
        this.lydots = lydots;
        this.dotsize = dotsize;
        this.dotoffset = dotoffset;
        this.bannerList = bannerList;
        this.url = url;
        this.type = type;
    }

    public void initVps() {
        int size = bannerList.size();
        for (int i = 0; i < size + 2; i++) {
            SimpleDraweeView image = new SimpleDraweeView(context);
            image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            image.setImageURI(Uri.parse(bannerList.get((i - 1 + size) % size).getHeadimg()));
            imageViews.add(image);
        }
        initDots(size);
        viewPager.setAdapter(new ImageViewPagerAdapter(context, imageViews, url, type, bannerList));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentItem = position;
                selectDot((position - 1 + bannerList.size()) % bannerList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    viewPager.removeCallbacks(autoScroll);
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (currentItem == 0) {
                        viewPager.setCurrentItem(bannerList.size(), false);
                    } else if (currentItem == bannerList.size() + 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                    viewPager.removeCallbacks(autoScroll);
                    viewPager.postDelayed(autoScroll, AUTO_SCROLL_TIME);
                }
            }
        });
        viewPager.setCurrentItem(1, false);
        viewPager.postDelayed(autoScroll, AUTO_SCROLL_TIME);
    }

    private void initDots(int size) {
        float density = context.getResources().getDisplayMetrics().density;
        int px = (int) (dotsize * density + 0.5f);
        int margin = (int) (dotoffset * density + 0.5f);
        lydots.removeAllViews();
        for (int i = 0; i < size; i++) {
            View dot = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(px, px);
            params.setMargins(margin, 0, margin, 0);
            dot.setLayoutParams(params);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            dot.setBackground(circle);
            lydots.addView(dot);
            dots.add(dot);
        }
    }

    private void selectDot(int index) {
        for (int i = 0; i < dots.size(); i++) {
            ((GradientDrawable) dots.get(i).getBackground()).setColor(i == index ? DOT_COLOR_SELECTED : DOT_COLOR);
        }
    }

    private Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            viewPager.postDelayed(this, AUTO_SCROLL_TIME);
            viewPager.setCurrentItem(currentItem + 1, true);
        }
    };
}
