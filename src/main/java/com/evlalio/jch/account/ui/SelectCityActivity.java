/*
 * Shows a city picker: a vertical list of every city from CityListPresenter, topped by one or two
 * header rows that hold small three-column grids of recent and hot cities. An IndexBar and a
 * SuspensionDecoration share the indexDatas list to draw letter titles and to jump through the
 * list. initData restores the recent-city map from SharedPrefUtil, builds the adapters and starts
 * both requests. getHotCitySuccess and getWholeCitySuccess then fill the shared lists in whichever
 * order the answers arrive. Each pick is added to the stored recent map, and then either opens
 * MainActivity (when the caller set mustSelectCityFlag) or returns selectCity and regionId to the
 * caller; a pick made in CitySearchActivity is sent on through onActivityResult.
 */
package com.evlalio.jch.account.ui;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.evlalio.jch.MainActivity;
import com.evlalio.jch.R;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.account.bean.CityIndexBean;
import com.evlalio.jch.adapter.HeaderAdapter;
import com.evlalio.jch.adapter.HotCityAdapter;
import com.evlalio.jch.adapter.LocationCityAdapter;
import com.evlalio.jch.adapter.OnItemClickListener;
import com.evlalio.jch.adapter.WholeCityAdapter;
import com.evlalio.jch.base.BaseProgressActivity;
import com.evlalio.jch.enterprise.bean.CityBean;
import com.evlalio.jch.enterprise.bean.HotCityBean;
import com.evlalio.jch.enterprise.bean.WholeCityBean;
import com.evlalio.jch.enterprise.contract.HotCityContract;
import com.evlalio.jch.enterprise.presenter.CityListPresenter;
import com.evlalio.jch.event.CityRegionModel;
import com.evlalio.jch.util.BaseRecyclerViewHolder;
import com.evlalio.jch.util.SharedPrefUtil;
import com.evlalio.jch.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：选择城市
 */
