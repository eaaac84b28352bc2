/*
 * Shows one appointment's details. initData sets up the title bar, then sends a detail request
 * with the order ID from the launching Intent and the stored token, and prepares a horizontal
 * picture row. The presenter answers through one of three callbacks: getAppointmentDetailSuccess
 * fills the text views and shows or hides the picture row, getMsgFail shows a toast, and
 * tokenExpire hands off to the base activity. The presenter is attached in initData and detached
 * in onDestroy.
 */
package com.evlalio.jch.account.ui;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;

import com.evlalio.jch.R;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.account.contract.AppointmentDetailContract;
import com.evlalio.jch.account.bean.QueryAppointmentDetailBean;
import com.evlalio.jch.account.presenter.AppointmentDetailPresenter;
import com.evlalio.jch.adapter.CommentPictureAdapter;
import com.evlalio.jch.base.BaseApplication;
import com.evlalio.jch.base.BaseProgressActivity;
import com.evlalio.jch.util.SharedPrefUtil;
import com.evlalio.jch.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:预约详情
 */

public class AppointmentDetailActivity extends BaseProgressActivity implements AppointmentDetailContract.View {

    @BindView(R.id.iv_nav_left)
    ImageView ivNavLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_nav_right)
    ImageView ivNavRight;
    @BindView(R.id.tv_car_model)
    TextView tvCarModel;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_project)
    TextView tvOrderProject;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.rv_msg_pic)
    RecyclerView rvMsgPic;
    @BindView(R.id.s_space)
    Space sSpace;
    /**
     * Created and attached in initData, so it may still be null in onDestroy if setup never ran.
     */
    private AppointmentDetailPresenter presenter;
    private CommentPictureAdapter picAdapter;
    /**
     * Holds the image strings shown by the picture adapter; the success callback appends to it.
     */
    private List<String> imageList;

    @Override
    protected void initData() {
        showContent();
        ivNavLeft.setImageResource(R.drawable.icon_nav_back);
        ivNavRight.setVisibility(View.GONE);
        tvTitleName.setText("预约详情");

        presenter = new AppointmentDetailPresenter(ApiClient.getInstance());
        presenter.attachView(this);
        // Both values are passed to the presenter unchanged, including null when the extra or
        // preference is absent.
        String orderId = getIntent().getStringExtra("orderId");
        String token = SharedPrefUtil.getString(this, "token");
        presenter.getAppointmentDetailRequestOperation(token, orderId);

        // getAppointmentDetailSuccess writes to imageList and picAdapter, so both must exist
        // before the response is delivered.
        imageList = new ArrayList<>();
        picAdapter = new CommentPictureAdapter(R.layout.item_appointment_pic, imageList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvMsgPic.setLayoutManager(manager);
        // HORIZONTAL matches the layout manager's orientation, so the divider drawable is drawn
        // between pictures placed side by side.
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.appointment_detail_pic_divider));
        rvMsgPic.addItemDecoration(decoration);
        rvMsgPic.setAdapter(picAdapter);
    }

    @Override
    protected void initViews() {
        // The activity itself is the listener, and its clicks arrive in onSingleClick.
        ivNavLeft.setOnClickListener(this);
    }

    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
        }
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_appointment_detail;
    }


    @Override
    public void getMsgFail(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void getAppointmentDetailSuccess(QueryAppointmentDetailBean.DataBean data) {
        tvCarModel.setText(data.getVehicleModel());
        tvMsg.setText(data.getRemark());

        String orderServiceName = data.getOrderServiceName();
        // Falls back to a fixed label when the service name is null or empty. For example, ""
        // shows the default label, while "X" shows "X".
        if (TextUtils.isEmpty(orderServiceName)) {
            tvOrderProject.setText("预约检测");
        } else {
            tvOrderProject.setText(orderServiceName);
        }

        tvOrderTime.setText(data.getOrderTime());
        data.getStatus();
        tvOrderState.setText("已预约");
        List<String> images = data.getImages();
        // With no images, both the list and the spacer are hidden so no blank gap remains;
        // otherwise both are made visible.
        if (images.isEmpty()) {
            rvMsgPic.setVisibility(View.GONE);
            sSpace.setVisibility(View.GONE);
        } else {
            rvMsgPic.setVisibility(View.VISIBLE);
            sSpace.setVisibility(View.VISIBLE);
            // Appends rather than replaces, then tells the adapter to redraw all of its items.
            imageList.addAll(images);
            picAdapter.notifyDataSetChanged();
        }

        //预约已受理
        tvOrderState.setTextColor(BaseApplication.getApp().getResources().getColor(R.color.colorBookAccept));
    }

    @Override
    public void tokenExpire() {
        // Delegates to the base activity's token-expiry handling.
        super.onTokenExpired();
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError() {

    }


}
