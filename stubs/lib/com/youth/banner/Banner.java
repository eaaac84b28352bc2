// Stand-in for Banner 1.4 (the library is not served): a ViewPager of images that the loader makes
// and fills, with a row of circle indicators. Auto-play is not run: its endless timer would keep the
// main looper busy forever under Robolectric.
package com.youth.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * In this stub, setBannerStyle and setIndicatorGravity ignore their arguments, so the indicator is
 * always a centred row of circles along the bottom edge. In the library, setBannerStyle chooses
 * the indicator kind (circles, a page number or titles) and setIndicatorGravity moves it left,
 * centre or right. setDelayTime is ignored here too, since no auto-play runs.
 */
public class Banner extends FrameLayout {
    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final List<Object> imageUrls = new ArrayList<>();
    private ImageLoaderInterface imageLoader;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setGravity(Gravity.CENTER);
        int padding = dp(8);
        indicator.setPadding(padding, padding, padding, padding);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        this.imageUrls.clear();
        this.imageUrls.addAll(imageUrls);
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            viewPager.setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        return this;
    }

    public Banner setIndicatorGravity(int type) {
        return this;
    }

    // One page per image: the loader makes its view and displays the image in it.
    @SuppressWarnings("unchecked")
    public Banner start() {
        List<View> imageViews = new ArrayList<>();
        for (Object url : imageUrls) {
            View view = imageLoader.createImageView(getContext());
            ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageLoader.displayImage(getContext(), url, view);
            imageViews.add(view);
        }
        viewPager.setAdapter(new BannerPagerAdapter(imageViews));
        indicator.removeAllViews();
        indicator.setVisibility(imageViews.size() > 1 ? VISIBLE : GONE);
        for (int i = 0; i < imageViews.size(); i++) {
            View dot = new View(getContext());
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            dot.setBackground(circle);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(8), dp(8));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            indicator.addView(dot, params);
        }
        selectIndicator(0);
        return this;
    }

    private void selectIndicator(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            ((GradientDrawable) indicator.getChildAt(i).getBackground()).setColor(i == position ? 0xFFFFFFFF : 0x88FFFFFF);
        }
    }

    private static class BannerPagerAdapter extends PagerAdapter {
        private final List<View> views;

        BannerPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
