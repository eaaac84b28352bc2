/*
 * Lists the parts replaced in one repair detail, each row showing the part name with its part
 * number in brackets and the quantity.
 */
package com.evlalio.jch.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlalio.jch.R;
import com.evlalio.jch.account.bean.RepairCommentDetailBean;

import java.util.List;

public class RepairRecordAdapter extends BaseQuickAdapter<RepairCommentDetailBean.DataBean.ChangePartsBean,BaseViewHolder> {
    public RepairRecordAdapter(int layoutResId, @Nullable List<RepairCommentDetailBean.DataBean.ChangePartsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairCommentDetailBean.DataBean.ChangePartsBean item) {
        bindRepairRecord(helper,item);
    }

    /**
     * 维修记录-更换配件项
     * @param helper
     * @param item
     */
    protected void bindRepairRecord(BaseViewHolder helper, RepairCommentDetailBean.DataBean.ChangePartsBean item) {

        // A part named A with number 123 and quantity 2 shows as "A[123]" and "x2". The name and
        // count go into the same view ids that RepairProjectAdapter uses.
        helper.setText(R.id.tv_repair_item_name, item.getVehiclePartsName() + "["+item.getVehiclePartsNumber()+"]");
        helper.setText(R.id.tv_repair_time, "x"+item.getVehiclePartsNum());
    }
}
