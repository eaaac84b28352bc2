/*
 * Shows a read-only evaluation for one repair record. It reads the record id from the launching
 * intent and the token from shared preferences, asks the presenter for the evaluation, and fills
 * the star bars, comment text and photo strip when the presenter calls getCheckEvaluateSuccess.
 * The presenter is attached to this view before the request is sent and detached in onDestroy.
 * Failures come back through getMsgFail as a toast, and tokenExpire hands off to the base
 * activity.
 */
package com.evlalio.jch.account.ui;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evlalio.jch.R;
import com.evlalio.jch.account.bean.CheckEvaluateBean;
import com.evlalio.jch.account.contract.CheckEvaluateContract;
import com.evlalio.jch.account.presenter.CheckEvaluatePresenter;
import com.evlalio.jch.adapter.CommentPictureAdapter;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.base.BaseProgressActivity;
import com.evlalio.jch.util.SharedPrefUtil;
import com.evlalio.jch.util.ToastUtil;
import com.evlalio.jch.view.RatingBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：查看评价
 */

public class CheckEvaluateActivity extends BaseProgressActivity implements CheckEvaluateContract.View {

    @BindView(R.id.iv_nav_left)
    ImageView ivNavLeft;
    @BindView(R.id.iv_nav_right)
    ImageView ivNavRight;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.rb_smile)
    RatingBar rb_smile;
    @BindView(R.id.tv_evaluate)
    TextView tv_evaluate;
    /**
     * Only the overall score uses the app's own RatingBar. The four category bars are the platform
     * widget, so they are filled with setRating and locked with setIsIndicator.
     */
    @BindView(R.id.rb_quality)
    android.widget.RatingBar rb_quality;
    @BindView(R.id.rb_price)
    android.widget.RatingBar rb_price;
    @BindView(R.id.rb_environment)
    android.widget.RatingBar rb_environment;
    @BindView(R.id.rb_efficiency)
    android.widget.RatingBar rb_efficiency;
    @BindView(R.id.tv_checkevaluate)
    TextView tv_checkevaluate;
    @BindView(R.id.rv_feedback_pic)
    RecyclerView rvFeedbackPic;

    /**
     * Both values come from outside the screen and are passed unchanged to the single presenter
     * request in initData.
     */
    private String token, vehicleFixId;
    private CheckEvaluatePresenter presenter;
    /**
     * Backing list owned by pictureAdapter. It is filled in place so the adapter keeps reading the
     * same list object.
     */
    private ArrayList<String> pictureList;
    private CommentPictureAdapter pictureAdapter;

    @Override
    protected void initData() {
        showContent();
        ivNavLeft.setImageResource(R.drawable.icon_nav_back);
        ivNavRight.setVisibility(View.GONE);
        tvTitleName.setText("查看评价");
        // Builds a horizontal strip of comment photos, with the divider drawable drawn between
        // items.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvFeedbackPic.setLayoutManager(linearLayoutManager);
        pictureList = new ArrayList<>();
        pictureAdapter = new CommentPictureAdapter(R.layout.item_appointment_pic, pictureList);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.pic_add_divider));
        rvFeedbackPic.addItemDecoration(divider);
        rvFeedbackPic.setAdapter(pictureAdapter);

        // The record id arrives as the "vehicleFixId" extra, and the token is read from shared
        // preferences under "token".
        vehicleFixId = getIntent().getStringExtra("vehicleFixId");
        token = SharedPrefUtil.getString(this, "token");
        presenter = new CheckEvaluatePresenter(ApiClient.getInstance());
        // The view is attached before the request so the response has a screen to deliver to.
        presenter.attachView(this);
        presenter.getCheckEvaluateRequestOperation(token, vehicleFixId);
    }

    @Override
    protected void initViews() {
        ivNavLeft.setOnClickListener(this);
        // All five bars only display a score, so disabling input keeps the shown evaluation from
        // being changed by touch.
        rb_smile.setClickable(false);
        rb_price.setIsIndicator(true);
        rb_efficiency.setIsIndicator(true);
        rb_environment.setIsIndicator(true);
        rb_quality.setIsIndicator(true);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_checkevaluate;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers the case where the screen closes before initData has created the presenter.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void onSingleClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_nav_left) {
            finish();
        }
    }

    @Override
    public void showError() {

    }

    @Override
    public void getMsgFail(String error) {
        ToastUtil.showToast(this, error);
    }

    @Override
    public void complete() {

    }

    @Override
    public void tokenExpire() {
        // Delegates to the base activity's shared token-expired handling.
        super.onTokenExpired();
    }

    @Override
    public void getCheckEvaluateSuccess(CheckEvaluateBean.DataBean dataBean) {
        // The overall grade goes to the custom bar first, and the label below is chosen from the
        // value read back from that bar.
        rb_smile.setStar(dataBean.getGrade());
        rb_quality.setRating(dataBean.getQuality());
        rb_environment.setRating(dataBean.getEnvironment());
        rb_price.setRating(dataBean.getPrice());
        rb_efficiency.setRating(dataBean.getEfficiency());
        tv_checkevaluate.setText(dataBean.getComment());
        // An empty comment hides the text view rather than leaving a blank block.
        if (dataBean.getComment().isEmpty()) {
            tv_checkevaluate.setVisibility(View.GONE);
        }
        // Only the whole values 1 to 5 pick a label. For example, 3 gives "一般" in the default text
        // color, 1 and 2 use the accent color, and 4 and 5 use colorBookUnAccept. Any other value,
        // such as 4.5 or 0, leaves the label text and color as the layout set them.
        double star = rb_smile.getStar();
        if (star == 1) {
            tv_evaluate.setText("很差");
            tv_evaluate.setTextColor(getResources().getColor(R.color.colorAccent));
        } else if (star == 2) {
            tv_evaluate.setText("差");
            tv_evaluate.setTextColor(getResources().getColor(R.color.colorAccent));
        } else if (star == 3) {
            tv_evaluate.setText("一般");
            tv_evaluate.setTextColor(getResources().getColor(R.color.colorDefaultText));
        } else if (star == 4) {
            tv_evaluate.setText("满意");
            tv_evaluate.setTextColor(getResources().getColor(R.color.colorBookUnAccept));
        } else if (star == 5) {
            tv_evaluate.setText("超赞");
            tv_evaluate.setTextColor(getResources().getColor(R.color.colorBookUnAccept));
        }
        List<String> imageList = dataBean.getImages();
        // An empty image list hides the strip. Otherwise the images are appended to pictureList
        // and the adapter is told to redraw.
        if (imageList.isEmpty()) {
            rvFeedbackPic.setVisibility(View.GONE);
        } else {
            rvFeedbackPic.setVisibility(View.VISIBLE);
            pictureList.addAll(imageList);
            pictureAdapter.notifyDataSetChanged();
        }
    }
}
