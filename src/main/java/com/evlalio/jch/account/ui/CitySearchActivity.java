/*
 * Lets the user pick a city from a list passed in by the caller, narrowing it as they type and
 * returning the chosen name and region id. The full list is sorted and shown with floating letter
 * headers and a side index bar. These share indexEntities, which is refilled in place whenever the
 * shown list changes. displayCities points at the list currently in the adapter, so a tap position
 * maps to the right city. Region ids come from a name-to-id map cached in shared preferences, and
 * each pick is also saved to a recent-cities map before the screen finishes with RESULT_OK.
 */
package com.evlalio.jch.account.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.evlalio.jch.R;
import com.evlalio.jch.adapter.OnItemClickListener;
import com.evlalio.jch.adapter.WholeCityAdapter;
import com.evlalio.jch.base.BaseProgressActivity;
import com.evlalio.jch.enterprise.bean.WholeCityBean;
import com.evlalio.jch.sort.CityPinyinHelper;
import com.evlalio.jch.util.SharedPrefUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：选择城市
 */
public class CitySearchActivity extends BaseProgressActivity {
    @BindView(R.id.iv_nav_left)
    ImageView ivNavLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_nav_right)
    ImageView ivNavRight;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.rv_all_city)
    RecyclerView rvAllCity;
    @BindView(R.id.tv_dialog)
    TextView tvDialog;
    @BindView(R.id.sb_city)
    IndexBar sbCity;
    /**
     * Maps city name to region id, read from the "wholeCityCash" preference. It stays empty if
     * nothing is cached, and then a picked city returns a null regionId.
     */
    private Map<String, String> cityIdMap = new HashMap<>();
    /**
     * Maps city name to region id for cities picked before. Picking the same city again overwrites
     * the same key instead of adding an entry.
     */
    private Map<String, String> latelyCityMap = new HashMap<>();
    /**
     * The list the adapter currently shows, replaced by each filter result.
     */
    private List<WholeCityBean.DataBean> displayCities;
    /**
     * The unfiltered list from the intent, which every filter starts again from.
     */
    private List<WholeCityBean.DataBean> allCities;
    private WholeCityAdapter cityAdapter;
    private CityPinyinHelper pinyinHelper;
    private SuspensionDecoration indexDecoration;
    /**
     * Shared source for the header decoration and the index bar. It is cleared and refilled, never
     * replaced, so both keep the same reference.
     */
    private List<BaseIndexPinyinBean> indexEntities;

    @Override
    protected void initData() {
        showContent();
        ivNavLeft.setImageResource(R.drawable.icon_nav_back);
        ivNavRight.setVisibility(View.GONE);
        tvTitleName.setText("搜索城市");

        // 数据
        displayCities = new ArrayList<>();
        indexEntities = new ArrayList<>();
        // 布局
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvAllCity.setLayoutManager(manager);
        cityAdapter = new WholeCityAdapter(this, R.layout.item_all_city_content, displayCities);
        rvAllCity.setAdapter(cityAdapter);

        // 悬浮头部
        int headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        int headerTitleFontSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        indexDecoration = new SuspensionDecoration(this, indexEntities);
        indexDecoration.setmTitleHeight(headerHeight)
                .setColorTitleBg(getResources().getColor(R.color.colorAppBg))
                .setTitleFontSize(headerTitleFontSize)
                .setColorTitleFont(Color.parseColor("#888888"));
        rvAllCity.addItemDecoration(indexDecoration);

        //显示指示器和目标RecyclerView
        sbCity.setmPressedShowTextView(tvDialog)
                .setNeedRealIndex(true)
                .setmLayoutManager(manager);

        // 获取上个页面界面传递的数据
        allCities = (List<WholeCityBean.DataBean>) getIntent().getSerializableExtra("wholeCityCash");
        displayCities.addAll(allCities);
        indexDecoration.setmDatas(indexEntities);
        // The list is sorted before the adapter and index get it, so adapter positions, header
        // groups and displayCities line up.
        sbCity.getDataHelper().sortSourceDatas(displayCities);
        cityAdapter.setDatas(displayCities);
        cityAdapter.notifyDataSetChanged();

        // The index list is filled only after sorting, so the headers follow the sorted order.
        indexEntities.addAll(displayCities);
        sbCity.setmSourceDatas(indexEntities).invalidate();
        indexDecoration.setmDatas(indexEntities);

        pinyinHelper = CityPinyinHelper.getInstance();

        // 获取全量城市名与Id的映射
        String wholeCityStr = SharedPrefUtil.getString(this, "wholeCityCash");
        if (!TextUtils.isEmpty(wholeCityStr)) {
            cityIdMap = JSON.parseObject(wholeCityStr, Map.class);
        }
        // 获取最近选择的城市缓存
        String latelyCityStr = SharedPrefUtil.getString(this, "latelyCityCash");
        if (!TextUtils.isEmpty(latelyCityStr)) {
            latelyCityMap = JSON.parseObject(latelyCityStr, Map.class);
        }
        cityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object item, int position) {
                // The tapped position is looked up in displayCities, which filterCities keeps
                // equal to the adapter's list.
                String cityName = displayCities.get(position).getRegionName();

                String regionId = cityIdMap.get(cityName);
                Logger.d("cityName=" + cityName + ",regionId=" + regionId);
                // 将该城市保存到最近选择的城市缓存中
                latelyCityMap.put(cityName, regionId);
                String latelyCityStr = JSON.toJSONString(latelyCityMap);
                Logger.e("latelyCityStr=" + latelyCityStr);
                SharedPrefUtil.putString(CitySearchActivity.this, "latelyCityCash", latelyCityStr);
                // 返回所选城市
                Intent intent = getIntent();
                intent.putExtra("selectCity", cityName);
                intent.putExtra("regionId", regionId);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                return false;
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_city_search;
    }

    @Override
    protected void initViews() {
        ivNavLeft.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        // 设置EditChangeListener
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit re-reads the whole trimmed field text and filters again from scratch,
                // ignoring the change range passed in.
                String searchKey = etSearch.getText().toString().trim();
                filterCities(searchKey);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Builds a new list from allCities. Empty keywords keep every city; otherwise a city stays if
     * its name contains the keywords or the string from pinyinHelper.getSelling starts with them,
     * and that prefix match is case-sensitive. The result is sorted, given to the adapter, stored
     * in displayCities and copied into indexEntities for the headers and index bar.
     */
    private void filterCities(String keyWords) {
        List<WholeCityBean.DataBean> filterCities=new ArrayList<>();

        if (TextUtils.isEmpty(keyWords)) {
           filterCities.clear();
            filterCities.addAll(allCities);
        } else {
            filterCities.clear();
            for (WholeCityBean.DataBean city : allCities) {
                String cityName = city.getRegionName();
                // 按中文或拼音首部匹配
                if (cityName.indexOf(keyWords.toString()) != -1 ||
                        pinyinHelper.getSelling(cityName)
                                .startsWith(keyWords.toString())) {
                    //符合条件的城市
                    filterCities.add(city);
                }
            }
        }
        sbCity.getDataHelper().sortSourceDatas(filterCities);
        cityAdapter.setDatas(filterCities);
        cityAdapter.notifyDataSetChanged();
        // 点击时按当前显示的列表取城市
        displayCities = filterCities;

        // The index list is refilled in place rather than reassigned, so the decoration and index
        // bar see the new entries.
        indexEntities.clear();
        indexEntities.addAll(filterCities);
        sbCity.setmSourceDatas(indexEntities).invalidate();
        indexDecoration.setmDatas(indexEntities);

    }


    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            // Both the back arrow and cancel close the screen without setting a result.
            case R.id.iv_nav_left:
            case R.id.tv_cancel:
                finish();
                break;
        }
    }
}
