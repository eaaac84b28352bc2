// Stand-in for Android-PickerView's BasePickerView (the library is not served): the caller's layout
// at the bottom of a dimmed full-screen layer that show() adds to the decor view; a tap outside
// dismisses it.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.listener.CustomListener;

public class BasePickerView {
    private final Context context;
    private final ViewGroup decorView;
    private final FrameLayout rootView;
    private final View contentView;

    protected BasePickerView(Context context, int layoutRes, CustomListener customListener, ViewGroup decorView) {
        this.context = context;
        this.decorView = decorView;
        rootView = new FrameLayout(context);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.setBackgroundColor(0x60000000);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentView = LayoutInflater.from(context).inflate(layoutRes, rootView, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        contentView.setLayoutParams(params);
        contentView.setClickable(true);
        rootView.addView(contentView);
        customListener.customLayout(contentView);
    }

    // The library's own child id, looked up by name in the app package (the layouts hold them).
    protected View findViewByName(String name) {
        return contentView.findViewById(context.getResources().getIdentifier(name, "id", context.getPackageName()));
    }

    public void show() {
        if (!isShowing()) {
            decorView.addView(rootView);
        }
    }

    private boolean isShowing() {
        return rootView.getParent() != null;
    }

    public void dismiss() {
        if (isShowing()) {
            decorView.removeView(rootView);
        }
    }
}
