/*
 * Renders the first level of a service-category filter list. Each row shows either an
 * all-categories entry or a category name with a next-level arrow, and is shaded by its check
 * flag.
 */
package com.evlalio.jch.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlalio.jch.R;
import com.evlalio.jch.base.BaseApplication;
import com.evlalio.jch.enterprise.bean.EnterpriseCategoryBean;

import java.util.List;

/**
 * 服务类型适配器
 */
public class ServiceCategoryFilterAdapter extends BaseQuickAdapter<EnterpriseCategoryBean.DataBean, BaseViewHolder> {


    public ServiceCategoryFilterAdapter(int layoutResId, @Nullable List<EnterpriseCategoryBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EnterpriseCategoryBean.DataBean item) {

        bindServiceCategoryFilter(helper, item);
    }

    /**
     * 填充服务类型
     *
     * @param helper
     * @param item
     */
    protected void bindServiceCategoryFilter(BaseViewHolder helper, EnterpriseCategoryBean.DataBean item) {

        // The show-all entry displays the fixed label 全部 and hides the arrow; every other row
        // shows its name and the arrow. Both branches set both views, so a reused row does not
        // keep values from its previous item.
        if (item.isShowAllFlag()) {
            helper.setText(R.id.tv_filter_name, "全部");
            helper.setVisible(R.id.iv_next_enter_tips, false);
        } else {
            helper.setText(R.id.tv_filter_name, item.getCatName());
            helper.setVisible(R.id.iv_next_enter_tips, true);
        }
        // Checked rows are white and others use colorAppBg; the colour is set on every bind, like
        // the arrow.
        if (item.isCheckFlag()) {
            helper.itemView.setBackgroundColor(BaseApplication.getApp().getResources().getColor(R.color.colorWhite));
        } else {
            helper.itemView.setBackgroundColor(BaseApplication.getApp().getResources().getColor(R.color.colorAppBg));
        }
    }
}
