/*
 * Lays five star images in a row and repaints them through setStar, which is also how a tap sets
 * the rating. A tap reports the new count to the listener only when the bar is clickable; setStar
 * called from code never notifies.
 */
package com.evlalio.jch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evlalio.jch.R;
import com.evlalio.jch.util.DensityUtils;

/**
 * Five whole stars (icon_star_select / icon_star_normal); a tap on a star sets that many, unless
 * setClickable(false) made the bar read-only.
 */
public class RatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;
    /**
     * A float so that callers can pass part values; only whole stars are drawn.
     */
    private float star;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Starts interactive; each star's handler reads the bar's own clickable flag at tap time.
        setClickable(true);
        int padding = DensityUtils.dip2px(context, 4);
        for (int i = 0; i < STAR_COUNT; i++) {
            // Copied into a final local so each click handler keeps its own count, 1 for the first
            // star up to 5.
            final int count = i + 1;
            ImageView starView = new ImageView(context);
            starView.setPadding(padding, 0, padding, 0);
            starView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isClickable()) {
                        setStar(count);
                        if (onRatingChangeListener != null) {
                            onRatingChangeListener.onRatingChange(count);
                        }
                    }
                }
            });
            addView(starView);
        }
        // Draws every star as unselected before any rating is set.
        setStar(0);
    }

    public void setStar(float star) {
        this.star = star;
        // Star i is selected while i < star, so part values round up: setStar(2.5) selects indexes
        // 0, 1 and 2, three stars, since 2 < 2.5.
        for (int i = 0; i < STAR_COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < star ? R.drawable.icon_star_select : R.drawable.icon_star_normal);
        }
    }

    public float getStar() {
        return star;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