public class SelectCityActivity extends BaseProgressActivity implements HotCityContract.HotCityView {
    @BindView(R.id.iv_nav_left)
    ImageView ivNavLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_nav_right)
    ImageView ivNavRight;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.rv_all_city)
    RecyclerView rvAllCity;
    @BindView(R.id.tv_dialog)
    TextView tvDialog;
    @BindView(R.id.sb_city)
    IndexBar sbCity;

    /**
     * Attached in initData and detached in onDestroy, so its callbacks only reach this screen
     * while it is alive.
     */
    private CityListPresenter cityPresenter;
    /**
     * Backs allCityAdapter and is filled once by getWholeCitySuccess. It stays the ArrayList
     * created in initData, which the cast in onSingleClick depends on.
     */
    private List<WholeCityBean.DataBean> wholeCityList;
    private WholeCityAdapter allCityAdapter;
    /**
     * Draws the sticky letter titles over rvAllCity from indexDatas.
     */
    private SuspensionDecoration indexDecoration;
    /**
     * 列表头部的分组数据（最近访问、热门访问）
     */
    private List<CityIndexBean> headerGroups;
    /**
     * Holds the header groups at the front and the sorted cities after them. The IndexBar and the
     * decoration both receive this same list object.
     */
    private List<BaseIndexPinyinBean> indexDatas;
    private HeaderAdapter headerAdapter;
    private HotCityAdapter hotCityAdapter;
    /**
     * Built once from the stored map in initData. Later picks on this screen go into latelyCityMap
     * only, so this grid does not change until the screen is opened again.
     */
    private List<CityBean> latelyCities;
    //是否必须选择一个城市
    private boolean mustSelectCity;
    /**
     * Maps each region name to its regionId, taken from the whole-city answer. Picks from the full
     * list and from the hot grid look their id up here, so the id is null until
     * getWholeCitySuccess has run or when a name is missing. A repeated name keeps the id of its
     * last entry.
     */
    private Map<String, String> cityIdMap = new HashMap<>();
    /**
     * Maps recent city names to their regionId and is persisted as JSON under "latelyCityCash".
     * Picking a city that is already present replaces its id and adds no second entry. It starts
     * empty, so picks still work when nothing was stored.
     */
    private Map<String, String> latelyCityMap = new HashMap<>();
    @BindView(R.id.view_error)
    LinearLayout viewError;

    @Override
    protected void initData() {
        showContent();
        // When the caller requires a choice, the back arrow is hidden below, so the toolbar offers
        // no way out without picking a city.
        mustSelectCity = getIntent().getBooleanExtra("mustSelectCityFlag", false);
        ivNavLeft.setImageResource(R.drawable.icon_nav_back);
        if (mustSelectCity) {
            ivNavLeft.setVisibility(View.GONE);
        } else {
            ivNavLeft.setVisibility(View.VISIBLE);
        }
        ivNavRight.setVisibility(View.GONE);
        tvTitleName.setText("城市选择");
        headerGroups = new ArrayList<>();
        indexDatas = new ArrayList<>();
        wholeCityList = new ArrayList<>();
        latelyCities = new ArrayList<>();
        // The stored value is the JSON object written by the click handlers, from city name to
        // regionId.
        String latelyCityStr = SharedPrefUtil.getString(this, "latelyCityCash");
        if (!TextUtils.isEmpty(latelyCityStr)) {
            latelyCityMap = JSON.parseObject(latelyCityStr, Map.class);
            for (Map.Entry<String, String> entry : latelyCityMap.entrySet()) {
                String cityName = entry.getKey();
                // The stored "locationCity" is read for each entry. Only the entry whose name
                // equals it is built with the third CityBean argument true; every other entry, or
                // all entries when nothing is stored, gets false.
                String certainCityStr = SharedPrefUtil.getString(this, "locationCity");
                if (!TextUtils.isEmpty(certainCityStr)) {
                    if (certainCityStr.equals(cityName)) {
                        latelyCities.add(new CityBean(cityName, entry.getValue(), true));
                    } else {
                        latelyCities.add(new CityBean(cityName, entry.getValue(), false));
                    }
                } else {
                    latelyCities.add(new CityBean(cityName, entry.getValue(), false));
                }
            }

        }
        // Both requests are started back to back, so their answers can come in either order. The
        // success callbacks and the header offset below are written to cope with that.
        cityPresenter = new CityListPresenter(ApiClient.getInstance());
        cityPresenter.attachView(this);
        cityPresenter.getHotCityRequestOperation();
        cityPresenter.getWholeCityRequestOperation();

        // The same manager is handed to the IndexBar, so that tapping a letter scrolls this list.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAllCity.setLayoutManager(manager);
        allCityAdapter = new WholeCityAdapter(this, R.layout.item_all_city_content, wholeCityList);
        allCityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object item, int position) {
                // The region id is looked up by name in cityIdMap rather than read from the bean.
                String cityName = wholeCityList.get(position).getRegionName();
                String regionId = cityIdMap.get(cityName);
                Logger.d("cityName=" + cityName + ",regionId=" + regionId);
                // The choice is written to the stored recent map before leaving, so it appears
                // under recent cities the next time this screen opens.
                latelyCityMap.put(cityName, regionId);
                String latelyCityStr = JSON.toJSONString(latelyCityMap);
                Logger.e("latelyCityStr=" + latelyCityStr);
                SharedPrefUtil.putString(SelectCityActivity.this, "latelyCityCash", latelyCityStr);
                // With mustSelectCity set, this screen starts MainActivity itself. Otherwise it
                // hands the choice back to whoever started it.
                if (mustSelectCity) {
                    Intent intent = new Intent(SelectCityActivity.this, MainActivity.class);
                    intent.putExtra("mustSelectCityFlag", true);
                    intent.putExtra("regionId", regionId);
                    intent.putExtra("selectCity", cityName);
                    startActivity(intent);
                    finish();
                } else {
                    // The launching intent is reused as the result data, so any extras it already
                    // carried go back too.
                    Intent intent = getIntent();
                    intent.putExtra("selectCity", cityName);
                    intent.putExtra("regionId", regionId);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                return false;
            }
        });
        //带头部的适配器，头部为最近访问、热门访问的城市
        headerAdapter = new HeaderAdapter(allCityAdapter) {
            @Override
            protected void convertHeader(BaseRecyclerViewHolder holder, int position, int layoutId, Object data) {
                if (layoutId == R.layout.all_city_lately_head) {
                    CityIndexBean cityIndex = (CityIndexBean) data;
                    RecyclerView rvCity = holder.getView(R.id.rvCity);
                    if (mustSelectCity) {
                        loadHotCities(cityIndex, rvCity);
                    } else {
                        Logger.e("headerPos=" + position);
                        switch (position) {
                            case 0:
                                loadLatelyCities(rvCity);
                                break;
                            case 1:
                                loadHotCities(cityIndex, rvCity);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        };

        rvAllCity.setAdapter(headerAdapter);

        indexDecoration = new SuspensionDecoration(this, indexDatas);
        // Converts a 40dp title height and a 15sp title font to pixels for the current screen
        // density.
        indexDecoration.setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, getResources().getDisplayMetrics()));
        indexDecoration.setColorTitleBg(getResources().getColor(R.color.colorAppBg));
        indexDecoration.setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15f, getResources().getDisplayMetrics()));
        indexDecoration.setColorTitleFont(Color.parseColor("#888888"));
        // The header groups are themselves entries at the front of indexDatas, so they are taken
        // off the adapter's header count to keep list positions and data positions aligned. Both
        // counts are read once, at this moment.
        indexDecoration.setHeaderViewCount(headerAdapter.getHeaderViewCount() - headerGroups.size());
        rvAllCity.addItemDecoration(indexDecoration);
        // The IndexBar is set up with the hint view that shows the pressed letter, real indexing,
        // the list's layout manager and the same header offset as the decoration.
        sbCity.setmPressedShowTextView(tvDialog)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(manager)//设置RecyclerView的LayoutManager
                .setHeaderViewCount(headerAdapter.getHeaderViewCount() - headerGroups.size());
    }

    /**
     * Fills a header grid with a group's hot cities. Each tap resolves the regionId from cityIdMap
     * by name, so the id is only known once the whole-city list has loaded. The adapter field is
     * replaced each time a header row is bound.
     */
    private void loadHotCities(CityIndexBean cityIndex, RecyclerView rvCity) {
        hotCityAdapter = new HotCityAdapter(this, R.layout.item_hot_city, cityIndex.getCityList());
        rvCity.setAdapter(hotCityAdapter);
        hotCityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object item, int position) {
                // The city comes from the group's own list by the tapped position, and its id from
                // the whole-city map.
                String cityName = cityIndex.getCityList().get(position).getCityName();
                String regionId = cityIdMap.get(cityName);
                Logger.d("cityName=" + cityName + ",regionId=" + regionId);
                Logger.d("cityName=" + cityName + ",regionId=" + regionId);
                // The pick is recorded in the stored recent map the same way as a pick from the
                // full list.
                latelyCityMap.put(cityName, regionId);
                String latelyCityStr = JSON.toJSONString(latelyCityMap);
                Logger.e("latelyCityStr=" + latelyCityStr);
                SharedPrefUtil.putString(SelectCityActivity.this, "latelyCityCash", latelyCityStr);
                if (mustSelectCity) {
                    Intent intent = new Intent(SelectCityActivity.this, MainActivity.class);
                    intent.putExtra("mustSelectCityFlag", true);
                    intent.putExtra("regionId", regionId);
                    intent.putExtra("selectCity", cityName);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = getIntent();
                    intent.putExtra("selectCity", cityName);
                    intent.putExtra("regionId", regionId);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                return false;
            }
        });
        // Lays the hot cities out three to a row.
        rvCity.setLayoutManager(new GridLayoutManager(this, 3));
    }

    /**
     * Fills the recent header grid from latelyCities. These entries carry their own regionId, so
     * no cityIdMap lookup is needed. Unlike the other two pick paths, this one also stores the id
     * under "regionId" in SharedPrefUtil.
     */
    private void loadLatelyCities(RecyclerView rvCity) {
        LocationCityAdapter latelyCityAdapter = new LocationCityAdapter(this, R.layout.item_lately_city, latelyCities);
        rvCity.setAdapter(latelyCityAdapter);
        latelyCityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object item, int position) {
                // Both name and id are read from the same latelyCities entry.
                String cityName = latelyCities.get(position).getCityName();
                String regionId = latelyCities.get(position).getRegionId();
                Logger.d("cityName=" + cityName + ",regionId=" + regionId);
                Logger.d("cityName=" + cityName + ",regionId=" + regionId);
                latelyCityMap.put(cityName, regionId);
                String latelyCityStr = JSON.toJSONString(latelyCityMap);
                Logger.e("latelyCityStr=" + latelyCityStr);
                SharedPrefUtil.putString(SelectCityActivity.this, "latelyCityCash", latelyCityStr);
                if (mustSelectCity) {
                    Intent intent = new Intent(SelectCityActivity.this, MainActivity.class);
                    intent.putExtra("mustSelectCityFlag", true);
                    intent.putExtra("regionId", regionId);
                    intent.putExtra("selectCity", cityName);
                    // The id is also saved under "regionId" before MainActivity is started.
                    SharedPrefUtil.putString(SelectCityActivity.this, "regionId", regionId);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = getIntent();
                    intent.putExtra("selectCity", cityName);
                    intent.putExtra("regionId", regionId);
                    // The id is also saved under "regionId" before the result is returned.
                    SharedPrefUtil.putString(SelectCityActivity.this, "regionId", regionId);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                return false;
            }
        });
        // Lays the recent cities out three to a row.
        rvCity.setLayoutManager(new GridLayoutManager(this, 3));
    }

    @Override
    protected void initViews() {
        // Both views report to this activity as the listener; the base class then routes the taps
        // into onSingleClick.
        ivNavLeft.setOnClickListener(this);
        rlSearch.setOnClickListener(this);
    }

    @Override
    protected void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
            case R.id.rl_search:
                Intent intent = new Intent(this, CitySearchActivity.class);
                // The full list goes to the search screen, so search works offline from what was
                // loaded here. Before the whole-city answer arrives, that list is empty.
                intent.putExtra("wholeCityCash", (ArrayList<WholeCityBean.DataBean>) wholeCityList);
                intent.putExtra("mustSelectCityFlag", mustSelectCity);
                // Request code 500 is the one onActivityResult checks for.
                startActivityForResult(intent, 500);
                break;
            default:
                break;
        }
    }

    @Override
    public void showError() {
        viewError.setVisibility(View.VISIBLE);
        rvAllCity.setVisibility(View.GONE);
        rlSearch.setVisibility(View.GONE);
    }

    @Override
    public void getMsgFail(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void getWholeCitySuccess(List<WholeCityBean.DataBean> wholeDatas) {
        for (WholeCityBean.DataBean bean : wholeDatas) {
            cityIdMap.put(bean.getRegionName(), bean.getRegionId());
        }
        String cityCash = JSON.toJSONString(cityIdMap);
        Logger.e("cityStr=" + cityCash);
        SharedPrefUtil.putString(this, "wholeCityCash", cityCash);
        wholeCityList.addAll(wholeDatas);

        indexDecoration.setmDatas(indexDatas);
        // The list is sorted before it is appended to indexDatas, so the letter groups that the
        // decoration and index bar see follow the sorted order.
        sbCity.getDataHelper().sortSourceDatas(wholeCityList);
        allCityAdapter.setDatas(wholeCityList);
        headerAdapter.notifyDataSetChanged();
        // Cities go after whatever is already in indexDatas: the header groups, if
        // getHotCitySuccess ran earlier (otherwise it puts them in front).
        indexDatas.addAll(wholeCityList);
        // The IndexBar gets the combined list and is redrawn so that its letters include the new
        // cities.
        sbCity.setmSourceDatas(indexDatas)//设置数据
                .invalidate();
        indexDecoration.setmDatas(indexDatas);
    }

    /**
     * Both groups wrap the same hot list. The 最近访问 slot draws latelyCities instead, so only its
     * title and "近" tag are used from the group. The groups go in front of indexDatas, whichever
     * list answered first, so the titles and index letters line up with the header rows. A second
     * call adds the groups again.
     */
    @Override
    public void getHotCitySuccess(List<HotCityBean.DataBean> hotdatas) {
        if (mustSelectCity) {
            headerGroups.add(new CityIndexBean(hotdatas, "热门访问", "热"));
        } else {
            headerGroups.add(new CityIndexBean(hotdatas, "最近访问", "近"));
            headerGroups.add(new CityIndexBean(hotdatas, "热门访问", "热"));
        }
        // Inserting at index 0 keeps the groups ahead of any cities that were already appended.
        indexDatas.addAll(0, headerGroups);
        sbCity.setmSourceDatas(indexDatas).invalidate();
        if (mustSelectCity) {
            // Header slots 0 and 1 are the positions that convertHeader switches on.
            headerAdapter.setHeaderView(0, R.layout.all_city_lately_head, headerGroups.get(0));
        } else {
            headerAdapter.setHeaderView(0, R.layout.all_city_lately_head, headerGroups.get(0));
            headerAdapter.setHeaderView(1, R.layout.all_city_lately_head, headerGroups.get(1));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check covers the case where initData never created the presenter.
        if (cityPresenter != null) cityPresenter.detachView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK answer from the search screen started with code 500 is handled; anything else
        // just falls through to the base class.
        if (requestCode == 500 && resultCode == RESULT_OK) {
            String selectCity = data.getStringExtra("selectCity");
            String regionId = data.getStringExtra("regionId");
            // The chosen id is saved under "regionId" on both branches.
            SharedPrefUtil.putString(this, "regionId", regionId);
            if (mustSelectCity) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("mustSelectCityFlag", true);
                intent.putExtra("regionId", regionId);
                intent.putExtra("selectCity", selectCity);
                startActivity(intent);
                finish();
            } else {
                // When no choice was required, the pick goes out as a CityRegionModel event
                // instead of a result intent, and no result is set before finish.
                EventBus.getDefault().post(new CityRegionModel(selectCity, regionId));
                finish();
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_select_city;
    }

    @Override
    public void complete() {

    }
}
