/*
 * Shows the user's saved enterprises in a paged vertical list, fetching pages from
 * EnterpriseStorePresenter with the stored token and a page counter that starts at 1. initData
 * sets up the title bar, creates and attaches the presenter, and then calls initList, which builds
 * the adapter over enterpriseList and requests page 1. Scrolling to the end raises the counter and
 * requests the next page. The presenter callbacks read the shared pageIndex to decide whether a
 * reply replaces the rows or appends to them. Tapping a row opens the detail screen, and an OK
 * result from that screen reloads page 1.
 */
package com.evlalio.jch.account.ui;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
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
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.account.contract.EnterpriseStoreContract;
import com.evlalio.jch.account.bean.QueryEnterpriseStoreBean;
import com.evlalio.jch.account.presenter.EnterpriseStorePresenter;
import com.evlalio.jch.adapter.StoreEnterpriseAdapter;
import com.evlalio.jch.base.BaseProgressActivity;
import com.evlalio.jch.enterprise.ui.EnterpriseDetailActivity;
import com.evlalio.jch.util.NumberFormatUtil;
import com.evlalio.jch.util.SharedPrefUtil;
import com.evlalio.jch.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业收藏
 */
public class EnterpriseStoreActivity extends BaseProgressActivity implements EnterpriseStoreContract.View {
    @BindView(R.id.iv_nav_left)
    ImageView ivNavLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_nav_right)
    ImageView ivNavRight;
    @BindView(R.id.rc_enterprise_store)
    RecyclerView rvEnterpriseStore;
    @BindView(R.id.ll_net_error)
    LinearLayout llNetError;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    private StoreEnterpriseAdapter adapter;
    /**
     * The adapter is given this list, and the activity only clears it or adds to it in place
     * before notifying, so the field must keep pointing at the same instance.
     */
    private List<QueryEnterpriseStoreBean.DataBean> enterpriseList;
    private EnterpriseStorePresenter presenter;
    private String token;
    /**
     * Page number sent as a string. When a reply arrives at 1 it replaces the rows; above 1 it
     * appends them. A failed later page steps the number back by one.
     */
    private int pageIndex = 1;

    @Override
    protected void initData() {
        // The loading overlay is shown on top of the content and stays until the first reply or
        // failure hides it.
        showContent();
        rlLoading.setVisibility(View.VISIBLE);
        ivNavLeft.setImageResource(R.drawable.icon_nav_back);
        ivNavRight.setVisibility(View.GONE);
        tvTitleName.setText("收藏夹");
        // The presenter must be attached here, before initList, because initList sends the first
        // request.
        presenter = new EnterpriseStorePresenter(ApiClient.getInstance());
        presenter.attachView(this);
        initList();
    }

    private void initList() {
        rvEnterpriseStore.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.home_grid_line));
        rvEnterpriseStore.addItemDecoration(divider);
        enterpriseList = new ArrayList<>();
        adapter = new StoreEnterpriseAdapter(R.layout.item_car_enterprise, enterpriseList);
        rvEnterpriseStore.setAdapter(adapter);
        // The token is read once and reused for the first page, every later page and every reload.
        token = SharedPrefUtil.getString(this, "token");
        presenter.getEnterpriseStoreRequestOperation(token, pageIndex + "");
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter is raised before the request so that the reply sees a value above 1
                // and appends. For example, after page 1 the first scroll to the end requests "2".
                pageIndex++;
                Logger.d("load more=" + pageIndex);
                presenter.getEnterpriseStoreRequestOperation(token, pageIndex + "");
            }
        }, rvEnterpriseStore);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position is used directly as an index into enterpriseList.
                String enterprintId = enterpriseList.get(position).getEnterpriseId();
                double distance = enterpriseList.get(position).getDistance();
                Intent intent = new Intent(EnterpriseStoreActivity.this, EnterpriseDetailActivity.class);
                intent.putExtra("enterpriseId", enterprintId);
                intent.putExtra("needCalculateFlag", true);
                // The raw distance is formatted by NumberFormatUtil and " KM" is added;
                // needCalculateFlag is always sent as true from this screen.
                intent.putExtra("distance", NumberFormatUtil.getRealDistance(distance) + " KM");
                // Request code 800 is the one onActivityResult checks before reloading.
                startActivityForResult(intent, 800);
            }
        });
    }

    @Override
    protected void initViews() {
        ivNavLeft.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the detail screen reloads. Resetting pageIndex to 1 makes the
        // reply clear the rows and replace them.
        if (requestCode == 800 && resultCode == RESULT_OK) {
            pageIndex = 1;
            presenter.getEnterpriseStoreRequestOperation(token, pageIndex + "");
        }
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
        return R.layout.activity_enterprise_store;
    }

    @Override
    public void getMsgFail(String msg) {
        ToastUtil.showToast(this, msg);
        // A refused first page takes the loader away; a refused later page is offered again.
        rlLoading.setVisibility(View.GONE);
        if (pageIndex > 1) {
            // The footer retry calls onLoadMoreRequested again, which raises the counter back up.
            // So a failed page 3 drops pageIndex to 2, and the retry asks for 3 again.
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void getEnterpriseStoreSuccess(List<QueryEnterpriseStoreBean.DataBean> data) {
        // The first page covers both the initial load and the reload after the detail screen.
        // Either way it hides the overlay and starts from an empty list.
        if (1 == pageIndex) {
            rlLoading.setVisibility(View.GONE);
            enterpriseList.clear();
            // An empty first page swaps the list for the empty view.
            if (data.isEmpty()) {
                Logger.e("空数据");
                llEmpty.setVisibility(View.VISIBLE);
                rvEnterpriseStore.setVisibility(View.GONE);
            } else {
                // The adapter is asked to switch off load-more if the first page does not fill the
                // list.
                adapter.disableLoadMoreIfNotFullPage();
                enterpriseList.addAll(data);
            }

        } else {
            // An empty later page marks the end of loading, and pageIndex stays at that empty
            // page's number.
            if (data.size() == 0) {
                adapter.loadMoreEnd();
            } else {
                enterpriseList.addAll(data);
                adapter.loadMoreComplete();
            }
        }
        // This single notify covers every branch above, including a cleared list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void tokenExpire() {
        // Token expiry is left to the base activity's handler.
        super.onTokenExpired();
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError() {
        // A failed later page goes back one page and the footer offers it again; the rows stay.
        if (pageIndex > 1) {
            pageIndex--;
            adapter.loadMoreFail();
            return;
        }
        // A failed first page hides the overlay, the list and the empty view, leaving only the
        // network error view.
        rlLoading.setVisibility(View.GONE);
        llNetError.setVisibility(View.VISIBLE);
        llEmpty.setVisibility(View.GONE);
        rvEnterpriseStore.setVisibility(View.GONE);
    }
}
