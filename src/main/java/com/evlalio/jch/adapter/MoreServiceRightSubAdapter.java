/*
 * Renders the second-level categories inside each right-pane row of the service picker, one
 * category name per grid cell. The click handling for these cells is set by
 * MoreServiceRightAdapter when it creates this adapter.
 */
package com.evlalio.jch.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlalio.jch.R;
import com.evlalio.jch.enterprise.bean.EnterpriseCategoryBean;

import java.util.List;

public class MoreServiceRightSubAdapter extends BaseQuickAdapter<EnterpriseCategoryBean.DataBean.ChildrenBean, BaseViewHolder> {

    public MoreServiceRightSubAdapter(int layoutResId, @Nullable List<EnterpriseCategoryBean.DataBean.ChildrenBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EnterpriseCategoryBean.DataBean.ChildrenBean item) {
        bindMoreServiceRightSub(helper, item);
    }


    /**
     * 填充更多服务的右边侧边栏内容
     *
     * @param helper
     * @param item
     */
    protected void bindMoreServiceRightSub(BaseViewHolder helper, EnterpriseCategoryBean.DataBean.ChildrenBean item) {
        // Only the name is bound; the child's id is read by the click listener and is not shown.
        helper.setText(R.id.tv_service, item.getCatName());
    }
}
