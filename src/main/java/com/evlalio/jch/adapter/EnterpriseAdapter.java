/*
 * Lists enterprises found nearby. Each row shows the name, a star rating with a "分" score, the
 * operating address, the distance in kilometres and a picture. Tapping the book button posts a
 * PositionHolder with the row's position on the default EventBus, so a subscriber elsewhere
 * handles the booking. convert forwards each item to bindItem.
 */
package com.evlalio.jch.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlalio.jch.R;
import com.evlalio.jch.enterprise.bean.DiscoveryEnterpriseBean;
import com.evlalio.jch.event.PositionHolder;
import com.evlalio.jch.util.ImageLoaderUtil;
import com.evlalio.jch.util.NumberFormatUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class EnterpriseAdapter extends BaseQuickAdapter<DiscoveryEnterpriseBean.DataBean,BaseViewHolder> {

    public EnterpriseAdapter(int layoutResId, @Nullable List<DiscoveryEnterpriseBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoveryEnterpriseBean.DataBean item) {
        bindItem(helper, item);
    }
    protected void bindItem(final BaseViewHolder holder, final DiscoveryEnterpriseBean.DataBean data) {
        // A new listener replaces the old one on each bind. The position is read when the tap
        // happens, not at bind time, so it matches the row's current place in the list.
        holder.getView(R.id.bt_book_right_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new PositionHolder(holder.getLayoutPosition()));
            }
        });

        holder.setText(R.id.tv_enterprise_name,data.getEnterpriseName());
        // If converting the score throws, the rating bar and score text keep their old values, and
        // the rest of the row is still bound.
        try {
            holder.setRating(R.id.rb_rate, NumberFormatUtil.getRealRate(data.getEnterpriseScore()));

            holder.setText(R.id.tv_enterprise_score,NumberFormatUtil.getRealRate(data.getEnterpriseScore()) + "分");
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.setText(R.id.tv_location,data.getEnterpriseOperatingAddress());
        // The distance is formatted by NumberFormatUtil.getRealDistance, and " KM" is added after
        // the number.
        holder.setText(R.id.tv_distance, NumberFormatUtil.getRealDistance(data.getDistance()) + " KM");


        ImageLoaderUtil.loadImage(data.getEnterprisePicUrl(), (ImageView) holder.getView(R.id.iv_enterprise_logo));



    }
}
