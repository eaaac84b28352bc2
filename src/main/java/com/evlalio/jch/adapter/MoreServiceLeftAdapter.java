/*
 * Fills the left category column of a two-pane service picker with top-level
 * EnterpriseCategoryBean.DataBean entries. convert hands each row to bindMoreServiceLeft, which
 * shows the category name and colours the row by its check flag.
 */
package com.evlalio.jch.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlalio.jch.R;
import com.evlalio.jch.base.BaseApplication;
import com.evlalio.jch.enterprise.bean.EnterpriseCategoryBean;

import java.util.List;

public class MoreServiceLeftAdapter extends BaseQuickAdapter<EnterpriseCategoryBean.DataBean, BaseViewHolder> {

    public MoreServiceLeftAdapter(int layoutResId, @Nullable List<EnterpriseCategoryBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EnterpriseCategoryBean.DataBean item) {
        bindMoreServiceLeft(helper, item);
    }

    /**
     * 填充更多服务的左侧内容
     *
     * @param helper
     * @param item
     */
    protected void bindMoreServiceLeft(BaseViewHolder helper, EnterpriseCategoryBean.DataBean item) {

        helper.setText(R.id.tv_service, item.getCatName());
        // Both branches set a colour, so a reused row always takes the colour of its current item:
        // checked rows use colorWhite and others colorFAFAFA.
        if (item.isCheckFlag()) {
            helper.itemView.setBackgroundColor(BaseApplication.getApp().getResources().getColor(R.color.colorWhite));
        } else {
            helper.itemView.setBackgroundColor(BaseApplication.getApp().getResources().getColor(R.color.colorFAFAFA));
        }
    }
}
