/*
 * Lists enterprise categories as selectable chips. Each chip shows its category name. A checked
 * category gets blue text on the cate_select_bg drawable; an unchecked one gets grey text on
 * city_select_bg. The name view is registered as a child click target, so taps reach the adapter's
 * item-child click listener, which can change the check flags.
 */
package com.evlalio.jch.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlalio.jch.R;
import com.evlalio.jch.account.bean.QueryEnterpriseCategoryBean;
import com.evlalio.jch.base.BaseApplication;

import java.util.List;

public class EnterpriseCategoryAdapter extends BaseQuickAdapter<QueryEnterpriseCategoryBean.DataBean,BaseViewHolder> {

    public EnterpriseCategoryAdapter(int layoutResId, @Nullable List<QueryEnterpriseCategoryBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryEnterpriseCategoryBean.DataBean item) {
        bindItem(helper, item);
    }
    protected void bindItem(BaseViewHolder holder, final QueryEnterpriseCategoryBean.DataBean data) {

        holder.setText(R.id.tv_cate_name,data.getCatName());

        // Both branches set the colour and the background, so a recycled chip can't keep the
        // selected look from its previous item.
        if(data.isCheck()){
            holder.setTextColor(R.id.tv_cate_name, Color.parseColor("#0078D4"));
            holder.getView(R.id.tv_cate_name).setBackground(BaseApplication.getApp().getResources().getDrawable(R.drawable.cate_select_bg));
        }else{
            holder.setTextColor(R.id.tv_cate_name, Color.parseColor("#7B7B7B"));
            holder.getView(R.id.tv_cate_name).setBackground(BaseApplication.getApp().getResources().getDrawable(R.drawable.city_select_bg));
        }


        // Taps on the name view go to the item-child click listener, not to the whole-row item
        // click listener.
        holder.addOnClickListener(R.id.tv_cate_name);

    }
}
