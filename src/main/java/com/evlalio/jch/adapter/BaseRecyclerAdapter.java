/*
 * Generic RecyclerView adapter that inflates every row from one layout id, holds the list of
 * items, and hands each row with its item to the subclass's convert method. On each bind it first
 * records the position in the holder, then wires click and long-click handlers that forward to an
 * optional OnItemClickListener, then calls convert. setDatas, addDatas and remove change the list,
 * and each one refreshes the whole view with notifyDataSetChanged.
 */
package com.evlalio.jch.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlalio.jch.util.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 通用适配器，ViewHolder 使用 BaseRecyclerViewHolder
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {
    protected LayoutInflater inflater;
    protected int layoutResId;
    /**
     * The list passed to the constructor is kept by reference. setDatas and remove change this
     * same list in place when it is non-null, so the caller's list changes too.
     */
    protected List<T> datas;
    protected Context context;
    /**
     * Set to the parent of the first holder created and then kept. The item listeners pass it as
     * the parent argument.
     */
    protected ViewGroup parentView;

    private OnItemClickListener onItemClickListener;

    /**
     * Set the listener that will be called when relevant item/view
     * in adapter are clicked on
     *
     * @param listener The listener to be called
     * @return itself, for call chains
     */
    public BaseRecyclerAdapter setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        return this;
    }

    /**
     * Get the listener that will be called when relevant item/view
     * in adapter are clicked on
     *
     * @return The listener to be called
     */
    public OnItemClickListener getmOnItemClickListener() {
        return onItemClickListener;
    }

    public BaseRecyclerAdapter(Context context, int layoutResId, List<T> datas) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.layoutResId = layoutResId;
        this.datas = datas;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder holder = BaseRecyclerViewHolder.get(context, null, parent, layoutResId, -1);
        if (parentView == null) {
            parentView = parent;
        }
        return holder;
    }

    protected int getViewPosition(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition();
    }

    /***
     * 该方法已过期,RecyclerView 不适宜用该种方式设置
     * @param parent
     * @param holder
     * @param position
     */
    @Deprecated
    protected void bindClickListeners(final ViewGroup parent, final BaseRecyclerViewHolder holder, int position) {
        if (!isItemEnabled(position)) return;
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    final int position = getViewPosition(holder);
                    onItemClickListener.onItemClick(parent, view, datas.get(position), position);
                }
            }
        });

        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onItemClickListener != null) {
                    final int position = getViewPosition(holder);
                    return onItemClickListener.onItemLongClick(parent, view, datas.get(position), position);
                }
                return false;
            }
        });
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        holder.updatePosition(position);
        // Listeners are bound before convert, so a subclass's convert can still replace the click
        // handlers on the row view.
        bindItemListeners(position, holder);
        convert(holder, datas.get(position));
    }

    protected void bindItemListeners(final int position, final BaseRecyclerViewHolder holder) {
        // A position for which isItemEnabled returns false gets no click or long-click handler
        // from this method.
        if (!isItemEnabled(position)) return;
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(parentView, view, datas.get(position), position);
                }
            }
        });

        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onItemClickListener != null) {
                    // Reads the holder's current adapter position when the long press happens, not
                    // the position given at bind time.
                    final int position = getViewPosition(holder);
                    return onItemClickListener.onItemLongClick(parentView, view, datas.get(position), position);
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any data arrives.
        return datas != null ? datas.size() : 0;
    }

    public void setDatas(List<T> datas) {
        if (this.datas != null) {
            // The incoming items are copied before the held list is cleared. If the caller passes
            // the very list the adapter holds, clearing first would also empty the source and
            // leave nothing to add back.
            if (datas != null) {
                List<T> data = new ArrayList<>();
                data.addAll(datas);
                this.datas.clear();
                this.datas.addAll(data);
            } else {
                this.datas.clear();
            }
        } else {
            // With no list held yet, the given list, even null, is adopted by reference instead of
            // copied.
            this.datas = datas;
        }
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // Out-of-range positions are ignored: with three items, positions -1 and 3 do nothing,
        // while 0 to 2 remove an item.
        if (datas != null && datas.size() > position && position > -1) {
            datas.remove(position);
            notifyDataSetChanged();
        }
    }

    public void addDatas(List<T> _datas) {
        if (_datas != null) {
            // The new items are copied, so when no list was held the adapter owns a fresh list
            // rather than the caller's. A null argument changes nothing and triggers no refresh.
            List<T> mData = new ArrayList<>();
            mData.addAll(_datas);
            if (this.datas != null) {
                datas.addAll(mData);
            } else {
                datas = mData;
            }
            notifyDataSetChanged();
        }
    }

    public List<T> getDatas() {
        return datas;
    }

    public T getItem(int position) {
        // Returns null instead of throwing for a negative position, an index past the end, or a
        // null list.
        if (position > -1 && datas != null && datas.size() > position) return datas.get(position);
        return null;
    }

    /**
     * Subclasses override this to keep click handlers off chosen positions. The default enables
     * every row.
     */
    protected boolean isItemEnabled(int position) {
        return true;
    }

    /**
     * Called when a RecyclerView View is displayed and needs data.
     *
     * @param holder
     * @param item
     */
    public abstract void convert(BaseRecyclerViewHolder holder, T item);
}
