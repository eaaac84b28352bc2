/*
 * Lists the repair projects of one repair detail, each row giving the project name and its labour
 * hours. convert forwards every FixProjectBean to bindRepairProject.
 */
package com.evlalio.jch.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlalio.jch.R;
import com.evlalio.jch.account.bean.RepairCommentDetailBean;

import java.util.List;

/**
 * 维修项目适配器
 */
public class RepairProjectAdapter extends BaseQuickAdapter<RepairCommentDetailBean.DataBean.FixProjectBean, BaseViewHolder> {

    public RepairProjectAdapter(int layoutResId, @Nullable List<RepairCommentDetailBean.DataBean.FixProjectBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairCommentDetailBean.DataBean.FixProjectBean item) {
        bindRepairProject(helper, item);
    }

    /**
     * 填充维修项目
     *
     * @param helper
     * @param item
     */
    protected void bindRepairProject(BaseViewHolder helper, RepairCommentDetailBean.DataBean.FixProjectBean item) {

        helper.setText(R.id.tv_repair_item_name, item.getVehicleFixProjectName());
        // The hours value is concatenated as returned, so a value of 2 shows as "2工时" and a null
        // would show as "null工时".
        helper.setText(R.id.tv_repair_time, item.getVehicleFixWorkingHours()+"工时");
    }
}
