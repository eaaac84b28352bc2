/*
 * Shows the brand list passed in the "wholeCarCash" intent extra as a sorted list with sticky
 * group headers and a side index bar, and filters it as the user types. allBrands keeps the full
 * source, while indexEntities is the one list shared by the header decoration and the index bar.
 * filterCars rebuilds the adapter data and refills that shared list on every text change. Tapping
 * a brand saves it into the "latelyCarCash" map in shared preferences and returns its name and id
 * as the activity result.
 */
package com.evlalio.jch.account.ui;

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
import com.evlalio.jch.account.bean.QueryAllCarBrandBean;
import com.evlalio.jch.adapter.AllCarBrandAdapter;
import com.evlalio.jch.adapter.OnItemClickListener;
import com.evlalio.jch.base.BaseProgressActivity;
import com.evlalio.jch.sort.CityPinyinHelper;
import com.evlalio.jch.util.SharedPrefUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description：车辆品牌筛选
 */

public class CarSearchActivity extends BaseProgressActivity {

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
    @BindView(R.id.tv_dialog)
    TextView tvDialog;
    @BindView(R.id.rv_all_car)
    RecyclerView rvAllCar;
    @BindView(R.id.sb_car)
    IndexBar sbCar;

    /**
     * The list the adapter is built with and the one read on item clicks; filtering gives the
     * adapter a new list and leaves this one unchanged.
     */
    private List<QueryAllCarBrandBean.DataBean> brandList;
    /**
     * One list object is shared by the decoration and the index bar, so it is cleared and refilled
     * in place instead of being replaced.
     */
    private List<BaseIndexPinyinBean> indexEntities;
    private SuspensionDecoration decoration;
    private AllCarBrandAdapter adapter;
    /**
     * The unfiltered source for every search; filterCars reads it but never changes it.
     */
    private List<QueryAllCarBrandBean.DataBean> allBrands;
    private CityPinyinHelper pinyinHelper;
    /**
     * Name-to-value map of chosen brands, stored as JSON under "latelyCarCash"; it starts empty
     * when nothing is saved yet.
     */
    private Map<String, String> latelyCars = new HashMap<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_car_search;
    }

    @Override
    protected void initData() {
        showContent();
        ivNavLeft.setImageResource(R.drawable.icon_nav_back);
        ivNavRight.setVisibility(View.GONE);
        tvTitleName.setText("搜索品牌");

        brandList = new ArrayList<>();
        indexEntities = new ArrayList<>();
        final LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvAllCar.setLayoutManager(manager);
        adapter = new AllCarBrandAdapter(CarSearchActivity.this, R.layout.item_all_city_content, brandList);
        rvAllCar.setAdapter(adapter);
        decoration = new SuspensionDecoration(this, indexEntities);
        // The header height of 40dp and the font size of 15sp are converted to pixels for the
        // current display before they are passed to the decoration.
        rvAllCar.addItemDecoration(decoration.setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()))
                .setColorTitleBg(getResources().getColor(R.color.colorAppBg))
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()))
                .setColorTitleFont(Color.parseColor("#888888")));
        //侧边栏设置
        sbCar.setmPressedShowTextView(tvDialog)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(manager);//设置RecyclerView的LayoutManager
        // Unchecked cast of the caller's serialized list; the extra must be present, because the
        // addAll below needs a non-null list.
        allBrands = (List<QueryAllCarBrandBean.DataBean>) getIntent().getSerializableExtra("wholeCarCash");
        brandList.addAll(allBrands);
        decoration.setmDatas(indexEntities);
        // The list is sorted through the index bar's data helper before the adapter and
        // indexEntities receive it, so the rows, headers and index letters all follow the same
        // order.
        sbCar.getDataHelper().sortSourceDatas(brandList);
        adapter.setDatas(brandList);
        adapter.notifyDataSetChanged();
        indexEntities.addAll(brandList);
        sbCar.setmSourceDatas(indexEntities).invalidate();
        decoration.setmDatas(indexEntities);

        pinyinHelper = CityPinyinHelper.getInstance();
        String latelyCarStr = SharedPrefUtil.getString(this, "latelyCarCash");
        if (!TextUtils.isEmpty(latelyCarStr)) {
            // A saved JSON map replaces the empty default, so new selections are added to the
            // brands picked earlier.
            latelyCars = JSON.parseObject(latelyCarStr, Map.class);
        }
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                QueryAllCarBrandBean.DataBean dataBean = brandList.get(position);
                String optionName = dataBean.getOptionName();
                String optionValue = dataBean.getOptionValue();
                Logger.d("optionName=" + optionName + ",optionValue=" + optionValue);
                // Putting an existing name again overwrites its value, so each brand appears at
                // most once in the stored map.
                latelyCars.put(optionName, optionValue);
                String latelyCarStr = JSON.toJSONString(latelyCars);
                Logger.e("latelyCarStr=" + latelyCarStr);
                SharedPrefUtil.putString(CarSearchActivity.this, "latelyCarCash", latelyCarStr);
                // The launching intent is reused as the result, carrying the brand name as
                // "selectCar" and its value as "brandId".
                Intent intent = getIntent();
                intent.putExtra("selectCar", optionName);
                intent.putExtra("brandId", optionValue);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });
    }

    @Override
    protected void initViews() {
        ivNavLeft.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field's full trimmed text instead of the changed range, so input made
                // only of spaces counts as empty and restores the full list.
                filterCars(etSearch.getText().toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 更新数据
     *
     * @param filterStr
     */
    private void filterCars(String filterStr) {
        // A fresh list is built on each call. An empty query copies all brands. Otherwise a brand
        // is kept if its name contains the query, or if getSelling of the name starts with it. For
        // example, a query of "Au" keeps a brand named "Audi" by containment. Both checks are
        // case-sensitive.
        List<QueryAllCarBrandBean.DataBean> filterCars = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            filterCars.clear();
            filterCars.addAll(allBrands);
        } else {
            filterCars.clear();
            for (QueryAllCarBrandBean.DataBean dataBean : allBrands) {
                String name = dataBean.getOptionName();
                if (name.indexOf(filterStr.toString()) != -1 || pinyinHelper.getSelling(name).startsWith(filterStr.toString())) {
                    filterCars.add(dataBean);
                }
            }
        }
        // The same sort-then-publish order as initData, so the adapter, index bar and headers stay
        // aligned with the filtered list.
        sbCar.getDataHelper().sortSourceDatas(filterCars);
        adapter.setDatas(filterCars);
        adapter.notifyDataSetChanged();
        // Refilled in place because the decoration and index bar hold this list object.
        indexEntities.clear();
        indexEntities.addAll(filterCars);
        sbCar.setmSourceDatas(indexEntities).invalidate();
        decoration.setmDatas(indexEntities);
    }

    @Override
    protected void onSingleClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_nav_left) {
            finish();
        } else if (id == R.id.tv_cancel) {
            finish();
        }
    }
}
