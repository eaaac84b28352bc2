package com.evlalio.jch.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Bottom tab: its label from android:text, its icon drawn above the label.
 */
public class ButtomMenuWithBadge extends AppCompatTextView {

    public ButtomMenuWithBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextTopIamge(Drawable drawable) {
        setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }
}
