/*
 * Binds enterprise search results from DiscoveryEnterpriseBean.DataBean with the same view ids and
 * steps as the nearby-enterprise list: name, star rating and score label, address, distance in
 * kilometres, and logo.
 */
package com.evlalio.jch.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlalio.jch.R;
import com.evlalio.jch.enterprise.bean.DiscoveryEnterpriseBean;
import com.evlalio.jch.util.ImageLoaderUtil;
import com.evlalio.jch.util.NumberFormatUtil;

import java.util.List;

/**
 * 搜索企业
 */
public class SearchEnterpriseAdapter extends BaseQuickAdapter<DiscoveryEnterpriseBean.DataBean, BaseViewHolder> {
    public SearchEnterpriseAdapter(int layoutResId, @Nullable List<DiscoveryEnterpriseBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoveryEnterpriseBean.DataBean item) {
        bindSearchEnterprise(helper, item);
    }

    /**
     * 填充发现企业数据
     *
     * @param helper
     * @param item
     */
    protected void bindSearchEnterprise(BaseViewHolder helper, DiscoveryEnterpriseBean.DataBean item) {
        helper.setText(R.id.tv_enterprise_name, item.getEnterpriseName());
        // A failure while converting the score is printed and skipped, so the rest of the row
        // still binds. Any rating step not yet run keeps what the view showed before.
        try {
            helper.setRating(R.id.rb_rate, NumberFormatUtil.getRealRate(item.getEnterpriseScore()));
            helper.setText(R.id.tv_enterprise_score, NumberFormatUtil.getRealRate(item.getEnterpriseScore()) + "分");
        } catch (Exception e) {
            e.printStackTrace();
        }
        helper.setText(R.id.tv_location, item.getEnterpriseOperatingAddress());
        // Distance is formatted by NumberFormatUtil and suffixed with " KM". It sits outside the
        // try, so a failure there is not caught here.
        helper.setText(R.id.tv_distance, NumberFormatUtil.getRealDistance(item.getDistance()) + " KM");
        ImageView imageView = helper.getView(R.id.iv_enterprise_logo);
        ImageLoaderUtil.loadImage(item.getEnterprisePicUrl(), imageView);
    }
}
