/*
 * A builder collects five layout ids and a listener, and build() hands them to the private
 * constructor, which inflates each into one FrameLayout. The public show methods all go through
 * show(int), which walks the five views, makes only the requested one VISIBLE and the rest GONE,
 * and tells the listener about each view whose visibility really changed. Callers add
 * getRootLayout() to their screen and then switch states.
 */
package com.evlalio.jch.view;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Holds a screen's content view and its loading, empty, error and network-error views in one
 * root layout and shows one of them at a time. All are inflated in build(), content first and
 * shown, the others GONE.
 */
public class MultiStateView {

    /**
     * The constants double as indexes into the constructor's layouts array and as keys in views,
     * so their values must stay 0 to 4 in this order.
     */
    public static final int VIEW_CONTENT = 0;
    public static final int VIEW_LOADING = 1;
    public static final int VIEW_EMPTY = 2;
    public static final int VIEW_ERROR = 3;
    public static final int VIEW_NET_ERROR = 4;

    private FrameLayout rootLayout;
    private SparseArray<View> views = new SparseArray<>();
    private ShowHideListener listener;

    private MultiStateView(Builder builder) {
        listener = builder.listener;
        rootLayout = new FrameLayout(builder.context);
        // The root fills its parent in both directions; the params are LinearLayout ones.
        rootLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutInflater inflater = LayoutInflater.from(builder.context);
        // The array is listed in constant order, not in the builder's field order, so
        // layouts[type] picks the right id for each type; all five are inflated, so each id has to
        // name a layout.
        int[] layouts = {builder.contentLayoutId, builder.loadingLayoutId, builder.emptyLayoutId,
                builder.errorLayoutId, builder.netErrorLayoutId};
        for (int type = VIEW_CONTENT; type <= VIEW_NET_ERROR; type++) {
            // Passing rootLayout with attachToRoot false lets the XML's own layout params be read
            // against a FrameLayout, while addView below does the attaching.
            View view = inflater.inflate(layouts[type], rootLayout, false);
            view.setVisibility(type == VIEW_CONTENT ? View.VISIBLE : View.GONE);
            rootLayout.addView(view);
            views.put(type, view);
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public View getRootLayout() {
        return rootLayout;
    }

    public void showContent() {
        show(VIEW_CONTENT);
    }

    public void showLoading() {
        show(VIEW_LOADING);
    }

    public void showEmptyData() {
        show(VIEW_EMPTY);
    }

    public void showError() {
        show(VIEW_ERROR);
    }

    public void showNetWorkError() {
        show(VIEW_NET_ERROR);
    }

    /**
     * Notifications fire only on real changes. From the start state, showLoading() hides content
     * (onHideView with type 0) and shows loading (onShowView with type 1); the other three are
     * already GONE, so they get no call, and a second showLoading() fires nothing. The listener is
     * called without a check, so it has to be set on the builder before the first switch.
     */
    private void show(int viewType) {
        for (int type = VIEW_CONTENT; type <= VIEW_NET_ERROR; type++) {
            View view = views.get(type);
            if (type == viewType) {
                if (view.getVisibility() != View.VISIBLE) {
                    view.setVisibility(View.VISIBLE);
                    listener.onShowView(view, type);
                }
            } else if (view.getVisibility() != View.GONE) {
                view.setVisibility(View.GONE);
                listener.onHideView(view, type);
            }
        }
    }

    public interface ShowHideListener {
        void onShowView(View view, int viewType);

        void onHideView(View view, int viewType);
    }

    /**
     * Layout ids left unset stay 0, which names no layout, so build() would fail on inflation.
     */
    public static class Builder {
        private Context context;
        private int contentLayoutId;
        private int emptyLayoutId;
        private int errorLayoutId;
        private int loadingLayoutId;
        private int netErrorLayoutId;
        private ShowHideListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder contentView(int layoutId) {
            contentLayoutId = layoutId;
            return this;
        }

        public Builder emptyDataView(int layoutId) {
            emptyLayoutId = layoutId;
            return this;
        }

        public Builder errorView(int layoutId) {
            errorLayoutId = layoutId;
            return this;
        }

        public Builder loadingView(int layoutId) {
            loadingLayoutId = layoutId;
            return this;
        }

        public Builder netWorkErrorView(int layoutId) {
            netErrorLayoutId = layoutId;
            return this;
        }

        public Builder onShowHideViewListener(ShowHideListener listener) {
            this.listener = listener;
            return this;
        }

        public MultiStateView build() {
            return new MultiStateView(this);
        }
    }
}
