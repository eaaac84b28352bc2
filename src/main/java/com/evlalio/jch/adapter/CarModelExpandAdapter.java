/*
 * Shows car models as an expandable list in which each group is a QueryCarModelBean.DataBean
 * holding model entries as children. Group rows show the group title and child rows show the
 * model's option name, each from its own inflated layout. Tapping a child reports two values to an
 * optional listener: the group's index in the adapter's group list and the child index.
 */
package com.evlalio.jch.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.orhanobut.logger.Logger;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.evlalio.jch.R;
import com.evlalio.jch.account.bean.QueryCarModelBean;
import com.evlalio.jch.viewholder.CarModelViewHolder;
import com.evlalio.jch.viewholder.GenreViewHolder;

import java.util.List;

/**
 * package: com.evlalio.jch.adapter<br>
 * describe: 车型展开列表适配器<br>
 */
public class CarModelExpandAdapter extends ExpandableRecyclerViewAdapter<GenreViewHolder, CarModelViewHolder> {
    private OnChildrenItemClickListener childrenItemClickListener;


    public CarModelExpandAdapter(List<? extends ExpandableGroup> groups) {
        super(groups);
    }

    public void setOnChildrenItemClickListener(OnChildrenItemClickListener listener) {
        this.childrenItemClickListener = listener;
    }


    @Override
    public GenreViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_city_group, parent, false);
        return new GenreViewHolder(view);
    }

    @Override
    public CarModelViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_city_content, parent, false);
        return new CarModelViewHolder(view);
    }

    @Override
    public void onBindChildViewHolder(CarModelViewHolder holder, int flatPosition, ExpandableGroup group, final int childIndex) {
        // The cast assumes every group passed to the constructor is a QueryCarModelBean.DataBean.
        // Any other ExpandableGroup type fails here with a ClassCastException.
        final QueryCarModelBean.DataBean genre = (QueryCarModelBean.DataBean) group;
        final QueryCarModelBean.DataBean.ChildrenBean bean = genre.getChildren().get(childIndex);
        holder.setCarModelName(bean.getOptionName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group index is looked up at click time with indexOf. indexOf matches with
                // equals and returns the first match, or -1 if the group is no longer in the list.
                int index = getGroups().indexOf(group);
                Logger.e("点击事件 final index=" + index + ", childIndex=" + childIndex);
                if (childrenItemClickListener != null) {
                    childrenItemClickListener.onChildrenItemClick(index, childIndex);
                }
            }
        });
    }

    @Override
    public void onBindGroupViewHolder(GenreViewHolder holder, int flatPosition, ExpandableGroup group) {
        holder.setGenreTitle(group);
    }

    public interface OnChildrenItemClickListener {

        void onChildrenItemClick(int groupPosition, int childPosition);

    }
}
