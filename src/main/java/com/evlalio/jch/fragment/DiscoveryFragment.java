/*
 * Drives a discovery screen that lists enterprises for one region, with three drop-down filter
 * panels (sort order, service category, area), pull-to-refresh, load-more paging and EventBus
 * events sent from elsewhere. The filter state lives in four fields, regionId, categoryId,
 * orderType and page, and every enterprise request is built from them. switchFilter is the common
 * path: it toggles the panels, updates the header labels and then reloads page 1.
 * EnterpriseListPresenter fills enterpriseList and CityDistrictPresenter fills the category and
 * city lists, each calling back into the view methods here. initData must run first, because it
 * creates the presenters, lists and adapters that every other method uses, and onDestroy undoes
 * its EventBus registration and presenter attachment.
 */
package com.evlalio.jch.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlalio.jch.R;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.account.ui.AppointmentProtectActivity;
import com.evlalio.jch.account.ui.EnterpriseSearchActivity;
import com.evlalio.jch.account.ui.LoginActivity;
import com.evlalio.jch.adapter.CityDistrictAdapter;
import com.evlalio.jch.adapter.CityDistrictSecondAdapter;
import com.evlalio.jch.adapter.EnterpriseAdapter;
import com.evlalio.jch.adapter.ServiceCategoryFilterAdapter;
import com.evlalio.jch.adapter.ServiceCategorySecondFilterAdapter;
import com.evlalio.jch.base.BaseApplication;
import com.evlalio.jch.base.TokenFragment;
import com.evlalio.jch.event.PositionHolder;
import com.evlalio.jch.event.CityRegionModel;
import com.evlalio.jch.event.CategoryModel;
import com.evlalio.jch.enterprise.contract.CityDistrictContract;
import com.evlalio.jch.enterprise.contract.EnterpriseContract;
import com.evlalio.jch.enterprise.presenter.CityDistrictPresenter;
import com.evlalio.jch.enterprise.presenter.EnterpriseListPresenter;
import com.evlalio.jch.enterprise.bean.CityDistrictBean;
import com.evlalio.jch.enterprise.bean.DiscoveryEnterpriseBean;
import com.evlalio.jch.enterprise.bean.EnterpriseCategoryBean;
import com.evlalio.jch.enterprise.bean.NearbyEnterpriseBean;
import com.evlalio.jch.enterprise.ui.EnterpriseDetailActivity;
import com.evlalio.jch.enterprise.ui.NearByEnterpriseActivity;
import com.evlalio.jch.util.SharedPrefUtil;
import com.evlalio.jch.util.NumberFormatUtil;
import com.evlalio.jch.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

/**
 * description:发现
 */


