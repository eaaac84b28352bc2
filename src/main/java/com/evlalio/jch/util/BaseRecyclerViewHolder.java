/*
 * ViewHolder that finds each child view once and caches it by id in a SparseArray. getView is the
 * single lookup path, and setText and setVisible build on it, returning this so calls can be
 * chained.
 */
package com.evlalio.jch.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * ViewHolder for BaseRecyclerAdapter and HeaderAdapter: caches child views by id.
 */
public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    /**
     * Filled lazily by getView. Keys are view ids.
     */
    private SparseArray<View> views;
    private View convertView;
    /**
     * Set at creation and changed only through updatePosition.
     */
    private int position;

    public BaseRecyclerViewHolder(View itemView, int position) {
        super(itemView);
        this.convertView = itemView;
        this.position = position;
        this.views = new SparseArray<>();
    }

    /**
     * Inflates layoutId into a new holder (every caller passes a null convertView).
     */
    public static BaseRecyclerViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // Passing parent with false applies the parent's layout params without attaching the view.
        // RecyclerView attaches it itself.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new BaseRecyclerViewHolder(itemView, position);
    }

    public View getConvertView() {
        return convertView;
    }

    public void updatePosition(int position) {
        this.position = position;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // A miss falls back to findViewById, so later calls for the same id skip the tree search.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The caller picks T. A wrong type fails with ClassCastException at the call site.
        return (T) view;
    }

    public BaseRecyclerViewHolder setText(int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    public BaseRecyclerViewHolder setVisible(int viewId, boolean visible) {
        // GONE removes the view from layout, so hidden children leave no blank space.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
