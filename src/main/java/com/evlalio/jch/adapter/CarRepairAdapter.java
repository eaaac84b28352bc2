/*
 * Holds repair comments in a BaseQuickAdapter built from the given row layout. convert forwards
 * each item to bindItem, the per-row hook that a subclass can override.
 */
package com.evlalio.jch.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlalio.jch.account.bean.RepairCommentBean;

import java.util.List;

public class CarRepairAdapter extends BaseQuickAdapter<RepairCommentBean.DataBean,BaseViewHolder> {

    public CarRepairAdapter(int layoutResId, @Nullable List<RepairCommentBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairCommentBean.DataBean item) {
        bindItem(helper, item);
    }
    protected void bindItem(BaseViewHolder holder, final RepairCommentBean.DataBean comment) {

    }
}
