/*
 * Binds the user's saved enterprises with the same row layout ids as the nearby and search lists:
 * name, star rating and score label, address, and logo.
 */
package com.evlalio.jch.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlalio.jch.R;
import com.evlalio.jch.account.bean.QueryEnterpriseStoreBean;
import com.evlalio.jch.util.ImageLoaderUtil;
import com.evlalio.jch.util.NumberFormatUtil;

import java.util.List;

public class StoreEnterpriseAdapter extends BaseQuickAdapter<QueryEnterpriseStoreBean.DataBean, BaseViewHolder> {
    public StoreEnterpriseAdapter(int layoutResId, @Nullable List<QueryEnterpriseStoreBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryEnterpriseStoreBean.DataBean item) {
        bindStoreEnterprise(helper, item);
    }

    /**
     * 填充收藏企业数据
     *
     * @param helper
     * @param item
     */
    protected void bindStoreEnterprise(BaseViewHolder helper, QueryEnterpriseStoreBean.DataBean item) {
        helper.setText(R.id.tv_enterprise_name, item.getEnterpriseName());
        // A failure while converting the score is printed and skipped. The rating views are left
        // as they were, and the rest of the row still binds.
        try {
            helper.setRating(R.id.rb_rate, NumberFormatUtil.getRealRate(item.getEnterpriseScore()));
            helper.setText(R.id.tv_enterprise_score, NumberFormatUtil.getRealRate(item.getEnterpriseScore()) + "分");
        } catch (Exception e) {
            e.printStackTrace();
        }
        helper.setText(R.id.tv_location, item.getEnterpriseOperatingAddress());
        // The distance view is hidden for saved enterprises. The text set on the next line still
        // fills it, but it is not shown while the view stays hidden.
        helper.setVisible(R.id.tv_distance, false);
        helper.setText(R.id.tv_distance, NumberFormatUtil.getRealDistance(item.getDistance()) + " KM");
        ImageView imageView = helper.getView(R.id.iv_enterprise_logo);
        ImageLoaderUtil.loadImage(item.getEnterprisePicUrl(), imageView);
    }
}
