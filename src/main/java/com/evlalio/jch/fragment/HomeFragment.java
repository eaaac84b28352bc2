/*
 * Runs the home screen: a city banner carousel, a grid of eight service tiles and a paged list of
 * nearby enterprises, with a city picker and pull-to-refresh. initData builds the menu items,
 * adapters and headers and, through initPresenters, resolves regionId, reads the stored
 * coordinates and sends the banner, menu and first-page requests. The presenters answer through
 * the view callbacks, which fill cityBanners, homeMenuCategories and nearbyEnterprises. pageIndex
 * is shared by load-more, refresh, city selection and the failure callbacks, and must be reset to
 * 1 whenever the list should start over. A city chosen elsewhere arrives as a CityRegionModel
 * EventBus event and reloads both banner and list.
 */
package com.evlalio.jch.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlalio.jch.R;
import com.evlalio.jch.account.bean.HomeMenuCategoryBean;
import com.evlalio.jch.account.ui.EnterpriseMoreServiceActivity;
import com.evlalio.jch.account.ui.LoginActivity;
import com.evlalio.jch.account.ui.MyLoveCarActivity;
import com.evlalio.jch.account.ui.RepairCommentActivity;
import com.evlalio.jch.account.ui.SelectCityActivity;
import com.evlalio.jch.adapter.HomeAppAdapter;
import com.evlalio.jch.adapter.NearbyEnterpriseAdapter;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.base.BaseApplication;
import com.evlalio.jch.base.TokenFragment;
import com.evlalio.jch.enterprise.contract.CityBannerContract;
import com.evlalio.jch.enterprise.contract.EnterpriseContract;
import com.evlalio.jch.enterprise.contract.HomeMenuContract;
import com.evlalio.jch.enterprise.presenter.CityBannerPresenter;
import com.evlalio.jch.enterprise.presenter.EnterpriseListPresenter;
import com.evlalio.jch.enterprise.presenter.HomeMenuCategoryPresenter;
import com.evlalio.jch.enterprise.bean.CityBannerBean;
import com.evlalio.jch.enterprise.bean.DiscoveryEnterpriseBean;
import com.evlalio.jch.enterprise.bean.NearbyEnterpriseBean;
import com.evlalio.jch.enterprise.ui.EnterpriseDetailActivity;
import com.evlalio.jch.entity.MenuItem;
import com.evlalio.jch.event.CategoryEntry;
import com.evlalio.jch.event.CityRegionModel;
import com.evlalio.jch.event.MoreCarEnterpriseEvent;
import com.evlalio.jch.util.DensityUtils;
import com.evlalio.jch.util.NumberFormatUtil;
import com.evlalio.jch.util.SimpleDividerDecoration;
import com.evlalio.jch.util.SharedPrefUtil;
import com.evlalio.jch.util.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页
 *
 */
public class HomeFragment extends TokenFragment implements SwipeRefreshLayout.OnRefreshListener, CityBannerContract.CityBannerView, EnterpriseContract.EnterpriseView,HomeMenuContract.HomeMenuView {

    @BindView(R.id.b_home)
    Banner bHome;

