/*
 * Lists repair orders for the user's review. convert passes each RepairCommentBean.DataBean to
 * bindRepairComment, which shows the plate, repair date and car picture, then styles the review
 * button by comment status.
 */
package com.evlalio.jch.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlalio.jch.R;
import com.evlalio.jch.account.bean.RepairCommentBean;
import com.evlalio.jch.base.BaseApplication;
import com.evlalio.jch.util.ImageLoaderUtil;

import java.util.List;

public class RepairCommentAdapter extends BaseQuickAdapter<RepairCommentBean.DataBean, BaseViewHolder> {
    public RepairCommentAdapter(int layoutResId, @Nullable List<RepairCommentBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairCommentBean.DataBean item) {

        bindRepairComment(helper, item);
    }

    /**
     * 填充维修评价
     *
     * @param helper
     * @param item
     */
    protected void bindRepairComment(BaseViewHolder helper, RepairCommentBean.DataBean item) {

        helper.setText(R.id.tv_car_number, item.getVehicleLicensePlate());
        helper.setText(R.id.tv_fix_time, "送修时间: " + item.getVehicleFixDate());
        // The car picture is loaded again on every bind, so a reused row shows the current item's
        // car.
        ImageView imageView = helper.getView(R.id.iv_evaluate_car);

        ImageLoaderUtil.loadImage(item.getVehiclePicUrl(), imageView);
        String commentStatus = item.getCommentStatus();
        TextView textView = helper.getView(R.id.tv_evaluate_comment);
        // Status "1" gives the reviewed style and "0" gives the review prompt. Any other value,
        // null included, leaves the button's text, background and colour as they were last set.
        if ("1".equals(commentStatus)) {
            textView.setText("已评价 >");
            textView.setBackground(BaseApplication.getApp().getResources().getDrawable(R.drawable.book_repair_bg));
            textView.setTextColor(BaseApplication.getApp().getResources().getColor(R.color.colorNavRightInvalid));

        } else if ("0".equals(commentStatus)) {
            textView.setText("评价 >");
            textView.setBackground(BaseApplication.getApp().getResources().getDrawable(R.drawable.book_un_accept_bg));
            textView.setTextColor(BaseApplication.getApp().getResources().getColor(R.color.colorBookUnAccept));
        }
    }
}
