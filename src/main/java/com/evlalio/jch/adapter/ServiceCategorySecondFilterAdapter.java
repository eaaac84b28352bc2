/*
 * Renders the second level of the service-category filter, one row per ChildrenBean. Each row
 * shows only its category name, in the same tv_filter_name view that the first-level adapter uses.
 */
package com.evlalio.jch.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlalio.jch.R;
import com.evlalio.jch.enterprise.bean.EnterpriseCategoryBean;

import java.util.List;

/**
 * 服务二级类型适配器
 */
public class ServiceCategorySecondFilterAdapter extends BaseQuickAdapter<EnterpriseCategoryBean.DataBean.ChildrenBean, BaseViewHolder> {
    public ServiceCategorySecondFilterAdapter(int layoutResId, @Nullable List<EnterpriseCategoryBean.DataBean.ChildrenBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EnterpriseCategoryBean.DataBean.ChildrenBean item) {
        bindServiceCategorySecondFilter(helper, item);
    }

    /**
     * 填充服务二级类型
     *
     * @param helper
     * @param item
     */
    protected void bindServiceCategorySecondFilter(BaseViewHolder helper, EnterpriseCategoryBean.DataBean.ChildrenBean item) {

        // No check flag or arrow is bound here, so child rows differ only by their name.
        helper.setText(R.id.tv_filter_name,item.getCatName());
    }
}
