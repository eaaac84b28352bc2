/*
 * Shows a horizontal strip of pictures, one URL string per cell. EnterpriseCommentAdapter creates
 * it with the item_comment_pic layout. convert forwards each string to bindItem, which hands it to
 * ImageLoaderUtil.loadImage for the iv_pic view.
 */
package com.evlalio.jch.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlalio.jch.R;
import com.evlalio.jch.util.ImageLoaderUtil;

import java.util.List;

public class CommentPictureAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public CommentPictureAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, String data) {

        ImageLoaderUtil.loadImage(data, holder.<ImageView>getView(R.id.iv_pic));

    }
}