    @BindView(R.id.rv_car_enterprise)
    RecyclerView rvCarEnterprise;

    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.rl_city_select)
    RelativeLayout rlCitySelect;
    @BindView(R.id.abl_banner)
    AppBarLayout ablBanner;

    @BindView(R.id.tv_toolbar_city)
    TextView tvToolbarCity;

    @BindView(R.id.rl_toolbar_city_select)
    RelativeLayout rlToolbarCitySelect;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    /**
     * Second adapter header, shown below the service grid; its clicks go to onSingleClick, which
     * posts MoreCarEnterpriseEvent.
     */
    private View enterpriseHeaderView;
    /**
     * Four-column grid inside the first adapter header that shows the menuItems tiles.
     */
    RecyclerView categoryRecyclerView;
    @BindView(R.id.rl_bind_car)
    RelativeLayout rlBindCar;
    @BindView(R.id.rl_toolbar_bind_car)
    RelativeLayout rlToolbarBindCar;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    // 菜单名称
    private static final String[] menuTitles = {"维修", "检测", "打蜡", "保养", "补胎", "洗车", "救援", "更多"};
    // 菜单icon
    private static final int[] menuIcons = {R.drawable.icon_home_repair, R.drawable.icon_home_small_check,
            R.drawable.icon_home_dala, R.drawable.icon_home_big_check,
            R.drawable.icon_home_butai, R.drawable.icon_home_wash_car,
            R.drawable.icon_home_jiuyuan, R.drawable.icon_home_more};
    // 菜单项集合
    private ArrayList<MenuItem> menuItems;
    // 附近企业的对应的adapter
    private NearbyEnterpriseAdapter nearbyEnterpriseAdapter;
    /**
     * Backing list handed to nearbyEnterpriseAdapter; it is cleared and appended in place so the
     * adapter sees each change, and item clicks index into it.
     */
    private List<NearbyEnterpriseBean.DataBean> nearbyEnterprises;
    // 获取城市轮播图的p层
    private CityBannerPresenter cityBannerPresenter;
    // 获取当前城市附近服务的p层
    private EnterpriseListPresenter nearbyEnterprisePresenter;
    // 获取首页配置菜单的P层
    private HomeMenuCategoryPresenter homeMenuPresenter;
    /**
     * Categories from the menu request; entry i serves tile i for the first seven tiles only, and
     * it stays empty until the request answers.
     */
    private List<HomeMenuCategoryBean.DataBean> homeMenuCategories;
    // 附件门店布局加载器
    private LayoutInflater layoutInflater;
    // 城市轮播图的bean集合
    private List<CityBannerBean.BannersBean> cityBanners = new ArrayList<>();
    // 分页的页数
    private int pageIndex = 1;
    // 当前城市所对应的id  默认是深圳市（440300）
    private String regionId;
    // 默认的经度
    private float longitude;
    // 默认的纬度
    private float latitude;

    // 加载失败(网络的问题)
    private View errorView;
    // 查询出来的数据为空
    private View emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    // 防止刷新的时候的多次快速点击
    private boolean refreshing = false;
    @Override
    protected void initViews(View view) {
        rlCitySelect.setOnClickListener(this);
        rlBindCar.setOnClickListener(this);
        rlToolbarBindCar.setOnClickListener(this);
        rlToolbarCitySelect.setOnClickListener(this);
        // Swaps the banner for the compact toolbar once the app bar is fully collapsed, e.g. with
        // a scroll range of 300, an offset of -300 shows the toolbar and -299 still shows the
        // banner.
        ablBanner.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (Math.abs(verticalOffset) >= ablBanner.getTotalScrollRange()) {
                    bHome.setVisibility(View.GONE);
                    toolbar.setVisibility(View.VISIBLE);
                } else {
                    bHome.setVisibility(View.VISIBLE);
                    toolbar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 设置singleClick事件
     *
     * @param v 控件
     */
    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.rl_city_select:
            case R.id.rl_toolbar_city_select:
                // 选择城市
                Intent intent = new Intent(getActivity(), SelectCityActivity.class);
                // Started from the host activity rather than this fragment, so the result goes to
                // the activity; the chosen city comes back to this fragment as a CityRegionModel
                // event.
                getActivity().startActivityForResult(intent, 500);
                break;
            case R.id.cl_head_car_enterprise:
                    EventBus.getDefault().post(new MoreCarEnterpriseEvent());
                break;
            case R.id.rl_bind_car:
            case R.id.rl_toolbar_bind_car:
                // 绑定车辆
                // 跳转前先检查登录token
                String token = SharedPrefUtil.getString(getActivity(), "token");
                // Both bind-car buttons need a stored token; without one the user is sent to login
                // instead of the car screen.
                if (TextUtils.isEmpty(token)) {
                    ToastUtil.showToast(getActivity(), "请先登录");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                // 去换绑车辆界面
                startActivity(new Intent(getActivity(),MyLoveCarActivity.class));
                break;
        }
    }

    @Override
    protected void initData() {
        showContent();
        initPresenters();
        rlLoading.setVisibility(View.VISIBLE);
        menuItems = new ArrayList<>();
        // Guarded because initData can run again on an instance that is still registered, and a
        // second register call would be rejected by EventBus.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        MenuItem menuItem;
        // menuTitles and menuIcons are parallel arrays read by the same index, so they must stay
        // the same length and in the same order.
        for (int i = 0; i < menuTitles.length; i++) {
            menuItem = new MenuItem();
            menuItem.setTitle(menuTitles[i]);
            menuItem.setImageResource(menuIcons[i]);
            menuItems.add(menuItem);
        }
        layoutInflater=LayoutInflater.from(getContext());
        // 加载门店的布局
        enterpriseHeaderView = layoutInflater.inflate(R.layout.head_car_enterprise, ablBanner, false);
        // Inflated against ablBanner only to get layout params; both headers are attached to the
        // enterprise adapter below, not to the app bar.
        View categoryHeaderView = layoutInflater.inflate(R.layout.head_car_service_category, ablBanner, false);

        enterpriseHeaderView.setOnClickListener(this);
        categoryRecyclerView = (RecyclerView) categoryHeaderView.findViewById(R.id.rv_service_category);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        categoryRecyclerView.setLayoutManager(gridLayoutManager);
        HomeAppAdapter homeAppAdapter = new HomeAppAdapter(R.layout.item_home_app, menuItems);
        homeAppAdapter.openLoadAnimation();
        homeAppAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String name = menuItems.get(position).getTitle();
                // Tiles 0 to 6 post a category filter event and tile 7 ("更多") opens the
                // more-services screen, e.g. tapping index 2 uses homeMenuCategories entry 2.
                if (position < 7) {
                    // Nothing is posted for a position without a loaded category (the request has not
                    // answered, failed, or sent fewer).
                    if (position >= homeMenuCategories.size()) {
                        return;
                    }
                    String itemCatLevel2 = homeMenuCategories.get(position).getItemCatLevel2();
                    String itemCatLevel1 = homeMenuCategories.get(position).getItemCatLevel1();
                    // "--" marks a category with no second level, in which case the first-level
                    // name is posted together with the tile title.
                    if ("--".equals(itemCatLevel2)) {
                        // 二级名字为空 使用一级名字
                        EventBus.getDefault().post(new CategoryEntry(itemCatLevel1,name));
                    } else {
                        // 使用二级名字
                        EventBus.getDefault().post(new CategoryEntry(itemCatLevel2,name));
                    }

                } else {
                    // 去跳转至“更多”服务界面
                    Intent intent = new Intent(getActivity(), EnterpriseMoreServiceActivity.class);
                    startActivity(intent);
                }
            }

        });

        DividerItemDecoration divider = new DividerItemDecoration(getContext(), GridLayoutManager.HORIZONTAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.home_category_divider));
        categoryRecyclerView.addItemDecoration(divider);
        categoryRecyclerView.setAdapter(homeAppAdapter);

        rvCarEnterprise.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Inserts a 10 dp gap, converted to pixels for the device, between enterprise rows.
        SimpleDividerDecoration sectionDecoration = new SimpleDividerDecoration(getActivity(), 0, DensityUtils.dip2px(getActivity(), 10.0F), Color.parseColor("#f0f0f0"));
        rvCarEnterprise.addItemDecoration(sectionDecoration);

        nearbyEnterprises = new ArrayList<>();
        nearbyEnterpriseAdapter = new NearbyEnterpriseAdapter(R.layout.item_car_enterprise, nearbyEnterprises);
        //  adapter的绑定
        rvCarEnterprise.setAdapter(nearbyEnterpriseAdapter);
        // Header order matters: the service grid comes first, then the enterprise heading; error
        // and empty views added later land after both.
        nearbyEnterpriseAdapter.addHeaderView(categoryHeaderView);
        nearbyEnterpriseAdapter.addHeaderView(enterpriseHeaderView);

        nearbyEnterpriseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), EnterpriseDetailActivity.class);
                // The click position is used directly as an index into nearbyEnterprises, and the
                // distance is formatted and suffixed with "KM" before being passed on.
                String enterpriseId = nearbyEnterprises.get(position).getEnterpriseId();
                String distance = NumberFormatUtil.getRealDistance(nearbyEnterprises.get(position).getDistance());
                intent.putExtra("distance", distance + "KM");
                intent.putExtra("enterpriseId", enterpriseId);
                getActivity().startActivity(intent);
            }
        });
        // Load-more is triggered by scrolling rvCarEnterprise to its end; each trigger fetches the
        // next page with the same region and coordinates.
        nearbyEnterpriseAdapter.setEnableLoadMore(true);
        nearbyEnterpriseAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advanced before the request, so a failure must step it back; showError and
                // getMsgFail do that when pageIndex is above 1.
                pageIndex++;
                Logger.d("load more=" + pageIndex);
                nearbyEnterprisePresenter.getNearbyEnterpriseRequestOperation(regionId, longitude + "", latitude + "", pageIndex + "");
            }
        }, rvCarEnterprise);

        // 默认展示当前城市
        String currentCity = SharedPrefUtil.getString(getContext(), "currentCity");
        // Without a cached city the labels keep their layout text and only a prompt to enable
        // location is shown.
        if (TextUtils.isEmpty(currentCity)) {
            ToastUtil.showToast(getActivity(), "请打开手机位置,以提供附近服务");
        } else {
           // 去除最后一个字符(市)
            tvToolbarCity.setText(currentCity.substring(0, currentCity.length() - 1));
            // Both the collapsed-toolbar label and the banner label show the city, so every city
            // change sets the two together.
            tvCity.setText(currentCity.substring(0, currentCity.length() - 1));
        }
    }

    // 获取失败(网络的问题)
    @Override
    public void showError() {
        // A failed later page goes back one page and the footer offers it again; the rows stay.
        if (pageIndex > 1) {
            pageIndex--;
            nearbyEnterpriseAdapter.loadMoreFail();
            return;
        }
        // From here on, a first-page failure: the loading overlay goes, any previous empty or
        // error header is removed and one fresh error header replaces the list rows.
        rlLoading.setVisibility(View.GONE);
        if (emptyView!=null)
        nearbyEnterpriseAdapter.removeHeaderView(emptyView);
        if (errorView!=null)
        nearbyEnterpriseAdapter.removeHeaderView(errorView);
        Logger.e("showError");
        // A new view is inflated each time, and the field keeps it so a later success or failure
        // can remove exactly this header.
        errorView= layoutInflater.inflate(R.layout.enterprise_net_error_view,ablBanner , false);
        errorView.findViewById(R.id.view_error).setVisibility(View.VISIBLE);
        nearbyEnterpriseAdapter.addHeaderView(errorView);
        nearbyEnterprises.clear();
        nearbyEnterpriseAdapter.notifyDataSetChanged();
        // The carousel is still started here, using whatever banners were last loaded, possibly
        // none.
        bHome.setImageLoader(new GlideImageLoader());
        bHome.setBannerStyle(1);
        bHome.setImageLoader(new GlideImageLoader());
        bHome.setImages(cityBanners);
        bHome.setBannerAnimation(Transformer.Default);
        bHome.isAutoPlay(true);
        bHome.setDelayTime(4000);
        bHome.setIndicatorGravity(6);
        bHome.start();
    }

    // 获取失败的回调
    @Override
    public void getMsgFail(String msg) {
        // Unlike showError, a first-page failure here only shows the message and leaves the
        // current list and headers untouched.
        ToastUtil.showToast(getActivity(), msg);
        // A failed later page is asked for again when the footer is tapped.
        if (pageIndex > 1) {
            pageIndex--;
            nearbyEnterpriseAdapter.loadMoreFail();
        }
    }

    /**
     * Clears the refresh spinner and the refreshing flag when the tab is hidden, so a spinner
     * never stays visible on return.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Logger.d("首页不可见...");
            srlRefresh.setRefreshing(false);
            refreshing=false;
        }else {
            Logger.d("首页可见...");
            if (srlRefresh.isRefreshing())
                srlRefresh.setRefreshing(false);
        }
    }

    /**
     * 获取当前城市附近汽车企业的回调
     *
     * @param dataBeen 附近汽车企业列表bean
     */
    @Override
    public void getNearbyEnterpriseSuccess(List<NearbyEnterpriseBean.DataBean> dataBeen) {
        // Page 1 replaces the list and its status headers; later pages only append or end paging.
        if (1 == pageIndex) {
            rlLoading.setVisibility(View.GONE);
            if (errorView!=null)
            nearbyEnterpriseAdapter.removeHeaderView(errorView);
            if (emptyView!=null)
            nearbyEnterpriseAdapter.removeHeaderView(emptyView);
            nearbyEnterprises.clear();
            // An empty first page shows the empty header instead of rows; load-more is left as it
            // was.
            if (dataBeen.isEmpty()) {
                Logger.e("空数据");
               if (errorView!=null)
               nearbyEnterpriseAdapter.removeHeaderView(errorView);
               emptyView= layoutInflater.inflate(R.layout.enterprise_empty_view,ablBanner , false);
               nearbyEnterpriseAdapter.addHeaderView(emptyView);
            } else {
                // Lets the adapter turn off load-more when the first page does not fill the
                // screen, so short lists do not trigger extra requests.
                nearbyEnterpriseAdapter.disableLoadMoreIfNotFullPage();
                nearbyEnterprises.addAll(dataBeen);
            }
        } else {
            // 上拉加载
            if (dataBeen.size() == 0) {
                // An empty later page ends paging and shows the adapter's end footer; pageIndex is
                // not stepped back.
                nearbyEnterpriseAdapter.loadMoreEnd();
            } else {
                nearbyEnterprises.addAll(dataBeen);
                nearbyEnterpriseAdapter.loadMoreComplete();
            }
        }
        // One refresh for every branch, after headers and rows have both been updated.
        nearbyEnterpriseAdapter.notifyDataSetChanged();
    }

    @Override
    public void getSearchEnterpriseSuccess(List<DiscoveryEnterpriseBean.DataBean> pageBeans) {

    }

    // 获取轮播图的回调
    @Override
    public void getCityBannerSuccess(List<CityBannerBean.BannersBean> banners) {
        // Copied into the shared cityBanners list, which the carousel and showError both read.
        cityBanners.clear();
        cityBanners.addAll(banners);
        bHome.setImageLoader(new GlideImageLoader());
        bHome.setBannerStyle(1);
        bHome.setImageLoader(new GlideImageLoader());
        bHome.setImages(cityBanners);
        bHome.setBannerAnimation(Transformer.Default);
        bHome.isAutoPlay(true);
        bHome.setDelayTime(4000);
        bHome.setIndicatorGravity(6);
        bHome.start();
    }

    @Override
    public void complete() {
    }

    @Override
    public void getDiscoveryEnterpriseSuccess(List<DiscoveryEnterpriseBean.DataBean> dataBeen) {
    }

    /**
     * 轮播图图片加载器类
     */
    public class GlideImageLoader extends ImageLoader {

        /**
         * Each object passed here is one item of cityBanners, which is why it is cast to
         * BannersBean.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            CityBannerBean.BannersBean banner = (CityBannerBean.BannersBean) path;
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.home_banner_holder)
                    .error(R.drawable.city_banner_default)
                    .centerCrop();
            // Glide is bound to the application rather than the fragment, and shows a placeholder
            // while loading and a default image if the load fails.
            Glide.with(BaseApplication.getApp())
                    .load(banner.getUrl())
                    .apply(options)
                    .into(imageView);

            // Only the "searchShop" action does anything; it opens the repair comment screen when
            // a token is stored, or login otherwise.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String action = banner.getBannerAction();
                    if ("searchShop".equals(action)) {
                        // 搜索商家
                        Logger.e("搜索商家");
                        String token = SharedPrefUtil.getString(getActivity(), "token");
                        if (TextUtils.isEmpty(token)) {
                            ToastUtil.showToast(getActivity(), "请先登录");
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), RepairCommentActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        // 无其他操作
                        Logger.e("无动作");
                    }
                }
            });
        }
    }

    /**
     * Called from initData before the adapters exist; every presenter is attached before its first
     * request so callbacks have a view to reach.
     */
    private void initPresenters() {
        // Created before the menu request so its callback and the tile clicks always find a list.
        homeMenuCategories = new ArrayList<>();
        // 必须绑定view
        cityBannerPresenter = new CityBannerPresenter(ApiClient.getInstance());
        cityBannerPresenter.attachView(this);
        nearbyEnterprisePresenter = new EnterpriseListPresenter(ApiClient.getInstance());
        nearbyEnterprisePresenter.attachView(this);
        homeMenuPresenter = new HomeMenuCategoryPresenter(ApiClient.getInstance());
        homeMenuPresenter.attachView(this);
        // The menu categories are fetched once here; refresh and city changes do not request them
        // again.
        homeMenuPresenter.getHomeMenuCategoryRequestOperation();
        // 设置下拉刷新事件
        srlRefresh.setRefreshing(false);
        srlRefresh.setOnRefreshListener(this);

        Bundle bundle = getArguments();
        // When the arguments carry mustSelectCityFlag, the region and city name come from them;
        // otherwise regionId is resolved from the "wholeCityCash" cache.
        if (bundle.getBoolean("mustSelectCityFlag", false)) {
            regionId = bundle.getString("regionId");
            // 去除最后一个字符(市)
            String city = bundle.getString("currentCity");
            tvToolbarCity.setText(city.substring(0, city.length() - 1));
            tvCity.setText(city.substring(0, city.length() - 1));

        } else {
            String wholeCityCash = SharedPrefUtil.getString(getContext(), "wholeCityCash");
            if (!TextUtils.isEmpty(wholeCityCash)) {
                // "wholeCityCash" is parsed as a JSON map from city name to region id, and the
                // cached current city is looked up in it; the result is also stored under
                // "regionId".
                Map map = JSON.parseObject(wholeCityCash, Map.class);
                regionId = (String) map.get(SharedPrefUtil.getString(getContext(), "currentCity"));
                Logger.e("defaultRegionId=" + regionId);
                SharedPrefUtil.putString(getContext(), "regionId", regionId);
            }
            // A missing cache, or a city absent from the map, falls back to the fixed region id
            // below.
            if (TextUtils.isEmpty(regionId)) {
                regionId = "440300";
            }
        }
        cityBannerPresenter.getCityBannerRequestOperation(regionId);
        // Coordinates are read once here and reused by every later enterprise request, including
        // refresh and city changes.
        longitude = SharedPrefUtil.getFloat(getContext(), "longitude");
        latitude = SharedPrefUtil.getFloat(getContext(), "latitude");
        // pageIndex is still 1 here, so this requests the first page.
        nearbyEnterprisePresenter.getNearbyEnterpriseRequestOperation(regionId, longitude + "", latitude + "", pageIndex + "");
    }
    /**
     * Replaces the categories wholesale; tiles tapped before this arrives find fewer entries and
     * post nothing.
     */
    @Override
    public void getHomeMenuCategorySuccess(List<HomeMenuCategoryBean.DataBean> dataBeen) {
        homeMenuCategories.clear();
        homeMenuCategories.addAll(dataBeen);
    }

    @Override
    public void onRefresh() {
        // The spinner is dismissed at once and the full-screen loading overlay is shown instead
        // while the delayed reload runs.
        if (!refreshing) {
            refreshing = true;
            srlRefresh.setRefreshing(false);
            refreshing=false;
            rlLoading.setVisibility(View.VISIBLE);
            //下拉刷新的时候 延迟一秒
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The page is reset inside the delayed task, so the reload always asks for
                    // page 1 and getNearbyEnterpriseSuccess rebuilds the list.
                    pageIndex = 1;
                    cityBannerPresenter.getCityBannerRequestOperation(regionId);
                    nearbyEnterprisePresenter.getNearbyEnterpriseRequestOperation(regionId, longitude + "", latitude + "", pageIndex + "");
                }
            }, 1000);
        }
    }

    // EventBus 通过方法参数所属的类型来识别该事件
    @Subscribe
    public void onCitySelectEvent(CityRegionModel model) {
        // 选择好了城市回调
        String cityName = model.getCityName();
        // This local shadows the field until it is assigned to this.regionId below.
        String regionId = model.getRegionId();
        // 进行缓存
        SharedPrefUtil.putString(getContext(), "currentCity", cityName);
        // Cached so initPresenters can restore the same city on the next launch.
        SharedPrefUtil.putString(getContext(), "regionId", regionId);
        Logger.d("onCitySelectEvent regionId=" + regionId);
        // 去除最后一个字符(市)
        tvToolbarCity.setText(cityName.substring(0, cityName.length() - 1));
        tvCity.setText(cityName.substring(0, cityName.length() - 1));
        // Reset before the requests so the answer replaces the list instead of being appended.
        pageIndex = 1;
        this.regionId = regionId;
        cityBannerPresenter.getCityBannerRequestOperation(this.regionId);
        // Only the region changes here; the enterprise request keeps the coordinates read at
        // startup.
        nearbyEnterprisePresenter.getNearbyEnterpriseRequestOperation(this.regionId, longitude + "", latitude + "", pageIndex + "");
    }

    /**
     * Called when the fragment is no longer in use.  This is called
     * after {@link #onStop()} and before {@link #onDetach()}.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters and detaches with null checks, since initData may never have run; detaching
        // keeps late responses from reaching a destroyed view.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        if (cityBannerPresenter != null)
            cityBannerPresenter.detachView();
        if (nearbyEnterprisePresenter != null)
            nearbyEnterprisePresenter.detachView();
        if (homeMenuPresenter != null)
            homeMenuPresenter.detachView();
    }
}
