/*
 * Shows the signed-in user's repair records as a paged list and opens the detail screen for a
 * tapped row. initData sends two requests with the token stored in shared preferences: page 1 of
 * the records and the user's cars. Their callbacks switch between the list, the two empty panels,
 * the loading view and the network error panel. page tracks the last page asked for: load-more
 * raises it, a failed later page lowers it again, and a return from car binding resets it to 1.
 */
package com.evlalio.jch.account.ui;

import android.app.Activity;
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
import com.chad.library.adapter.base.BaseViewHolder;
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter;
import com.evlalio.jch.R;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.account.contract.UserCarContract;
import com.evlalio.jch.account.contract.RepairCommentContract;
import com.evlalio.jch.account.bean.QueryUserCarBean;
import com.evlalio.jch.account.bean.RepairCommentBean;
import com.evlalio.jch.account.presenter.UserCarPresenter;
import com.evlalio.jch.account.presenter.RepairCommentPresenter;
import com.evlalio.jch.adapter.RepairCommentAdapter;
import com.evlalio.jch.base.BaseProgressActivity;
import com.evlalio.jch.util.DensityUtils;
import com.evlalio.jch.util.SimpleDividerDecoration;
import com.evlalio.jch.util.SharedPrefUtil;
import com.evlalio.jch.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class RepairCommentActivity extends BaseProgressActivity
        implements UserCarContract.View, RepairCommentContract.View {

    @BindView(R.id.iv_nav_left)
    ImageView ivNavLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_nav_right)
    ImageView ivNavRight;
    @BindView(R.id.rv_maintenance_evaluation)
    RecyclerView rv_maintenance_evaluation;
    @BindView(R.id.ll_net_error)
    LinearLayout llNetError;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    @BindView(R.id.ll_empty2)
    LinearLayout llEmpty2;
    @BindView(R.id.tv_go)
    TextView tv_go;
    private RepairCommentAdapter adapter;
    private InfiniteScrollAdapter<BaseViewHolder> scrollAdapter;
    /**
     * The same list object the adapter was built on, so callbacks edit it in place and must call a
     * notify method for the rows to update.
     */
    private List<RepairCommentBean.DataBean> repairComments;
    private UserCarPresenter carPresenter;
    private RepairCommentPresenter presenter;
    private String token;
    /**
     * Page numbers start at 1 and are sent as text, so page 3 goes out as "3".
     */
    private int page = 1;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_maintenance_evaluation;
    }

    @Override
    protected void initViews() {
        ivNavLeft.setOnClickListener(this);
        tv_go.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        showContent();
        // The loading overlay stays up until the first page answers, whether it succeeds, is
        // refused or fails on the network.
        rlLoading.setVisibility(View.VISIBLE);

        ivNavLeft.setImageResource(R.drawable.icon_nav_back);
        ivNavRight.setVisibility(View.GONE);
        tvTitleName.setText("维修记录");

        repairComments = new ArrayList<>();

        presenter = new RepairCommentPresenter(ApiClient.getInstance());
        presenter.attachView(this);
        token = SharedPrefUtil.getString(this, "token");
        presenter.getRepairCommentRequestOperation(token, page + "");

        carPresenter = new UserCarPresenter(ApiClient.getInstance());
        carPresenter.attachView(this);
        carPresenter.getUserCarRequestOperation(token);

        LinearLayoutManager manager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        rv_maintenance_evaluation.setLayoutManager(manager);
        SimpleDividerDecoration dividerDecoration = new
                SimpleDividerDecoration(this, LinearLayoutManager.VERTICAL, DensityUtils.dip2px(this, 10.0F), getResources().getColor(R.color.colorAppBg));
        rv_maintenance_evaluation.addItemDecoration(dividerDecoration);

        adapter = new RepairCommentAdapter(R.layout.item_maintenance_evaluation, repairComments);
        rv_maintenance_evaluation.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        // The page number is raised before it is requested, so the first load-more moves page from
        // 1 to 2 and sends "2". The reply then takes the later-page branch of
        // getRepairCommentSuccess.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                Logger.d("load more=" + page);
                presenter.getRepairCommentRequestOperation(token, page + "");
            }
        }, rv_maintenance_evaluation);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes repairComments, the list the adapter was built on.
                String vehicleFixId = repairComments.get(position).getVehicleFixId();
                Intent intent = new Intent(RepairCommentActivity.this, RepairCommentDetailActivity.class);
                intent.putExtra("vehicleFixId", vehicleFixId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
            case R.id.tv_go:
                // Request code 400 is matched in onActivityResult so the screen refreshes after a
                // car has been bound.
                startActivityForResult(new Intent(this, CarBindActivity.class), 400);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 400) {
            Logger.d("onActivityResult: 评价");
            if (resultCode == Activity.RESULT_OK) {
                // After a successful bind, both requests run again. page is set back to 1 so the
                // reply takes the first-page path, which clears the old rows.
                carPresenter.getUserCarRequestOperation(token);
                page = 1;
                presenter.getRepairCommentRequestOperation(token, page + "");
            }
        }
    }

    @Override
    public void getMsgFail(String msg) {
        ToastUtil.showToast(RepairCommentActivity.this, msg);
        // A refused first page takes the loader away; a refused later page is offered again.
        rlLoading.setVisibility(View.GONE);
        if (page > 1) {
            page--;
            adapter.loadMoreFail();
        }

    }

    @Override
    public void complete() {

    }

    @Override
    public void getUserCarSuccess(List<QueryUserCarBean.DataBean> data) {
        // An empty car list shows the second empty panel and hides the records list.
        // getRepairCommentSuccess also sets the list's visibility, so whichever of the two
        // callbacks runs last decides whether the list is shown.
        if (data.isEmpty()) {
            Logger.e("空数据");
            llEmpty2.setVisibility(View.VISIBLE);
            rv_maintenance_evaluation.setVisibility(View.GONE);

        } else {
            llEmpty2.setVisibility(View.GONE);
            rv_maintenance_evaluation.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getRepairCommentSuccess(List<RepairCommentBean.DataBean> data) {
        if (1 == page) {
            rlLoading.setVisibility(View.GONE);
            // On page 1 the old rows are removed first, so a refresh replaces them rather than
            // appending to them.
            repairComments.clear();
            if (data.isEmpty()) {
                Logger.e("空数据");
                llEmpty.setVisibility(View.VISIBLE);
                rv_maintenance_evaluation.setVisibility(View.GONE);

            } else {
                llEmpty.setVisibility(View.GONE);
                rv_maintenance_evaluation.setVisibility(View.VISIBLE);
                adapter.disableLoadMoreIfNotFullPage();//不满一页不再加载
                repairComments.addAll(data);
            }
        } else {
            // A later page with no rows puts the footer into its end state. page keeps the raised
            // number; for example, it stays 3 after an empty page 3.
            if (data.size() == 0) {
                adapter.loadMoreEnd();
            } else {
                repairComments.addAll(data);
                adapter.loadMoreComplete();
            }
        }
        // One full refresh covers both branches, since rows were either cleared or appended in
        // place.
        adapter.notifyDataSetChanged();

    }

    //token过期
    @Override
    public void tokenExpire() {
        super.onTokenExpired();
    }

    /**
     * 网络异常显示页面
     */
    @Override
    public void showError() {
        // A failed later page goes back one page and the footer offers it again; the rows stay.
        if (page > 1) {
            page--;
            adapter.loadMoreFail();
            return;
        }
        // Only a first-page failure reaches here. The loader and the empty panel are hidden, and
        // the error panel takes the list's place.
        rlLoading.setVisibility(View.GONE);
        llNetError.setVisibility(View.VISIBLE);
        llEmpty.setVisibility(View.GONE);
        rv_maintenance_evaluation.setVisibility(View.GONE);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenters are null if initData never ran.
        if (presenter != null) {
            presenter.detachView();
        }
        if (carPresenter != null) {
            carPresenter.detachView();
        }
    }
}
