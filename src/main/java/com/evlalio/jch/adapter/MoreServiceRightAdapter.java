/*
 * Fills the right pane of the service picker: each top-level category row shows its name above a
 * nested two-column grid of its children, built by MoreServiceRightSubAdapter. Tapping a child
 * posts a CategoryItem event with the child's id and name on the default EventBus. It then
 * finishes the activity at the top of the app's activity stack, so the choice reaches whichever
 * subscriber is registered.
 */
package com.evlalio.jch.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlalio.jch.R;
import com.evlalio.jch.base.BaseApplication;
import com.evlalio.jch.enterprise.bean.EnterpriseCategoryBean;
import com.evlalio.jch.event.CategoryItem;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class MoreServiceRightAdapter extends BaseQuickAdapter<EnterpriseCategoryBean.DataBean, BaseViewHolder> {

    public MoreServiceRightAdapter(int layoutResId, @Nullable List<EnterpriseCategoryBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EnterpriseCategoryBean.DataBean item) {
        bindMoreServiceRight(helper, item);
    }

    /**
     * 填充更多服务的右边二级菜单
     *
     * @param helper
     * @param item
     */
    protected void bindMoreServiceRight(BaseViewHolder helper, final EnterpriseCategoryBean.DataBean item) {
        helper.setText(R.id.tv_service, item.getCatName());
        RecyclerView recyclerView = helper.getView(R.id.rv_sub_category);
        recyclerView.setLayoutManager(new GridLayoutManager(BaseApplication.getApp(), 2));
        // A new layout manager and sub-adapter are created on every bind, so a reused row's grid
        // is rebuilt from the current item's children list.
        MoreServiceRightSubAdapter moreServiceRightSubAdapter = new MoreServiceRightSubAdapter(R.layout.item_more_sub_service_right, item.getChildren());
        recyclerView.setAdapter(moreServiceRightSubAdapter);
        moreServiceRightSubAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the same children list that was given to the sub-adapter, so it
                // picks the tapped child.
                EnterpriseCategoryBean.DataBean.ChildrenBean childrenBean = item.getChildren().get(position);
                EventBus.getDefault().post(new CategoryItem(childrenBean.getSerCatId(), childrenBean.getCatName()));
                BaseApplication.getApp().activityStack.getTopActivity().finish();
            }
        });
    }
}
