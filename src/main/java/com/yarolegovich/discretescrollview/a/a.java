package com.yarolegovich.discretescrollview.a;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

/**
 * Adapts a DiscreteScrollView.ScrollListener to the DiscreteScrollView.ScrollStateChangeListener
 * interface. Only onScroll is forwarded; start and end callbacks are dropped.
 */
public class a<T extends RecyclerView.ViewHolder> implements DiscreteScrollView.ScrollStateChangeListener<T> {
    private DiscreteScrollView.ScrollListener<T> a;

    public a(@NonNull DiscreteScrollView.ScrollListener<T> listener) {
        this.a = listener;
    }

    @Override // com.yarolegovich.discretescrollview.DiscreteScrollView.ScrollStateChangeListener
    public void onScrollStart(@NonNull T t, int i) {
    }

    @Override // com.yarolegovich.discretescrollview.DiscreteScrollView.ScrollStateChangeListener
    public void onScrollEnd(@NonNull T t, int i) {
    }

    @Override // com.yarolegovich.discretescrollview.DiscreteScrollView.ScrollStateChangeListener
    public void onScroll(float f, int i, int i2, @Nullable T t, @Nullable T t2) {
        this.a.onScroll(f, i, i2, t, t2);
    }

    @Override
    public boolean equals(Object obj) {
        // Two wrappers are equal when they wrap equal listeners, so a new wrapper around the same
        // listener matches one already registered.
        return obj instanceof a ? this.a.equals(((a) obj).a) : super.equals(obj);
    }
}
