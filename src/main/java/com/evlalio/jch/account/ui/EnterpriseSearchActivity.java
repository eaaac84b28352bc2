/*
 * Searches enterprises by a typed keyword within a region id read once from shared preferences,
 * and shows the results as a paged list with load-more. Editing the text only clears the results
 * and resets the page to 1. A request is sent when the search button is pressed with a non-empty
 * keyword, or when the list footer asks for more. The success and failure callbacks branch on
 * pageIndex: page 1 replaces the rows or shows the empty or error view, and a later page appends
 * rows, ends paging, or rolls pageIndex back by one. Tapping a row opens the detail screen with
 * the enterprise id and a formatted distance.
 */
package com.evlalio.jch.account.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlalio.jch.R;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.adapter.SearchEnterpriseAdapter;
import com.evlalio.jch.base.BaseProgressActivity;
import com.evlalio.jch.enterprise.contract.EnterpriseContract;
import com.evlalio.jch.enterprise.presenter.EnterpriseListPresenter;
import com.evlalio.jch.enterprise.bean.DiscoveryEnterpriseBean;
import com.evlalio.jch.enterprise.bean.NearbyEnterpriseBean;
import com.evlalio.jch.enterprise.ui.EnterpriseDetailActivity;
import com.evlalio.jch.util.SharedPrefUtil;
import com.evlalio.jch.util.NumberFormatUtil;
import com.evlalio.jch.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseSearchActivity extends BaseProgressActivity implements EnterpriseContract.EnterpriseView {
    @BindView(R.id.iv_nav_left) ImageView ivNavLeft;
    @BindView(R.id.iv_nav_right) ImageView ivNavRight;
    @BindView(R.id.tv_title_name) TextView tvTitleName;
    @BindView(R.id.et_search) EditText etSearch;
    @BindView(R.id.tv_search) TextView tvSearch;
    @BindView(R.id.rv_enterprise) RecyclerView rvEnterprise;
    @BindView(R.id.ll_net_error) LinearLayout llNetError;
    @BindView(R.id.ll_empty) LinearLayout llEmpty;
    private List<DiscoveryEnterpriseBean.DataBean> enterprises;
    private SearchEnterpriseAdapter adapter;
    private EnterpriseListPresenter presenter;
    /**
     * The 1-based page of the most recent request. Load-more increments it before sending, a
     * failed later page decrements it, and a text edit or a new search resets it to 1.
     */
    private int pageIndex = 1;
    /**
     * Read once in initData, so a region change made while this screen is open is not used.
     */
    private String regionId;
    /**
     * The trimmed search text, updated on every edit. Both the search button and load-more send
     * this value.
     */
    private String keyword;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_enterprise_search;
    }

    @Override
    protected void initViews() {
        ivNavLeft.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        // onTextChanged uses enterprises and adapter, which initData creates. It therefore relies
        // on no text change arriving before initData has run.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke empties the results and restores the list view, but sends no
                // request. For example, typing after a search that found nothing hides the empty
                // view and shows an empty list until search is pressed again.
                keyword = etSearch.getText().toString().trim();
                enterprises.clear();
                rvEnterprise.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
                llNetError.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                // Back to 1 so that the next successful response is handled as a fresh first page.
                pageIndex = 1;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {
        showContent();
        tvTitleName.setText("商家搜索");
        ivNavLeft.setImageResource(R.drawable.icon_nav_back);
        ivNavRight.setVisibility(View.GONE);
        presenter = new EnterpriseListPresenter(ApiClient.getInstance());
        presenter.attachView(this);
        enterprises = new ArrayList<>();
        regionId = SharedPrefUtil.getString(this, "regionId");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvEnterprise.setLayoutManager(layoutManager);
        adapter = new SearchEnterpriseAdapter(R.layout.item_car_enterprise, enterprises);
        rvEnterprise.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter is raised before sending. For example, with page 1 on screen the
                // first load-more sends "2", and if that fails showError or getMsgFail lowers it
                // back to 1.
                pageIndex = pageIndex + 1;
                Logger.d("load more=" + pageIndex);
                // The page number is sent as a string, built by string concatenation.
                presenter.getSearchEnterpriseRequestOperation(regionId, keyword, pageIndex + "");
            }
        }, rvEnterprise);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is an index in enterprises, the adapter's backing list.
                String enterpriseId = enterprises.get(position).getEnterpriseId();
                // The raw distance is passed on as NumberFormatUtil's text with "KM" appended, not
                // as a number.
                double realDistance = enterprises.get(position).getDistance();
                Intent intent = new Intent(EnterpriseSearchActivity.this, EnterpriseDetailActivity.class);
                intent.putExtra("distance", NumberFormatUtil.getRealDistance(realDistance) + "KM");
                intent.putExtra("enterpriseId", enterpriseId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
            case R.id.tv_search:
                // TextUtils.isEmpty is true both for null, before any edit has happened, and for
                // "". Input made only of spaces trims to "" and also ends up here.
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtil.showToast(this, "商家名称不能为空");
                } else {
                    // A new search starts again from page 1, even when load-more has gone further.
                    pageIndex = 1;
                    presenter.getSearchEnterpriseRequestOperation(regionId, keyword, pageIndex + "");
                }
                break;
        }
    }

    @Override
    public void getDiscoveryEnterpriseSuccess(List<DiscoveryEnterpriseBean.DataBean> list) {

    }

    @Override
    public void getNearbyEnterpriseSuccess(List<NearbyEnterpriseBean.DataBean> list) {

    }

    @Override
    public void getSearchEnterpriseSuccess(List<DiscoveryEnterpriseBean.DataBean> list) {
        // 1是默认的
        if (1 == pageIndex) {
            // A first page replaces any rows still held from an earlier search.
            enterprises.clear();
            // A search again after a failed one takes the error view away and shows the list.
            llNetError.setVisibility(View.GONE);
            rvEnterprise.setVisibility(View.VISIBLE);
            // An empty first page swaps the list for the empty view.
            if (list.isEmpty()) {
                Logger.e("空数据");
                llEmpty.setVisibility(View.VISIBLE);
                rvEnterprise.setVisibility(View.GONE);
            } else {
                adapter.disableLoadMoreIfNotFullPage();
                enterprises.addAll(list);
            }
        } else {
            // An empty later page ends paging, and pageIndex stays at that empty page's number.
            // For example, if page 3 comes back empty, pageIndex stays 3 and the footer shows the
            // end.
            if (list.size() == 0) {
                adapter.loadMoreEnd();
            } else {
                // New rows are appended, and loadMoreComplete lets the footer ask for the next
                // page.
                enterprises.addAll(list);
                adapter.loadMoreComplete();
            }
        }
        // Runs on every branch, so the list redraws after a replace, an append or a clear.
        adapter.notifyDataSetChanged();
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
        // A failed first page hides the list and the empty view and shows the error view. Rows
        // still in enterprises stay hidden behind it.
        llNetError.setVisibility(View.VISIBLE);
        llEmpty.setVisibility(View.GONE);
        rvEnterprise.setVisibility(View.GONE);
    }

    @Override
    public void getMsgFail(String msg) {
        ToastUtil.showToast(this, msg);
        // Rolls back the same way as showError for later pages. A first-page failure only shows
        // the toast and leaves the layout unchanged.
        if (pageIndex > 1) {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }
}