public class DiscoveryFragment extends TokenFragment implements SwipeRefreshLayout.OnRefreshListener,
        CityDistrictContract.CityDistrictView, EnterpriseContract.EnterpriseView {

    /**
     * Left nav icon; onSingleClick opens EnterpriseSearchActivity from it. The right icon is
     * hidden in initData.
     */
    @BindView(R.id.iv_nav_left)
    ImageView ivNavLeft;
    @BindView(R.id.iv_nav_right)
    ImageView ivNavRight;
    /**
     * The three header tabs open their panels, and tvOrderBy, tvService and tvArea show the label
     * chosen in each one.
     */
    @BindView(R.id.rl_order_by)
    RelativeLayout rlOrderBy;
    @BindView(R.id.rl_service_select)
    RelativeLayout rlServiceSelect;
    @BindView(R.id.rl_area_select)
    RelativeLayout rlAreaSelect;
    @BindView(R.id.cl_discovery_select_root)
    ConstraintLayout clDiscoverySelectRoot;
    @BindView(R.id.rv_car_enterprise)
    RecyclerView rvCarEnterprise;
    @BindView(R.id.cl_discovery_root)
    ConstraintLayout clDiscoveryRoot;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    /**
     * llNetError, llEmpty, rlLoading and rvCarEnterprise are alternative states of the list area;
     * onRefresh, showError and getDiscoveryEnterpriseSuccess switch which of them is visible.
     */
    @BindView(R.id.ll_net_error)
    LinearLayout llNetError;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    /**
     * Panel roots: clSortRoot, clAreaRoot and clServiceCategoryRoot are each clickable as well,
     * and a tap on one closes that panel without choosing anything.
     */
    @BindView(R.id.cl_sort_root)
    ConstraintLayout clSortRoot;
    @BindView(R.id.cl_area_root)
    ConstraintLayout clAreaRoot;
    @BindView(R.id.cl_service_category_root)
    ConstraintLayout clServiceCategoryRoot;
    /**
     * Rows inside the sort panel; tapping one sets orderType to D or S.
     */
    @BindView(R.id.cl_order_distance)
    ConstraintLayout clOrderDistance;
    @BindView(R.id.cl_order_grade)
    ConstraintLayout clOrderGrade;
    /**
     * Two-level category lists: the first shows categories, the second shows the children of the
     * category tapped in the first.
     */
    @BindView(R.id.rv_category_select_first)
    RecyclerView rvCategorySelectFirst;
    @BindView(R.id.rv_category_select_second)
    RecyclerView rvCategorySelectSecond;
    @BindView(R.id.rv_area_select_first)
    RecyclerView rvAreaSelectFirst;
    @BindView(R.id.tv_order_by)
    TextView tvOrderBy;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_area)
    TextView tvArea;

    private static final int TYPE_SORT = 1;
    private static final int TYPE_AREA = 2;
    /**
     * Shared by all three panels: one slides a panel up out of view and the other slides it back
     * down.
     */
    private TranslateAnimation hideAnimation;
    private TranslateAnimation showAnimation;
    // 排序方式 D:距离 S:评分, 默认距离
    private String orderType = "D";
    // 地区id
    private String regionId = "";
    // 页码, 默认第一页
    private int page = 1;
    // 服务类别id
    private String categoryId = "";

    /**
     * Both presenters are created and attached in initData and detached in onDestroy; their
     * results arrive in the View methods below.
     */
    private EnterpriseListPresenter discoveryPresenter;
    private CityDistrictPresenter cityDistrictPresenter;
    /**
     * Shared with enterpriseAdapter. The callbacks change it in place and then call
     * notifyDataSetChanged, and the click handlers index it with the adapter position.
     */
    private List<DiscoveryEnterpriseBean.DataBean> enterpriseList;
    private EnterpriseAdapter enterpriseAdapter;
    /**
     * Re-entry guard for onRefresh; stopRefresh clears it when the fragment is hidden.
     */
    private boolean loading = false;

    // 服务类别
    private ServiceCategoryFilterAdapter categoryAdapter;
    /**
     * categoryList holds an extra entry at index 0, added in getEnterpriseCategorySuccess, ahead
     * of the server categories. childCategoryList holds the children of whichever first-level
     * entry was tapped last.
     */
    private List<EnterpriseCategoryBean.DataBean> categoryList;
    private ServiceCategorySecondFilterAdapter childCategoryAdapter;
    private List<EnterpriseCategoryBean.DataBean.ChildrenBean> childCategoryList;
    // 地区
    private CityDistrictAdapter cityAdapter;
    private CityDistrictSecondAdapter districtAdapter;
    /**
     * cityList uses the same layout as categoryList, with an extra entry at index 0 added in
     * getCityDistrictSuccess.
     */
    private List<CityDistrictBean.DataBean> cityList;
    private List<CityDistrictBean.DataBean> districtList;

    /**
     * Selectors for switchFilter that pick the panel to toggle and the header label to update.
     */
    private static final int FILTER_SORT = 1;
    private static final int FILTER_AREA = 2;
    private static final int FILTER_SERVICE = 3;

    @Override
    protected void initData() {
        showContent();
        // The isRegistered check avoids the exception EventBus throws when the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ivNavRight.setVisibility(View.GONE);
        // Presenters are attached before the first requests below, so that their results reach
        // this view.
        discoveryPresenter = new EnterpriseListPresenter(ApiClient.getInstance());
        discoveryPresenter.attachView(this);
        cityDistrictPresenter = new CityDistrictPresenter(ApiClient.getInstance());
        cityDistrictPresenter.attachView(this);

        tvTitleName.setText("发现");
        rvCarEnterprise.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.home_discovery_line));
        rvCarEnterprise.addItemDecoration(decoration);
        // The lists are created before any request goes out, because the callbacks clear and fill
        // them.
        enterpriseList = new ArrayList<>();
        categoryList = new ArrayList<>();
        childCategoryList = new ArrayList<>();
        cityList = new ArrayList<>();
        districtList = new ArrayList<>();

        // The starting region comes from the stored regionId preference. An empty value falls back
        // to a fixed region id, the same fallback the area panel's first entry uses.
        regionId = SharedPrefUtil.getString(BaseApplication.getApp(), "regionId");
        if (TextUtils.isEmpty(regionId)) {
            regionId = "440300";
        }
        // Three startup requests: page 1 of enterprises with the current filters, the category
        // tree, and the city list for the region at level 1.
        discoveryPresenter.getDiscoveryEnterpriseRequestOperation(regionId, categoryId, orderType, "" + page);
        cityDistrictPresenter.getEnterpriseCategoryRequestOperation();
        cityDistrictPresenter.getCityDistrictRequestOperation(regionId, 1);

        enterpriseAdapter = new EnterpriseAdapter(R.layout.item_discovery_car_enterprise, enterpriseList);
        rvCarEnterprise.setAdapter(enterpriseAdapter);
        // When the list scrolls to its end, the adapter calls this listener. The listener advances
        // page before requesting it; getDiscoveryEnterpriseSuccess appends the rows, and showError
        // or getMsgFail step page back if the request fails.
        enterpriseAdapter.setEnableLoadMore(true);
        enterpriseAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with page 1 shown, the first load-more asks for page 2. If that fails,
                // page drops back to 1, and the next retry asks for 2 again.
                page += 1;
                Logger.d("load more=" + page);
                discoveryPresenter.getDiscoveryEnterpriseRequestOperation(regionId, categoryId, orderType, "" + page);
            }
        }, rvCarEnterprise);
        enterpriseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), EnterpriseDetailActivity.class);
                // The adapter position indexes enterpriseList directly, so the two must stay in
                // step. The detail screen receives the id and a distance string built from
                // NumberFormatUtil.getRealDistance plus a KM suffix.
                String enterpriseId = enterpriseList.get(position).getEnterpriseId();
                intent.putExtra("distance", NumberFormatUtil.getRealDistance(enterpriseList.get(position).getDistance()) + "KM");
                intent.putExtra("enterpriseId", enterpriseId);
                getActivity().startActivity(intent);
            }
        });
        // 向上收起
        hideAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f
        );
        // hideAnimation moves Y from 0 to -1 times the view's own height, so the panel slides up
        // out of sight over 200 ms.
        hideAnimation.setDuration(200);
        // 向下展开
        showAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f
        );
        // showAnimation is the mirror image: Y runs from -1 to 0, sliding the panel down into
        // place.
        showAnimation.setDuration(200);

        // 下拉刷新
        srlRefresh.setRefreshing(false);
        // A pull gesture calls onRefresh on this fragment.
        srlRefresh.setOnRefreshListener(this);

        // 分类
        // 初始化一级菜单
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvCategorySelectFirst.setLayoutManager(manager);
        categoryAdapter = new ServiceCategoryFilterAdapter(R.layout.item_discover_filter, categoryList);
        rvCategorySelectFirst.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: only the tapped entry keeps its check flag, and every other
                // entry is cleared.
                for (int i = 0; i < categoryList.size(); i++) {
                    if (i == position) {
                        categoryList.get(i).setCheckFlag(true);
                    } else {
                        categoryList.get(i).setCheckFlag(false);
                    }
                }

                categoryAdapter.notifyDataSetChanged();
                // The second-level list is emptied first, so it never shows the children of an
                // earlier pick.
                childCategoryList.clear();
                // Index 0 is the extra entry; picking it clears categoryId, closes the panel with
                // the 全部 label and reloads. Any other index only fills the second-level list, and
                // no request is made until a child is tapped.
                if (position != 0) {
                    childCategoryList.addAll(categoryList.get(position).getChildren());
                } else {
                    categoryId = "";
                    switchFilter(false, "全部", FILTER_SERVICE);
                }
                childCategoryAdapter.notifyDataSetChanged();
            }
        });
        // 初始化二级菜单
        LinearLayoutManager manager1 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvCategorySelectSecond.setLayoutManager(manager1);
        childCategoryAdapter = new ServiceCategorySecondFilterAdapter(R.layout.item_discover_second_filter, childCategoryList);
        rvCategorySelectSecond.setAdapter(childCategoryAdapter);
        childCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A child pick sets categoryId to the child's service category id. switchFilter
                // then closes the panel, shows the child's name and reloads page 1.
                EnterpriseCategoryBean.DataBean.ChildrenBean childrenBean = childCategoryList.get(position);
                categoryId = childrenBean.getSerCatId();
                switchFilter(false, childrenBean.getCatName(), FILTER_SERVICE);
            }
        });

        // 地区
        // 初始化一级菜单
        LinearLayoutManager manager2 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvAreaSelectFirst.setLayoutManager(manager2);
        cityAdapter = new CityDistrictAdapter(R.layout.item_discover_filter, cityList);
        rvAreaSelectFirst.setAdapter(cityAdapter);
        cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same single-selection pass as the category list.
                for (int i = 0; i < cityList.size(); i++) {
                    if (i == position) {
                        cityList.get(i).setCheckFlag(true);
                    } else {
                        cityList.get(i).setCheckFlag(false);
                    }
                }

                cityAdapter.notifyDataSetChanged();
                // A city pick sets regionId and reloads at once. Index 0 restores the stored
                // region, or the fixed fallback, and labels the tab 全部.
                if (position != 0) {
                    String cityName = cityList.get(position).getRegionName();
                    regionId = cityList.get(position).getRegionId();
                    switchFilter(false, cityName, FILTER_AREA);
                } else {
                    regionId = SharedPrefUtil.getString(BaseApplication.getApp(), "regionId");
                    if (TextUtils.isEmpty(regionId)) {
                        regionId = "440300";
                    }
                    switchFilter(false, "全部", FILTER_AREA);
                }
            }
        });

        // 初始化二级菜单
        LinearLayoutManager manager3 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvAreaSelectFirst.setLayoutManager(manager3);
        districtAdapter = new CityDistrictSecondAdapter(R.layout.item_discover_second_filter, districtList);
        districtAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    /**
     * Pull-to-refresh: the spinner is stopped at once and the loading overlay takes its place. The
     * error, empty and list views are hidden, and after a 1000 ms delay page 1 is requested again
     * with the current filters.
     */
    @Override
    public void onRefresh() {
        if (!loading) {
            loading = true;
            rlLoading.setVisibility(View.VISIBLE);
            srlRefresh.setRefreshing(false);
            loading = false;
            llNetError.setVisibility(View.GONE);
            llEmpty.setVisibility(View.GONE);
            rvCarEnterprise.setVisibility(View.GONE);
            // The Handler is created on the thread that calls onRefresh, so the Runnable runs
            // there after the delay. getDiscoveryEnterpriseSuccess later hides the overlay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Resetting page to 1 makes getDiscoveryEnterpriseSuccess replace the rows
                    // rather than append to them.
                    page = 1;
                    discoveryPresenter.getDiscoveryEnterpriseRequestOperation(regionId, categoryId, orderType, "" + page);
                    rvCarEnterprise.setVisibility(View.VISIBLE);
                }
            }, 1000);
        }
    }

    /**
     * When hidden, the spinner and the loading flag are cleared. When shown again, a spinner that
     * is still running is stopped before onVisible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Logger.d("发现不可见...");
            stopRefresh();
        } else {
            Logger.d("发现可见...");
            if (srlRefresh.isRefreshing()) {
                srlRefresh.setRefreshing(false);
            }
            onVisible();
        }
    }

    private void onVisible() {
    }

    /**
     * Clears both the spinner and the re-entry guard that onRefresh checks.
     */
    private void stopRefresh() {
        srlRefresh.setRefreshing(false);
        loading = false;
    }

    /**
     * A CityRegionModel event switches the region. It resets to page 1 and reloads both the city
     * list for the new region and the enterprises. The tvArea label and the panels are left as
     * they are.
     */
    @Subscribe
    public void onCitySelectEvent(CityRegionModel cityEvent) {
        String cityName = cityEvent.getCityName();
        String regionId = cityEvent.getRegionId();
        Logger.d("onCitySelectEvent regionId=" + regionId);
        // The local regionId shadows the field, so the field is written through this.regionId.
        this.regionId = regionId;
        page = 1;
        cityDistrictPresenter.getCityDistrictRequestOperation(this.regionId, 1);
        discoveryPresenter.getDiscoveryEnterpriseRequestOperation(this.regionId, categoryId, orderType, "" + page);
    }

    /**
     * A CategoryModel event applies a category chosen elsewhere. The name 更多 only resets the tab
     * text to 服务类别 and sends no request. Any other name stores the id and goes through
     * switchFilter, which closes the panel, shows the name and reloads page 1.
     */
    @Subscribe
    public void onDiscoveryCategoryFilterEvent(CategoryModel categoryEvent) {
        String categoryId = categoryEvent.getCategoryId();
        String cateName = categoryEvent.getCateName();
        Logger.d("onDiscoveryCategoryFilterEvent categoryId=" + categoryId);
        if ("更多".equals(cateName)) {
            tvService.setText("服务类别");
        } else {
            page = 1;
            this.categoryId = categoryId;
            switchFilter(false, cateName, FILTER_SERVICE);
        }
    }

    /**
     * 发现——立即预约 事件
     */
    @Subscribe
    public void onBookRightNowEvent(final PositionHolder positionEvent) {
        // The event's position indexes enterpriseList, so it must match the row that posted the
        // event.
        int position = positionEvent.getPosition();
        Logger.d("onBookRightNowEvent position=" + position);
        // A non-empty stored token counts as logged in and opens the appointment screen for that
        // enterprise. Otherwise a toast asks the user to log in and the login screen opens.
        if (!TextUtils.isEmpty(SharedPrefUtil.getString(getContext(), "token"))) {
            Intent intent = new Intent(getActivity(), AppointmentProtectActivity.class);
            intent.putExtra("enterpriseId", enterpriseList.get(position).getEnterpriseId());
            getActivity().startActivity(intent);
        } else {
            ToastUtil.showToast(getActivity(), "请先登录");
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    @Override
    public void showError() {
        // A failed later page goes back one page and the footer offers it again; the rows stay.
        if (page > 1) {
            page--;
            enterpriseAdapter.loadMoreFail();
            return;
        }
        // On the first page there are no rows to keep, so the error view replaces the loading
        // overlay, the empty view and the list.
        rlLoading.setVisibility(View.GONE);
        llNetError.setVisibility(View.VISIBLE);
        llEmpty.setVisibility(View.GONE);
        rvCarEnterprise.setVisibility(View.GONE);
    }

    @Override
    public void complete() {

    }

    /**
     * Shows the message as a toast. On page 1 nothing else changes, so the views that were visible
     * stay visible.
     */
    @Override
    public void getMsgFail(String msg) {
        ToastUtil.showToast(getActivity(), msg);
        // A failed later page is asked for again when the footer is tapped.
        if (page > 1) {
            page--;
            enterpriseAdapter.loadMoreFail();
        }
    }

    @Override
    public void getNearbyEnterpriseSuccess(List<NearbyEnterpriseBean.DataBean> data) {

    }

    @Override
    public void getSearchEnterpriseSuccess(List<DiscoveryEnterpriseBean.DataBean> data) {

    }

    /**
     * Rebuilds cityList with an extra DataBean(true, true) entry first, then the server rows, so
     * server row k ends up at index k+1. With empty data the list stays empty and gets no extra
     * entry.
     */
    @Override
    public void getCityDistrictSuccess(List<CityDistrictBean.DataBean> data, int level) {
        cityList.clear();
        if (!data.isEmpty()) {
            cityList.add(new CityDistrictBean.DataBean(true, true));
            cityList.addAll(data);
        }
        cityAdapter.notifyDataSetChanged();
    }

    /**
     * page decides the mode. Page 1 replaces the rows, hides the loading and error views and shows
     * the list, plus the empty view when no rows came back. Later pages either append their rows
     * or mark the end.
     */
    @Override
    public void getDiscoveryEnterpriseSuccess(List<DiscoveryEnterpriseBean.DataBean> data) {
        if (1 == page) {
            enterpriseList.clear();
            rlLoading.setVisibility(View.GONE);
            llNetError.setVisibility(View.GONE);
            rvCarEnterprise.setVisibility(View.VISIBLE);
            if (data.isEmpty()) {
                Logger.e("空数据");
                llEmpty.setVisibility(View.VISIBLE);
            } else {
                llEmpty.setVisibility(View.GONE);
                // Asks the adapter to turn load-more off if the first page does not fill the list.
                enterpriseAdapter.disableLoadMoreIfNotFullPage();
                enterpriseList.addAll(data);
            }
        } else {
            // An empty later page means no more data; loadMoreEnd shows the end footer, and page
            // keeps the number of that empty page.
            if (data.size() == 0) {
                enterpriseAdapter.loadMoreEnd();
            } else {
                enterpriseList.addAll(data);
                enterpriseAdapter.loadMoreComplete();
            }
        }
        // A single full notify covers both modes once the list has been changed.
        enterpriseAdapter.notifyDataSetChanged();
    }

    /**
     * Same shape as getCityDistrictSuccess: an extra first entry, then the server categories. The
     * first-level click handler relies on that entry being at index 0.
     */
    @Override
    public void getEnterpriseCategorySuccess(List<EnterpriseCategoryBean.DataBean> data) {
        categoryList.clear();
        if (!data.isEmpty()) {
            categoryList.add(new EnterpriseCategoryBean.DataBean(true, true));
            categoryList.addAll(data);
        }
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Undoes initData's setup: unregisters from EventBus so no more events arrive, and detaches
     * both presenters. The null checks cover a destroy that happens before initData has run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (discoveryPresenter != null) {
            discoveryPresenter.detachView();
        }
        if (cityDistrictPresenter != null) {
            cityDistrictPresenter.detachView();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discovery;
    }

    /**
     * Registers this fragment as click listener for the nav icons, the three tabs, the three panel
     * roots and the two sort rows; onSingleClick handles these ids.
     */
    @Override
    protected void initViews(View view) {
        ivNavLeft.setOnClickListener(this);
        ivNavRight.setOnClickListener(this);
        rlAreaSelect.setOnClickListener(this);
        rlOrderBy.setOnClickListener(this);
        rlServiceSelect.setOnClickListener(this);
        clSortRoot.setOnClickListener(this);
        clOrderDistance.setOnClickListener(this);
        clOrderGrade.setOnClickListener(this);
        clServiceCategoryRoot.setOnClickListener(this);
        clAreaRoot.setOnClickListener(this);
    }

    /**
     * Tabs open their panel, panel roots close it and keep the label, and the sort rows set
     * orderType and close with 距离 or 评分. Every branch except the nav icons goes through
     * switchFilter, so each of them also reloads page 1.
     */
    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nav_left:
                startActivity(new Intent(getActivity(), EnterpriseSearchActivity.class));
                break;
            case R.id.iv_nav_right:
                Intent intent = new Intent(getActivity(), NearByEnterpriseActivity.class);
                getActivity().startActivity(intent);
                break;
            // 排序
            case R.id.rl_order_by:
                switchFilter(true, "", FILTER_SORT);
                break;
            // 服务类别
            case R.id.rl_service_select:
                switchFilter(true, "", FILTER_SERVICE);
                break;
            // 地区
            case R.id.rl_area_select:
                switchFilter(true, "", FILTER_AREA);
                break;
            // A tap on the panel background, outside its rows, closes the panel without changing
            // the choice.
            case R.id.cl_sort_root:
                switchFilter(false, "", FILTER_SORT);
                break;
            case R.id.cl_order_distance:
                orderType = "D";
                switchFilter(false, "距离", FILTER_SORT);
                break;
            case R.id.cl_order_grade:
                orderType = "S";
                switchFilter(false, "评分", FILTER_SORT);
                break;
            case R.id.cl_service_category_root:
                switchFilter(false, "", FILTER_SERVICE);
                break;
            case R.id.cl_area_root:
                switchFilter(false, "", FILTER_AREA);
                break;
            default:
                break;
        }
    }

    /**
     * For each of the three types, the other two panels are closed first and then the target panel
     * is opened or closed, so at most one stays open. The target tab gets the highlight color and
     * the selected arrow only while open; the others get the plain color and arrow. A non-empty
     * label replaces the target tab's text. Page is then reset to 1 and enterprises are requested,
     * whether the call opened or closed a panel.
     */
    private void switchFilter(boolean isOpen, String label, int type) {
        switch (type) {
            case FILTER_SORT:
                // 关服务类别
                if (clServiceCategoryRoot.getVisibility() == View.VISIBLE) {
                    clServiceCategoryRoot.startAnimation(hideAnimation);
                    clServiceCategoryRoot.setVisibility(View.GONE);
                }
                // 关区域
                if (clAreaRoot.getVisibility() == View.VISIBLE) {
                    clAreaRoot.startAnimation(hideAnimation);
                    clAreaRoot.setVisibility(View.GONE);
                }
                // 开/关 排序
                if (isOpen) {
                    // Opening a panel that is already visible skips the animation, so it does not
                    // replay.
                    if (clSortRoot.getVisibility() == View.GONE) {
                        clSortRoot.startAnimation(showAnimation);
                        clSortRoot.setVisibility(View.VISIBLE);
                    }
                } else {
                    clSortRoot.startAnimation(hideAnimation);
                    clSortRoot.setVisibility(View.GONE);
                }

                if (isOpen) {
                    tvOrderBy.setTextColor(getResources().getColor(R.color.colorMenuSelect));
                } else {
                    tvOrderBy.setTextColor(getResources().getColor(R.color.colorLabel));
                }
                tvService.setTextColor(getResources().getColor(R.color.colorLabel));
                tvArea.setTextColor(getResources().getColor(R.color.colorLabel));

                // An empty label keeps the current one, so plain open and close calls don't
                // overwrite a previously chosen value.
                if (!TextUtils.isEmpty(label)) {
                    tvOrderBy.setText(label);
                }

                // Both arrow drawables need their bounds set, because setCompoundDrawables only
                // draws drawables that have bounds.
                Drawable drawable = getResources().getDrawable(R.drawable.icon_arrow_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                Drawable drawable1 = getResources().getDrawable(R.drawable.icon_arrow_down_select);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());

                tvService.setCompoundDrawables(null, null, drawable, null);
                tvArea.setCompoundDrawables(null, null, drawable, null);
                if (isOpen) {
                    tvOrderBy.setCompoundDrawables(null, null, drawable1, null);
                } else {
                    tvOrderBy.setCompoundDrawables(null, null, drawable, null);
                }
                break;
            // Same steps as FILTER_SORT, with the area panel and tvArea as the target.
            case FILTER_AREA:
                // 关排序
                if (clSortRoot.getVisibility() == View.VISIBLE) {
                    clSortRoot.startAnimation(hideAnimation);
                    clSortRoot.setVisibility(View.GONE);
                }
                // 关服务类别
                if (clServiceCategoryRoot.getVisibility() == View.VISIBLE) {
                    clServiceCategoryRoot.startAnimation(hideAnimation);
                    clServiceCategoryRoot.setVisibility(View.GONE);
                }
                // 开/关 区域
                if (isOpen) {
                    if (clAreaRoot.getVisibility() == View.GONE) {
                        clAreaRoot.startAnimation(showAnimation);
                        clAreaRoot.setVisibility(View.VISIBLE);
                    }
                } else {
                    clAreaRoot.startAnimation(hideAnimation);
                    clAreaRoot.setVisibility(View.GONE);
                }

                tvOrderBy.setTextColor(getResources().getColor(R.color.colorLabel));
                if (isOpen) {
                    tvArea.setTextColor(getResources().getColor(R.color.colorMenuSelect));
                } else {
                    tvArea.setTextColor(getResources().getColor(R.color.colorLabel));
                }
                tvService.setTextColor(getResources().getColor(R.color.colorLabel));

                if (!TextUtils.isEmpty(label)) {
                    tvArea.setText(label);
                }

                Drawable drawable2 = getResources().getDrawable(R.drawable.icon_arrow_down);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                Drawable drawable3 = getResources().getDrawable(R.drawable.icon_arrow_down_select);
                drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());

                tvOrderBy.setCompoundDrawables(null, null, drawable2, null);
                tvService.setCompoundDrawables(null, null, drawable2, null);
                if (isOpen) {
                    tvArea.setCompoundDrawables(null, null, drawable3, null);
                } else {
                    tvArea.setCompoundDrawables(null, null, drawable2, null);
                }
                break;
            // Same steps again for the service panel, except that closing animates only when the
            // panel is visible.
            case FILTER_SERVICE:
                // 关排序
                if (clSortRoot.getVisibility() == View.VISIBLE) {
                    clSortRoot.startAnimation(hideAnimation);
                    clSortRoot.setVisibility(View.GONE);
                }
                // 关区域
                if (clAreaRoot.getVisibility() == View.VISIBLE) {
                    clAreaRoot.startAnimation(hideAnimation);
                    clAreaRoot.setVisibility(View.GONE);
                }
                // 开/关 服务类型
                if (isOpen) {
                    if (clServiceCategoryRoot.getVisibility() == View.GONE) {
                        clServiceCategoryRoot.startAnimation(showAnimation);
                        clServiceCategoryRoot.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (clServiceCategoryRoot.getVisibility() == View.VISIBLE) {
                        clServiceCategoryRoot.startAnimation(hideAnimation);
                        clServiceCategoryRoot.setVisibility(View.GONE);
                    }
                }

                tvOrderBy.setTextColor(getResources().getColor(R.color.colorLabel));
                if (isOpen) {
                    tvService.setTextColor(getResources().getColor(R.color.colorMenuSelect));
                } else {
                    tvService.setTextColor(getResources().getColor(R.color.colorLabel));
                }
                tvArea.setTextColor(getResources().getColor(R.color.colorLabel));

                if (!TextUtils.isEmpty(label)) {
                    tvService.setText(label);
                }

                Drawable drawable4 = getResources().getDrawable(R.drawable.icon_arrow_down);
                drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());
                Drawable drawable5 = getResources().getDrawable(R.drawable.icon_arrow_down_select);
                drawable5.setBounds(0, 0, drawable5.getMinimumWidth(), drawable5.getMinimumHeight());

                tvOrderBy.setCompoundDrawables(null, null, drawable4, null);
                tvArea.setCompoundDrawables(null, null, drawable4, null);
                if (isOpen) {
                    tvService.setCompoundDrawables(null, null, drawable5, null);
                } else {
                    tvService.setCompoundDrawables(null, null, drawable4, null);
                }
                break;
            default:
                break;
        }

        // Every call, open or close, reloads from page 1, so the list matches regionId, categoryId
        // and orderType as they stand after the switch.
        page = 1;
        discoveryPresenter.getDiscoveryEnterpriseRequestOperation(regionId, categoryId, orderType, "" + page);
    }
}
