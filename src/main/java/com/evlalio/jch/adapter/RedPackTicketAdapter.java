/*
 * Lists red-pack coupons with their name, use condition and amount. The background artwork cycles
 * through three colours by row position, so neighbouring coupons differ.
 */
package com.evlalio.jch.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.orhanobut.logger.Logger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlalio.jch.R;
import com.evlalio.jch.account.bean.RedpackBean;

import java.util.List;

public class RedPackTicketAdapter extends BaseQuickAdapter<RedpackBean, BaseViewHolder> {


    public RedPackTicketAdapter(int layoutResId, @Nullable List<RedpackBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedpackBean item) {
        bindRedPackTicket(helper, item);
    }

    /**
     * 绑定红包券类型
     *
     * @param helper
     * @param item
     */
    protected void bindRedPackTicket(BaseViewHolder helper, RedpackBean item) {

        int position = helper.getLayoutPosition();
        helper.setText(R.id.tv_red_pack_name, item.getRedpackName());
        helper.setText(R.id.tv_red_pack_condition, item.getRedpackUseCondition());
        helper.setText(R.id.tv_red_pack_money, item.getRedpackMoney());
        // Position modulo 3 gives 0, 1 or 2: positions 0, 3 and 6 get the blue image, 1, 4 and 7
        // green, and 2, 5 and 8 yellow. For example, position 7 gives 7 % 3 = 1, which is green.
        int index = position % 3;
        Logger.d("index=" + index);
        switch (index) {
            case 0:
                ((ImageView) helper.getView(R.id.iv_red_pack_bg)).setImageResource(R.drawable.quan_image_bg_bule);
                break;
            case 1:
                ((ImageView) helper.getView(R.id.iv_red_pack_bg)).setImageResource(R.drawable.quan_image_bg_green);
                break;
            case 2:
                ((ImageView) helper.getView(R.id.iv_red_pack_bg)).setImageResource(R.drawable.quan_image_bg_yellow);
                break;
            // A layout position of -1, returned when the holder is not laid out, gives -1 % 3 = -1
            // in Java and falls through to here, showing blue.
            default:
                ((ImageView) helper.getView(R.id.iv_red_pack_bg)).setImageResource(R.drawable.quan_image_bg_bule);
                break;
        }
    }
}
