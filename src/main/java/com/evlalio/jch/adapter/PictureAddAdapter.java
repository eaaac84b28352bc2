package com.evlalio.jch.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlalio.jch.R;
import com.evlalio.jch.account.bean.PictureAddBean;
import com.evlalio.jch.util.ImageLoaderUtil;

import java.util.List;

public class PictureAddAdapter extends BaseQuickAdapter<PictureAddBean, BaseViewHolder> {
    public PictureAddAdapter(int layoutResId, @Nullable List<PictureAddBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PictureAddBean item) {
        bindPictureAdd(helper, item);
    }


    /**
     * 填充添加图片
     *
     * @param helper
     * @param item
     */
    protected void bindPictureAdd(BaseViewHolder helper, PictureAddBean item) {
        boolean deleteFlag = item.isDeleteFlag();
        // A true deleteFlag means the slot holds a picture, which is loaded along with the delete
        // badge. False is the add slot: the badge is hidden, a picture that a reused row showed is
        // cleared and the add icon is set as background.
        if (deleteFlag) { //有图片
            ImageView ivPic = helper.getView(R.id.iv_add_pic);
            ImageLoaderUtil.loadImage(item.getPath(), ivPic);
            helper.getView(R.id.iv_pic_del).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_pic_del).setVisibility(View.GONE);
            ImageView ivAdd = helper.getView(R.id.iv_add_pic);
            Glide.with(ivAdd.getContext()).clear(ivAdd);
            helper.getView(R.id.iv_add_pic).setBackgroundResource(R.drawable.car_input_icon_image_add);
        }

        // The picture view reports taps only on the add slot. The delete badge is always
        // registered, but it can be tapped only while it is visible.
        if (!deleteFlag) {
            helper.addOnClickListener(R.id.iv_add_pic);
        }
        helper.addOnClickListener(R.id.iv_pic_del);
    }
}
