/*
 * Lists the user's appointments. convert forwards each MyAppointmentBean.DataBean to
 * bindMyAppointment, which shows the booking time, picks the image and project label by order
 * type, and styles the status badge.
 */
package com.evlalio.jch.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlalio.jch.R;
import com.evlalio.jch.account.bean.MyAppointmentBean;
import com.evlalio.jch.base.BaseApplication;
import com.evlalio.jch.util.ImageLoaderUtil;

import java.util.List;

public class MyAppointmentAdapter extends BaseQuickAdapter<MyAppointmentBean.DataBean, BaseViewHolder> {

    public MyAppointmentAdapter(int layoutResId, @Nullable List<MyAppointmentBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAppointmentBean.DataBean item) {
        bindMyAppointment(helper, item);
    }


    /**
     * 填充我的预约
     *
     * @param helper
     * @param item
     */
    protected void bindMyAppointment(BaseViewHolder helper, MyAppointmentBean.DataBean item) {

        helper.setText(R.id.tv_appointment_time, "预约时间: " + item.getOrderTime());
        // Order type 0 shows the server image and service name. Any other value shows the bundled
        // type_chek drawable and a fixed 预约检测 label. Both branches set the image, so a reused row
        // does not keep the other type's picture.
        if (item.getOrderType() == 0) {
            ImageView imageView = helper.getView(R.id.iv_pic);
            ImageLoaderUtil.loadImage(item.getOrderImg(), imageView);
            helper.setText(R.id.tv_appointment_project, "预约项目: " + item.getOrderServiceName());
        } else {
            ImageView imageView = helper.getView(R.id.iv_pic);
            imageView.setImageResource(R.drawable.type_chek);
            helper.setText(R.id.tv_appointment_project, "预约项目: 预约检测");
        }
        item.getStatus();
        // The badge text, background and colour are the same for every row, whatever status the
        // item has.
        helper.setText(R.id.tv_book_state,"已预约");
        TextView textView = helper.getView(R.id.tv_book_state);
        textView.setBackground(BaseApplication.getApp().getResources().getDrawable(R.drawable.book_accept_bg));
        textView.setTextColor(BaseApplication.getApp().getResources().getColor(R.color.colorBookAccept));
    }
}
