package com.evlalio.jch.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.evlalio.jch.util.BaseRecyclerViewHolder;

/**
 * Puts header rows before an inner adapter's rows. A header's view type is its layout id;
 * subclasses fill headers in convertHeader. Inner rows get positions in the inner adapter's own
 * list.
 */
public abstract class HeaderAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    private RecyclerView.Adapter<BaseRecyclerViewHolder> innerAdapter;
    private SparseIntArray headerLayouts = new SparseIntArray();
    private SparseArray<Object> headerDatas = new SparseArray<>();

    public HeaderAdapter(RecyclerView.Adapter<BaseRecyclerViewHolder> innerAdapter) {
        this.innerAdapter = innerAdapter;
    }

    /**
     * Sets (or replaces) the header at headerPos.
     */
    public void setHeaderView(int headerPos, int layoutId, Object data) {
        headerLayouts.put(headerPos, layoutId);
        headerDatas.put(headerPos, data);
        notifyDataSetChanged();
    }

    public int getHeaderViewCount() {
        return headerLayouts.size();
    }

    private boolean isHeader(int position) {
        return position < getHeaderViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return headerLayouts.get(position);
        }
        return innerAdapter.getItemViewType(position - getHeaderViewCount());
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (headerLayouts.indexOfValue(viewType) >= 0) {
            return BaseRecyclerViewHolder.get(parent.getContext(), null, parent, viewType, -1);
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        if (isHeader(position)) {
            convertHeader(holder, position, headerLayouts.get(position), headerDatas.get(position));
        } else {
            innerAdapter.onBindViewHolder(holder, position - getHeaderViewCount());
        }
    }

    @Override
    public int getItemCount() {
        return getHeaderViewCount() + innerAdapter.getItemCount();
    }

    /**
     * Fills the header at position (0, 1 ...) whose layout is layoutId.
     */
    protected abstract void convertHeader(BaseRecyclerViewHolder holder, int position, int layoutId, Object data);
}
