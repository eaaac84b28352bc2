package com.yarolegovich.discretescrollview.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

/**
 * Adapts a DiscreteScrollView.ScrollListener to the DiscreteScrollView.ScrollStateChangeListener
 * interface. Only onScroll is forwarded; start and end callbacks are dropped.
 */
public class ScrollListenerAdapter<T extends RecyclerView.ViewHolder> implements DiscreteScrollView.ScrollStateChangeListener<T> {
    private DiscreteScrollView.ScrollListener<T> adaptee;

    public ScrollListenerAdapter(@NonNull DiscreteScrollView.ScrollListener<T> listener) {
        this.adaptee = listener;
    }

    @Override
    public void onScrollStart(@NonNull T currentItemHolder, int adapterPosition) {
    }

    @Override
    public void onScrollEnd(@NonNull T currentItemHolder, int adapterPosition) {
    }

    @Override
    public void onScroll(float scrollPosition, int currentPosition, int newPosition, @Nullable T currentHolder, @Nullable T newCurrent) {
        this.adaptee.onScroll(scrollPosition, currentPosition, newPosition, currentHolder, newCurrent);
    }

    @Override
    public boolean equals(Object obj) {
        // Two wrappers are equal when they wrap equal listeners, so a new wrapper around the same
        // listener matches one already registered.
        return obj instanceof ScrollListenerAdapter ? this.adaptee.equals(((ScrollListenerAdapter) obj).adaptee) : super.equals(obj);
    }
}
