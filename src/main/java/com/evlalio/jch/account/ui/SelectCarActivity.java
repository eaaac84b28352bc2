/*
 * Shows a car-brand picker: a list of all brands sorted under sticky letter titles with a side
 * index bar, plus two grid headers for recent picks and hot brands. initData loads the saved
 * recent picks from preferences, starts the hot-brand and all-brand requests on the presenter, and
 * wires the adapters, decoration and index bar. The presenter answers through
 * getHotCarBrandSuccess and getAllCarBrandSuccess, which fill the shared headerBeans, allBrands
 * and indexEntities lists that those views read. A tap in any list adds the brand to the saved
 * recent map, puts selectCar and brandId on the result with RESULT_OK and closes the screen. A
 * pick made on the search screen is passed back the same way.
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
import com.evlalio.jch.R;
import com.evlalio.jch.account.bean.CarBrandIndexBean;
import com.evlalio.jch.account.bean.QueryAllCarBrandBean;
import com.evlalio.jch.account.bean.QueryCarModelBean;
import com.evlalio.jch.account.bean.QueryHotCarBrandBean;
import com.evlalio.jch.account.contract.CarBrandContract;
import com.evlalio.jch.account.presenter.CarBrandPresenter;
import com.evlalio.jch.adapter.EnterpriseOptionAdapter;
import com.evlalio.jch.adapter.HeaderAdapter;
import com.evlalio.jch.adapter.HotCarBrandAdapter;
import com.evlalio.jch.adapter.OnItemClickListener;
import com.evlalio.jch.adapter.AllCarBrandAdapter;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.base.BaseProgressActivity;
import com.evlalio.jch.enterprise.bean.OptionItem;
import com.evlalio.jch.util.SharedPrefUtil;
import com.evlalio.jch.util.ToastUtil;
import com.evlalio.jch.util.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectCarActivity extends BaseProgressActivity implements CarBrandContract.View {


    @BindView(R.id.iv_nav_left)
    ImageView ivNavLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_nav_right)
    ImageView ivNavRight;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.tv_dialog)
    TextView tvDialog;
    @BindView(R.id.view_error)
    LinearLayout viewError;
    @BindView(R.id.rv_all_car)
    RecyclerView rvAllCar;
    @BindView(R.id.sb_car)
    IndexBar sbCar;
    /**
     * Entries read by the index bar and the sticky titles: the two header beans at the front,
     * followed by the sorted brands.
     */
    private List<BaseIndexPinyinBean> indexEntities;
    private List<CarBrandIndexBean> headerBeans;
    private List<QueryAllCarBrandBean.DataBean> allBrands;
    private List<OptionItem> latelyCars;
    /**
     * Recent picks, keyed by brand name with the brand id as value. Picking the same name again
     * overwrites its entry, so each name appears once. The whole map is saved as JSON under the
     * latelyCarCash preference.
     */
    private Map<String, String> latelyCarMap = new HashMap<>();
    private CarBrandPresenter presenter;
    private AllCarBrandAdapter allCarAdapter;
    private HeaderAdapter headerAdapter;
    /**
     * Kept as a field so getAllCarBrandSuccess can pass it the updated index list.
     */
    private SuspensionDecoration decoration;

    @Override
    public void complete() {

    }

    @Override
    protected void initData() {
        showContent();
        ivNavLeft.setImageResource(R.drawable.icon_nav_back);
        ivNavRight.setVisibility(View.GONE);
        tvTitleName.setText("品牌选择");
        headerBeans = new ArrayList<>();
        indexEntities = new ArrayList<>();
        allBrands = new ArrayList<>();
        latelyCars = new ArrayList<>();

        //最近访问的品牌
        String latelyCarStr = SharedPrefUtil.getString(this, "latelyCarCash");
        if (!TextUtils.isEmpty(latelyCarStr)) {
            Logger.e("latelyCarStr=" + latelyCarStr);
            // A saved object such as {"X":"7"} becomes a map, and each entry becomes one
            // OptionItem (name X, value 7) for the recent grid. The grid order is the map's
            // iteration order.
            latelyCarMap = JSON.parseObject(latelyCarStr, Map.class);
            for (Map.Entry<String, String> entry : latelyCarMap.entrySet()) {
                latelyCars.add(new OptionItem(entry.getKey(), entry.getValue()));
            }
        }

        // The success callbacks use headerAdapter, allCarAdapter and decoration, which are only
        // assigned further down in this method.
        presenter = new CarBrandPresenter(ApiClient.getInstance());
        presenter.attachView(this);
        presenter.getHotCarBrandRequestOperation();
        presenter.getAllCarBrandRequestOperation();

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvAllCar.setLayoutManager(manager);
        allCarAdapter = new AllCarBrandAdapter(this, R.layout.item_all_city_content, allBrands);
        allCarAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object item, int position) {
                // The pick is read from allBrands at the position the adapter reports. This is the
                // same list the adapter was given and later sorted in place.
                QueryAllCarBrandBean.DataBean dataBean = allBrands.get(position);
                String optionName = dataBean.getOptionName();
                String optionValue = dataBean.getOptionValue();
                Logger.d("optionName=" + optionName + ",optionValue=" + optionValue);
                // Adds the pick to the recent map and saves the whole map before returning, so the
                // recent grid shows it on the next visit.
                latelyCarMap.put(optionName, optionValue);
                String latelyCityStr = JSON.toJSONString(latelyCarMap);
                Logger.e("latelyCityStr=" + latelyCityStr);
                SharedPrefUtil.putString(SelectCarActivity.this, "latelyCarCash", latelyCityStr);
                // The result reuses the Intent that started this screen, adding the brand name as
                // selectCar and its value as brandId.
                Intent intent = SelectCarActivity.this.getIntent();
                intent.putExtra("selectCar", optionName);
                intent.putExtra("brandId", optionValue);
                SelectCarActivity.this.setResult(RESULT_OK, intent);
                SelectCarActivity.this.finish();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                return false;
            }
        });
        // Wraps the brand adapter with header rows. Both headers use the all_city_lately_head
        // layout, so convertHeader tells them apart by position.
        headerAdapter = new HeaderAdapter(allCarAdapter) {
            @Override
            protected void convertHeader(BaseRecyclerViewHolder holder, int position, int viewType, Object item) {
                if (viewType == R.layout.all_city_lately_head) {
                    final CarBrandIndexBean data = (CarBrandIndexBean) item;
                    RecyclerView rvCity = holder.getView(R.id.rvCity);
                    Logger.e("headerPos=" + position);
                    // Position 0 binds the recent grid from latelyCars and ignores the bean.
                    // Position 1 binds the bean's hot list.
                    switch (position) {
                        case 0:
                            setupLatelyCarsView(rvCity);
                            break;
                        case 1:
                            setupHotCarsView(data, rvCity);
                            break;
                        default:
                            break;
                    }
                }
            }
        };
        rvAllCar.setAdapter(headerAdapter);
        // Title height of 40dp and font size of 15sp are converted to pixels; at a display density
        // of 2.0 they become 80 px and 30 px. The header count is the adapter's count minus
        // headerBeans.size(), both read here at setup time.
        rvAllCar.addItemDecoration(decoration = new SuspensionDecoration(this, indexEntities)
                .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()))
                .setColorTitleBg(getResources().getColor(R.color.colorAppBg))
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()))
                .setColorTitleFont(Color.parseColor("#888888"))
                .setHeaderViewCount(headerAdapter.getHeaderViewCount() - headerBeans.size()));

        // The index bar shows the pressed letter in tvDialog and scrolls through the list's own
        // layout manager. It is given the same header offset as the decoration.
        sbCar.setmPressedShowTextView(tvDialog)
                .setNeedRealIndex(true)
                .setmLayoutManager(manager)
                .setHeaderViewCount(headerAdapter.getHeaderViewCount() - headerBeans.size());
    }

    /**
     * Fills the hot-brand grid from the bean's list. A tap saves the pick to the recent map and
     * returns it, the same way as the main list.
     */
    private void setupHotCarsView(final CarBrandIndexBean data, RecyclerView rvCity) {
        HotCarBrandAdapter hotCityAdapter = new HotCarBrandAdapter(this, R.layout.item_hot_city, data.getHotCarList());
        rvCity.setAdapter(hotCityAdapter);
        hotCityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object item, int position) {
                QueryHotCarBrandBean.DataBean cityBean = data.getHotCarList().get(position);
                String optionName = cityBean.getOptionName();
                String optionValue = cityBean.getOptionValue();
                Logger.d("optionName=" + optionName + ",optionValue=" + optionValue);
                latelyCarMap.put(optionName, optionValue);
                String latelyCarStr = JSON.toJSONString(latelyCarMap);
                Logger.e("latelyCarStr=" + latelyCarStr);
                SharedPrefUtil.putString(SelectCarActivity.this, "latelyCarCash", latelyCarStr);
                Intent intent = SelectCarActivity.this.getIntent();
                intent.putExtra("selectCar", optionName);
                intent.putExtra("brandId", optionValue);
                SelectCarActivity.this.setResult(RESULT_OK, intent);
                SelectCarActivity.this.finish();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                return false;
            }
        });

        // Three columns, so seven brands, for example, fill three rows.
        rvCity.setLayoutManager(new GridLayoutManager(this, 3));
    }

    /**
     * Fills the recent grid from latelyCars, which holds whatever initData loaded from
     * preferences.
     */
    private void setupLatelyCarsView(RecyclerView rvCity) {
        EnterpriseOptionAdapter latelyCityAdapter = new EnterpriseOptionAdapter(this, R.layout.item_hot_city, latelyCars);
        rvCity.setAdapter(latelyCityAdapter);
        latelyCityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object item, int position) {
                OptionItem optionItem = latelyCars.get(position);
                String optionName = optionItem.getOptionName();
                String optionValue = optionItem.getOptionValue();
                Logger.d("optionName=" + optionName + ",optionValue=" + optionValue);
                latelyCarMap.put(optionName, optionValue);
                String latelyCarStr = JSON.toJSONString(latelyCarMap);
                Logger.e("latelyCarStr=" + latelyCarStr);
                SharedPrefUtil.putString(SelectCarActivity.this, "latelyCarCash", latelyCarStr);
                Intent intent = SelectCarActivity.this.getIntent();
                intent.putExtra("selectCar", optionName);
                intent.putExtra("brandId", optionValue);
                // Unlike the other two tap handlers, this one also saves brandId to preferences.
                SharedPrefUtil.putString(SelectCarActivity.this, "brandId", optionValue);
                SelectCarActivity.this.setResult(RESULT_OK, intent);
                SelectCarActivity.this.finish();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                return false;
            }
        });

        rvCity.setLayoutManager(new GridLayoutManager(this, 3));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_select_car;
    }

    /**
     * Both views route their clicks to onSingleClick.
     */
    @Override
    protected void initViews() {
        ivNavLeft.setOnClickListener(this);
        rlSearch.setOnClickListener(this);
    }

    /**
     * On error, only the error view stays visible; the list and the search bar are hidden.
     */
    @Override
    public void showError() {
        viewError.setVisibility(View.VISIBLE);
        rvAllCar.setVisibility(View.GONE);
        rlSearch.setVisibility(View.GONE);
    }

    @Override
    public void getMsgFail(String msg) {
        ToastUtil.showToast(this, msg);
    }

    /**
     * Both header beans carry the same hot list. Only position 1 binds it, because position 0
     * reads latelyCars instead.
     */
    @Override
    public void getHotCarBrandSuccess(List<QueryHotCarBrandBean.DataBean> data) {
        headerBeans.add(new CarBrandIndexBean(data, "最近访问", "近"));
        headerBeans.add(new CarBrandIndexBean(data, "热门访问", "热"));
        // The headers go in front of indexEntities, so the index runs: recent, hot, then the
        // sorted brands of getAllCarBrandSuccess, whichever response comes first.
        indexEntities.addAll(0, headerBeans);
        // Slots 0 and 1 must match the positions checked in convertHeader.
        headerAdapter.setHeaderView(0, R.layout.all_city_lately_head, headerBeans.get(0));
        headerAdapter.setHeaderView(1, R.layout.all_city_lately_head, headerBeans.get(1));
    }

    @Override
    public void getCarModelBrandSuccess(List<QueryCarModelBean.DataBean> data) {

    }

    @Override
    public void getAllCarBrandSuccess(List<QueryAllCarBrandBean.DataBean> data) {
        // Appends to the list rather than replacing it, so the brands accumulate in the same list
        // the adapter holds.
        allBrands.addAll(data);
        decoration.setmDatas(indexEntities);

        //注意：数据在使用decoration之后进行处理！
        sbCar.getDataHelper().sortSourceDatas(allBrands);
        allCarAdapter.setDatas(allBrands);
        headerAdapter.notifyDataSetChanged();//更新header状态

        indexEntities.addAll(allBrands);

        // Hands the index bar the full list and redraws it. The decoration is given the same list
        // again so its titles line up with the index.
        sbCar.setmSourceDatas(indexEntities).invalidate();
        decoration.setmDatas(indexEntities);
    }

    @Override
    public void tokenExpire() {
        // Token expiry is delegated to the base activity.
        super.onTokenExpired();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter stays null if initData never ran, so the view is detached only when a
        // presenter exists.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 600 is the one used to open the search screen in onSingleClick. Its name
        // and id are saved and forwarded as this screen's result.
        if (requestCode == 600 && resultCode == RESULT_OK) {
            String carBrandName = data.getStringExtra("selectCar");
            String brandId = data.getStringExtra("brandId");
            SharedPrefUtil.putString(this, "brandId", brandId);
            Intent intent = getIntent();
            intent.putExtra("selectCar", carBrandName);
            intent.putExtra("brandId", brandId);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
            case R.id.rl_search:
                Intent intent = new Intent(this, CarSearchActivity.class);
                // The cast holds because allBrands is created as an ArrayList in initData. The
                // search screen receives the list as it stands at the moment of the tap.
                intent.putExtra("wholeCarCash", (ArrayList) allBrands);
                startActivityForResult(intent, 600);
                break;
            default:
                break;
        }
    }

}
