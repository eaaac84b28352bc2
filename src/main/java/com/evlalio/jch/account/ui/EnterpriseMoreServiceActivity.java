/*
 * Shows enterprise service categories as two vertical lists, left and right, that are both backed
 * by one shared list. initData attaches a presenter and asks it for the categories. The success
 * callback refills the shared list in place and refreshes both adapters. Tapping a left row marks
 * only that category as checked and scrolls the right list to the same index. A failed request
 * either swaps the lists for a network-error view or shows a toast, and onDestroy detaches the
 * presenter.
 */
package com.evlalio.jch.account.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlalio.jch.R;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.adapter.MoreServiceLeftAdapter;
import com.evlalio.jch.adapter.MoreServiceRightAdapter;
import com.evlalio.jch.base.BaseProgressActivity;
import com.evlalio.jch.enterprise.contract.CityDistrictContract;
import com.evlalio.jch.enterprise.presenter.CityDistrictPresenter;
import com.evlalio.jch.enterprise.bean.CityDistrictBean;
import com.evlalio.jch.enterprise.bean.EnterpriseCategoryBean;
import com.evlalio.jch.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseMoreServiceActivity extends BaseProgressActivity implements CityDistrictContract.CityDistrictView {
    @BindView(R.id.iv_nav_left) ImageView ivNavLeft;
    @BindView(R.id.tv_title_name) TextView tvTitleName;
    @BindView(R.id.iv_nav_right) ImageView ivNavRight;
    @BindView(R.id.rv_left_service_category) RecyclerView rvLeftServiceCategory;
    @BindView(R.id.rv_right_service_category) RecyclerView rvRightServiceCategory;
    @BindView(R.id.ll_net_error) LinearLayout llNetError;
    @BindView(R.id.ll_empty) LinearLayout llEmpty;
    /**
     * Both adapters are given this same instance, so row i on the left and row i on the right are
     * always the same category. The click handler relies on that when it scrolls.
     */
    private List<EnterpriseCategoryBean.DataBean> categories;
    private MoreServiceLeftAdapter leftAdapter;
    private MoreServiceRightAdapter rightAdapter;
    private CityDistrictPresenter presenter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_enterprise_more_service;
    }

    @Override
    protected void initViews() {
        ivNavLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        showContent();
        ivNavLeft.setImageResource(R.drawable.icon_nav_back);
        ivNavRight.setVisibility(View.GONE);
        tvTitleName.setText("更多服务");
        // getEnterpriseCategorySuccess uses categories and both adapters, which are created
        // further down. The response must therefore not be delivered before initData has finished.
        presenter = new CityDistrictPresenter(ApiClient.getInstance());
        presenter.attachView(this);
        presenter.getEnterpriseCategoryRequestOperation();
        // A LayoutManager can serve only one RecyclerView, so the right list gets its own manager
        // further down.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvLeftServiceCategory.setLayoutManager(linearLayoutManager);
        categories = new ArrayList<>();
        leftAdapter = new MoreServiceLeftAdapter(R.layout.item_more_service_left, categories);
        rvLeftServiceCategory.setAdapter(leftAdapter);

        rightAdapter = new MoreServiceRightAdapter(R.layout.item_more_service_right, categories);
        LinearLayoutManager rightLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvRightServiceCategory.setLayoutManager(rightLayoutManager);
        rvRightServiceCategory.setAdapter(rightAdapter);

        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sets the checked flag on exactly one row. For example, with 4 categories and a
                // tap at position 2 the flags become false, false, true, false.
                for (int j = 0; j < categories.size(); j++) {
                    if (j == position) {
                        categories.get(j).setCheckFlag(true);
                    } else {
                        categories.get(j).setCheckFlag(false);
                    }
                }
                // Only the left adapter is refreshed here, because the checked flags are the only
                // thing this loop changes.
                leftAdapter.notifyDataSetChanged();
                // Because both lists share one backing list, the tapped left index is also the
                // matching row in the right list.
                rvRightServiceCategory.smoothScrollToPosition(position);
            }
        });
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
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the attachView call from initData. The null check covers a destroy that happens
        // before initData has created the presenter.
        if (presenter != null)
            presenter.detachView();
    }

    /**
     * Left empty because this screen requests only enterprise categories, never city districts.
     */
    @Override
    public void getCityDistrictSuccess(List<CityDistrictBean.DataBean> cityDistrictBeen, int type) {

    }

    @Override
    public void getEnterpriseCategorySuccess(List<EnterpriseCategoryBean.DataBean> list) {
        // An empty result hides both lists and shows the empty view, and categories keeps whatever
        // it held before. No code in this class shows the lists again after this.
        if (list.isEmpty()) {
            rvRightServiceCategory.setVisibility(View.GONE);
            rvLeftServiceCategory.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            // The list is refilled in place rather than replaced, because both adapters hold this
            // exact reference. Assigning a new list would leave them showing the old one.
            categories.clear();
            categories.addAll(list);
            leftAdapter.notifyDataSetChanged();
            rightAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void complete() {
    }

    @Override
    public void showError() {
        // A failed request swaps everything for the network-error view. Nothing in this class
        // hides that view again.
        rvRightServiceCategory.setVisibility(View.GONE);
        rvLeftServiceCategory.setVisibility(View.GONE);
        llEmpty.setVisibility(View.GONE);
        llNetError.setVisibility(View.VISIBLE);
    }

    @Override
    public void getMsgFail(String msg) {
        // Only a toast is shown; the visible layout stays as it was.
        ToastUtil.showToast(this, msg);
    }
}
