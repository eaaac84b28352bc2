/*
 * Lists enterprise comments. Each row shows the user's nickname and avatar, a star rating with a
 * "评分" score, the vehicle name, the comment text, the comment time and the service project. When
 * the comment has images, a nested horizontal RecyclerView shows them through a new
 * CommentPictureAdapter. When it has none, that list is hidden. convert forwards each item to
 * bindItem.
 */
package com.evlalio.jch.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlalio.jch.R;
import com.evlalio.jch.base.BaseApplication;
import com.evlalio.jch.enterprise.bean.EnterpriseCommentBean;
import com.evlalio.jch.util.ImageLoaderUtil;
import com.evlalio.jch.util.NumberFormatUtil;

import java.util.List;

public class EnterpriseCommentAdapter extends BaseQuickAdapter<EnterpriseCommentBean.DataBean,BaseViewHolder> {

    public EnterpriseCommentAdapter(int layoutResId, @Nullable List<EnterpriseCommentBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EnterpriseCommentBean.DataBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, EnterpriseCommentBean.DataBean data) {

        holder.setText(R.id.tv_user_name,data.getNickname());
        // A score that fails to convert skips only the rating bar and the score text; the rest of
        // the row is still bound.
        try {
            holder.setRating(R.id.rb_rate, NumberFormatUtil.getRealRate(data.getGrade()));
            holder.setText(R.id.tv_score,"评分: " + NumberFormatUtil.getRealRate(data.getGrade()) + "分");
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.setText(R.id.tv_car_band,"车型: " + data.getVehicleName());
        holder.setText(R.id.tv_comment_text,data.getComment());
        holder.setText(R.id.tv_time,data.getCommentTime());
        holder.setText(R.id.tv_service_project,"项目: " + data.getVehicleFixProjectName());

         ImageLoaderUtil.loadImage(data.getAvatar(), (ImageView) holder.getView(R.id.riv_headPic));
        // The image list is read straight from the bean, and an empty list hides the picture strip
        // of this row.
        List<String> images = data.getImages();
        if (images.isEmpty()) {
            // The strip is hidden for an empty list; the other branch makes it visible again, so a
            // recycled row doesn't keep the old state.
            holder.getView(R.id.rv_comment_pic).setVisibility(View.GONE);
        } else {
            RecyclerView listPic = holder.getView(R.id.rv_comment_pic);
            listPic.setVisibility(View.VISIBLE);
            // A new horizontal layout manager is created on every bind, using the application
            // context rather than the row's context.
            listPic.setLayoutManager(new LinearLayoutManager(BaseApplication.getApp(),LinearLayoutManager.HORIZONTAL,false));

            // A new picture adapter is built for each bind, so the strip always shows this
            // comment's images.
            CommentPictureAdapter adapter = new CommentPictureAdapter(R.layout.item_comment_pic, images);
            DividerItemDecoration decoration = new DividerItemDecoration(BaseApplication.getApp(), LinearLayoutManager.HORIZONTAL);
            decoration.setDrawable(ContextCompat.getDrawable(BaseApplication.getApp(),R.drawable.comment_picture_divider));
            // Add the divider only once, since view holders are recycled
            if(listPic.getItemDecorationCount()>0){
                if(listPic.getItemDecorationAt(0)==null){
                    listPic.addItemDecoration(decoration);
                }
            }else{
                listPic.addItemDecoration(decoration);
            }

            // Setting the adapter replaces any picture adapter left from the row's previous item.
            listPic.setAdapter(adapter);
        }

    }
}
