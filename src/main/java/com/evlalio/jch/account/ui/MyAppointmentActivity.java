/*
 * Shows the user's appointments as a paged list. initData asks MyAppointmentPresenter for page 1
 * with the stored token, and each load-more request raises pageNumber and asks for the next page.
 * The presenter answers through the contract callbacks, which read pageNumber to tell a first page
 * from a later one. getMyAppointmentSuccess replaces or appends rows in the appointments list that
 * the adapter draws, while getMsgFail and showError lower pageNumber again on a later page so
 * load-more can retry it. Tapping a row opens AppointmentDetailActivity with that row's orderId.
 */
package com.evlalio.jch.account.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlalio.jch.R;
import com.evlalio.jch.account.bean.MyAppointmentBean;
import com.evlalio.jch.account.contract.MyAppointmentContract;
import com.evlalio.jch.account.presenter.MyAppointmentPresenter;
import com.evlalio.jch.adapter.MyAppointmentAdapter;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.base.BaseProgressActivity;
import com.evlalio.jch.util.DensityUtils;
import com.evlalio.jch.util.SharedPrefUtil;
import com.evlalio.jch.util.SimpleDividerDecoration;
import com.evlalio.jch.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的预约
 */

public class MyAppointmentActivity extends BaseProgressActivity implements MyAppointmentContract.View {
    @BindView(R.id.iv_nav_left)
    ImageView ivNavLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_nav_right)
    ImageView ivNavRight;
    @BindView(R.id.rv_my_appointment)
    RecyclerView rvMyAppointment;
    @BindView(R.id.ll_net_error)
    LinearLayout llNetError;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    private MyAppointmentPresenter presenter;
    private String token;
    private MyAppointmentAdapter adapter;
    /**
     * The adapter is given this list once, so rows are cleared and added in place and the adapter
     * is told to redraw; putting a new list in this field would leave the adapter drawing the old
     * one.
     */
    private List<MyAppointmentBean.DataBean> appointments;
    /**
     * The page last asked for, starting at 1. It is raised before each load-more request and
     * lowered again when that page fails, so the callbacks can tell whether an answer belongs to
     * the first page.
     */
    private int pageNumber = 1;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_appointment;
    }

    @Override
    protected void initData() {
        // The content layout is shown with the loading overlay on top, which stays until the first
        // page answers.
        showContent();
        rlLoading.setVisibility(View.VISIBLE);
        ivNavLeft.setImageResource(R.drawable.icon_nav_back);
        ivNavRight.setVisibility(View.GONE);
        tvTitleName.setText("我的预约");
        appointments = new ArrayList<>();
        // The view is attached before the first request so the presenter's callbacks reach this
        // activity.
        presenter = new MyAppointmentPresenter(ApiClient.getInstance());
        presenter.attachView(this);
        token = SharedPrefUtil.getString(this, "token");
        // The page goes as a string, so the first request asks for page "1".
        presenter.getMyAppointmentRequestOperation(token, pageNumber + "");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvMyAppointment.setLayoutManager(layoutManager);
        // Rows are separated by a 10 dp gap, converted to pixels for the screen density and drawn
        // in the app background colour.
        SimpleDividerDecoration dividerDecoration = new SimpleDividerDecoration(this, LinearLayoutManager.VERTICAL, DensityUtils.dip2px(this, 10.0F), getResources().getColor(R.color.colorAppBg));
        rvMyAppointment.addItemDecoration(dividerDecoration);
        adapter = new MyAppointmentAdapter(R.layout.item_my_appointment, appointments);
        rvMyAppointment.setAdapter(adapter);

        adapter.setEnableLoadMore(true);

        // pageNumber is raised before the request so the answer is treated as a later page; after
        // page 1 is shown, the first load-more asks for "2".
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNumber += 1;
                Logger.d("load more=" + pageNumber);
                presenter.getMyAppointmentRequestOperation(token, pageNumber + "");
            }
        }, rvMyAppointment);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes appointments directly because the adapter draws the same list.
                String orderId = appointments.get(position).getOrderId();
                Intent intent = new Intent(MyAppointmentActivity.this, AppointmentDetailActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void getMsgFail(String msg) {
        ToastUtil.showToast(this, msg);
        // A refused first page takes the loader away; a refused later page is offered again.
        rlLoading.setVisibility(View.GONE);
        if (pageNumber > 1) {
            pageNumber -= 1;
            adapter.loadMoreFail();
        }
    }

    @Override
    protected void initViews() {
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
    public void getMyAppointmentSuccess(List<MyAppointmentBean.DataBean> data) {
        if (1 == pageNumber) {
            rlLoading.setVisibility(View.GONE);
            // The list is cleared before filling, so a repeated first-page answer does not leave
            // duplicate rows.
            appointments.clear();
            if (data.isEmpty()) {
                Logger.e("空数据");
                llEmpty.setVisibility(View.VISIBLE);
                rvMyAppointment.setVisibility(View.GONE);
            } else {
                // This stops load-more when the first page does not fill the screen, so a short
                // list does not trigger a request for page 2.
                adapter.disableLoadMoreIfNotFullPage();
                appointments.addAll(data);
            }
        } else {
            // An empty later page ends load-more. pageNumber keeps the number of that empty page.
            if (data.size() == 0) {
                adapter.loadMoreEnd();
            } else {
                appointments.addAll(data);
                adapter.loadMoreComplete();
            }
        }
        // The redraw runs in every branch, including an empty first page.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void tokenExpire() {
        // Token expiry is passed on to the base activity's handling.
        super.onTokenExpired();
    }

    @Override
    public void showError() {
        // A later page that fails keeps the rows shown; load-more offers that page again.
        if (pageNumber > 1) {
            pageNumber -= 1;
            adapter.loadMoreFail();
            return;
        }
        // On a first-page error only the network-error view stays visible. The loader, the empty
        // view and the list are all hidden.
        rlLoading.setVisibility(View.GONE);
        llEmpty.setVisibility(View.GONE);
        llNetError.setVisibility(View.VISIBLE);
        rvMyAppointment.setVisibility(View.GONE);
    }

    /**
     * Left empty; the loader and list state are settled in the success and failure callbacks
     * instead.
     */
    @Override
    public void complete() {

    }
}
