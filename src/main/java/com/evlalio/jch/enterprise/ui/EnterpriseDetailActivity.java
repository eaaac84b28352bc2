/*
 * Shows one enterprise's details, fetched through EnterpriseDetailPresenter with the enterpriseId
 * intent extra, and lets the user favourite it, book it, navigate to it or call it. initData
 * attaches the presenter and starts the request. The presenter answers through the view callbacks.
 * getEnterpriseDetailSuccess fills the views and stores the coordinates, name and phone that the
 * map dialog and the call dialog read later. Favourite state lives in isFollowed and decides which
 * request onSingleClick sends. Booking and favouriting need a non-empty "token" in shared
 * preferences, or the login screen opens, and onDestroy detaches the presenter.
 */
package com.evlalio.jch.enterprise.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.evlalio.jch.R;
import com.evlalio.jch.adapter.CarBrandAdapter;
import com.evlalio.jch.adapter.EnterprisePagerAdapter;
import com.evlalio.jch.account.ui.AppointmentProtectActivity;
import com.evlalio.jch.account.ui.LoginActivity;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.base.BaseProgressActivity;
import com.evlalio.jch.enterprise.bean.EnterpriseDetailBean;
import com.evlalio.jch.enterprise.contract.EnterpriseDetailContract;
import com.evlalio.jch.enterprise.presenter.EnterpriseDetailPresenter;
import com.evlalio.jch.util.DensityUtils;
import com.evlalio.jch.util.ImageLoaderUtil;
import com.evlalio.jch.util.DistanceUtil;
import com.evlalio.jch.util.MapNavigation;
import com.evlalio.jch.util.SharedPrefUtil;
import com.evlalio.jch.util.NumberFormatUtil;
import com.evlalio.jch.util.ToastUtil;
import com.evlalio.jch.util.ToastManager;
import com.evlalio.jch.view.dialog.CustomDialog;
import com.evlalio.jch.view.dialog.OperationConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：商家详情页
 */
public class EnterpriseDetailActivity extends BaseProgressActivity implements EnterpriseDetailContract.EnterpriseDetailView {

    /**
     * The fields below are filled from these ids by EnterpriseDetailActivity_ViewBinding, which
     * requires every id to be present in the layout from getContentLayoutId.
     */
    @BindView(R.id.iv_nav_left)
    ImageView ivNavLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_nav_right)
    ImageView ivNavRight;
    @BindView(R.id.iv_enterprise_detail)
    ImageView ivEnterpriseDetail;
    @BindView(R.id.tv_enterprise_name)
    TextView tvEnterpriseName;
    @BindView(R.id.rb_rate)
    RatingBar rbRate;
    @BindView(R.id.tv_enterprise_score)
    TextView tvEnterpriseScore;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.iv_map_road)
    ImageView ivMapRoad;
    @BindView(R.id.iv_tel_call)
    ImageView ivTelCall;
    @BindView(R.id.tv_service_time)
    TextView tvServiceTime;
    @BindView(R.id.tv_service_rank)
    TextView tvServiceRank;
    @BindView(R.id.cl_team_intro)
    ConstraintLayout clTeamIntro;
    @BindView(R.id.cl_red_pack)
    ConstraintLayout clRedPack;
    @BindView(R.id.rv_band)
    RecyclerView rvBand;
    @BindView(R.id.tl_enterprise_info)
    TabLayout tlEnterpriseInfo;
    @BindView(R.id.vp_enterprise)
    ViewPager vpEnterprise;
    @BindView(R.id.bt_book_right_now)
    Button btBookRightNow;
    @BindView(R.id.tv_all_band)
    TextView tvAllBand;
    private List<String> pageTitles = new ArrayList<>();
    /**
     * Backing list shared with brandAdapter, which is built on this same object, so it is refilled
     * in place rather than replaced.
     */
    private List<EnterpriseDetailBean.DataBean.VehicleBrandsBean> vehicleBrandList;
    private EnterpriseDetailPresenter presenter;
    private String enterpriseId;
    /**
     * Parsed from the detail response, Y as latitude and X as longitude; both stay 0.0 until that
     * response arrives and are read by the navigation dialog.
     */
    private double enterpriseLatitude;
    private double enterpriseLongitude;
    private String enterpriseName;
    /**
     * Whether the user has favourited this enterprise; it decides whether the right nav icon sends
     * a store request or a cancel request.
     */
    private boolean isFollowed = false;
    private EnterprisePagerAdapter pagerAdapter;
    private CarBrandAdapter brandAdapter;
    /**
     * Read from the needCalculateFlag extra; when false, the distance text passed in by the caller
     * is kept.
     */
    private boolean needCalculateDistance;//用于判断是否重新计算距离
    /**
     * Set from the detail response; while it is empty or null, the call icon shows a toast instead
     * of the confirm dialog.
     */
    private String businessPhone;
    /**
     * ************************************打电话相关**********************************************
     */
    private OperationConfirmDialog callDialog;
    /**
     * Request code sent with the permission request in callPhone.
     */
    private static final int REQUEST_CODE_CALL_PHONE = 100;
    /**
     * Type tag passed to callDialog.show and checked in the confirm callback, so only a
     * confirmation of this type starts a call.
     */
    private static final int CALL_CONFIRM_TYPE = 4;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_enterprise_detail;
    }

    @Override
    protected void initData() {
        showContent();
        ivNavLeft.setImageResource(R.drawable.icon_nav_back);
        ivNavRight.setImageResource(R.drawable.icon_store);
        tvTitleName.setText("商家详情");
        // Kept for the store, cancel and booking requests and also handed to the pager adapter.
        enterpriseId = getIntent().getStringExtra("enterpriseId");
        presenter = new EnterpriseDetailPresenter(ApiClient.getInstance());
        presenter.attachView(this);
        // getEnterpriseDetailSuccess uses pagerAdapter, vehicleBrandList and brandAdapter, which
        // are created after this call, so the response must not be delivered before initData
        // finishes.
        presenter.getEnterpriseDetailRequestOperation(enterpriseId);
        pagerAdapter = new EnterprisePagerAdapter(getSupportFragmentManager());
        needCalculateDistance = getIntent().getBooleanExtra("needCalculateFlag", false);//用于判断是否重新计算距离
        // The caller's distance text is shown at once and is replaced later only when
        // needCalculateFlag is true.
        tvDistance.setText(getIntent().getStringExtra("distance"));
        vehicleBrandList = new ArrayList<>();
        //RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        // Brand logos scroll horizontally in a single row.
        rvBand.setLayoutManager(layoutManager);
        brandAdapter = new CarBrandAdapter(R.layout.item_enterprise_car_band, vehicleBrandList);
        rvBand.setAdapter(brandAdapter);
        /**************************************打电话相关**********************************************/
        if (callDialog == null) {
            callDialog = new OperationConfirmDialog();
        }
        //拨打电话的回调
        callDialog.setConfirmClickListener(new OperationConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(int type) {
                // Uses businessPhone as it is at confirm time, that is, the value from the latest
                // detail response.
                if (type == CALL_CONFIRM_TYPE) {
                    callPhone(businessPhone);
                }
            }
        });
    }


    @Override
    public void getMsgFail(String msg) {
        ToastUtil.showToast(this, msg);
    }


    @Override
    public void storeEnterpriseSuccess() {//收藏成功
        ToastManager.getInstance().getTipsToast("收藏成功").show();
        // isFollowed flips here, after the server confirms, not on tap, so the flag and the icon
        // follow the server's answer.
        isFollowed = true;
        ivNavRight.setImageResource(R.drawable.icon_store_select);
    }

    @Override
    public void cancelStoreEnterpriseSuccess() {//取消收藏成功
        ToastManager.getInstance().getTipsToast("取消收藏成功").show();
        // RESULT_OK is set only on cancel, so a caller that started this screen for a result can
        // tell that a favourite was removed.
        setResult(RESULT_OK);
        isFollowed = false;
        ivNavRight.setImageResource(R.drawable.icon_store);
    }

    @Override
    public void tokenExpire() {
        // Token expiry is handed to the base class's onTokenExpired.
        super.onTokenExpired();
    }

    @Override
    public void getEnterpriseDetailSuccess(EnterpriseDetailBean.DataBean data) {
        tvEnterpriseName.setText(data.getEnterpriseName());
        tvLocation.setText(data.getEnterpriseOperatingAddress());
        // Without a start time the fixed 08:00-22:00 text is shown; otherwise start and end are
        // joined, e.g. 09:00 and 18:00 give "服务时间: 09:00-18:00".
        if (TextUtils.isEmpty(data.getEnterpriseJcBusinessS())) {
            tvServiceTime.setText("服务时间: 08:00-22:00");
        } else tvServiceTime.setText("服务时间: " + data.getEnterpriseJcBusinessS() + "-"
                + data.getEnterpriseJcBusinessE());
        // Both coordinate strings must parse as numbers, because parseDouble throws otherwise and
        // the rest of this method does not run.
        enterpriseLatitude = Double.parseDouble(data.getEnterpriseAddrY());
        enterpriseLongitude = Double.parseDouble(data.getEnterpriseAddrX());
        enterpriseName = data.getEnterpriseName();
        // The same getRealRate value feeds the text, with 分 appended, and the rating bar; if
        // formatting throws, both views keep their previous state.
        try {
            tvEnterpriseScore.setText(NumberFormatUtil.getRealRate(data.getScore()) + "分");
            rbRate.setRating(NumberFormatUtil.getRealRate(data.getScore()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        //计算两点距离
        float longitude = SharedPrefUtil.getFloat(this, "longitude");
        float latitude = SharedPrefUtil.getFloat(this, "latitude");
        double distance = DistanceUtil.getDistance(latitude, longitude, enterpriseLatitude, enterpriseLongitude);
        if (needCalculateDistance) {
            // The distance is divided by 1000 before formatting with a KM suffix, e.g. 2500
            // becomes 2.5 before it goes through getRealDistance.
            tvDistance.setText(NumberFormatUtil.getRealDistance(distance / 1000) + "KM");
        }
        Logger.e("distance=" + distance);
        businessPhone = data.getEnterpriseBusinessPhone();
        String enterpriseIntroduction = data.getEnterpriseIntroduction();
        Logger.e("introduction=" + enterpriseIntroduction);
        // Intro text and id are set on the pager adapter before it is attached, and
        // setupWithViewPager builds the tabs from the pager's pages.
        pagerAdapter.setIntroduce(enterpriseIntroduction);
        pagerAdapter.setEnterpriseId(enterpriseId);
        vpEnterprise.setAdapter(pagerAdapter);
        tlEnterpriseInfo.setupWithViewPager(vpEnterprise);
        List<EnterpriseDetailBean.DataBean.VehicleBrandsBean> vehicleBrands = data.getVehicleBrands();
        // A non-empty brand list replaces the shared list's contents and refreshes the adapter; an
        // empty one hides the row and shows tvAllBand instead.
        if (!vehicleBrands.isEmpty()) {
            vehicleBrandList.clear();
            vehicleBrandList.addAll(vehicleBrands);
            brandAdapter.notifyDataSetChanged();
            if (vehicleBrands.size() > 4) {
                // 150 is a horizontal pixel offset, applied only when there are five or more
                // brands.
                rvBand.scrollBy(150, 0);//如果大于4个品牌，向右滑动
            }
        } else {
            tvAllBand.setVisibility(View.VISIBLE);
            rvBand.setVisibility(View.GONE);
        }
        // The icon follows the server's follow flag, so the next tap sends the matching store or
        // cancel request.
        isFollowed = data.isFollow();
        if (isFollowed) {
            ivNavRight.setImageResource(R.drawable.icon_store_select);
        } else {
            ivNavRight.setImageResource(R.drawable.icon_store);
        }
        //图片
        ImageLoaderUtil.loadCarDetailImage(data.getEnterprisePicUrl(), ivEnterpriseDetail);
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError() {

    }

    /**
     * 显示地图选择的对话框(导航)
     */
    private void showMapSelectDialog() {
        //设置对话框宽度，位置
        final CustomDialog dialog = new CustomDialog(this, R.style.bottomPushDialog,
                R.layout.dialog_select_map, DensityUtils.getScreenWidth(this),
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        // Each map option dismisses the dialog and then checks whether that map app is installed,
        // showing a toast if it is not.
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tvClose = (TextView) dialog.findViewById(R.id.tvClose);
        TextView tvGaode = (TextView) dialog.findViewById(R.id.tv_gaode);
        TextView tvBaiDu = (TextView) dialog.findViewById(R.id.tv_baidu);
        TextView tvTencent = (TextView) dialog.findViewById(R.id.tv_tengxun);
        tvTitle.setText("");
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        tvGaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //判断地图是否安装
                if (MapNavigation.isGdMapInstalled()) {
                    // The destination is the enterprise's coordinates and name from the last
                    // detail response; before it arrives they are 0.0 and null.
                    MapNavigation.openGaoDeNavi(EnterpriseDetailActivity.this, 0, 0, null,
                            enterpriseLatitude, enterpriseLongitude, enterpriseName);

                } else {
                    Toast.makeText(EnterpriseDetailActivity.this, "尚未安装高德地图", Toast.LENGTH_SHORT).show();
                }
            }
        });
        tvBaiDu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (MapNavigation.isBaiduMapInstalled()) {
                    MapNavigation.openBaiDuNavi(EnterpriseDetailActivity.this, 0, 0, null,
                            enterpriseLatitude, enterpriseLongitude, enterpriseName);
                } else {
                    Toast.makeText(EnterpriseDetailActivity.this, "尚未安装百度地图", Toast.LENGTH_SHORT).show();
                }
            }
        });
        tvTencent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (MapNavigation.isTencentMapInstalled()) {
                    MapNavigation.openTencentMap(EnterpriseDetailActivity.this, 0, 0, null,
                            enterpriseLatitude, enterpriseLongitude, enterpriseName);
                } else {
                    Toast.makeText(EnterpriseDetailActivity.this, "尚未安装腾讯地图", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.show();
    }

    @Override
    protected void initViews() {
        // These five views use this activity as their click listener, and onSingleClick switches
        // on their ids.
        ivNavLeft.setOnClickListener(this);
        ivNavRight.setOnClickListener(this);
        btBookRightNow.setOnClickListener(this);
        ivMapRoad.setOnClickListener(this);
        ivTelCall.setOnClickListener(this);
    }

    /**********************************************拨打电话用到的回调方法*********************************************/
    private void callPhone(String phone) {
        // Dials with ACTION_CALL only when both permissions are already granted; otherwise it
        // requests three permissions and places no call on this pass.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));

        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_CODE_CALL_PHONE);
        }
    }

    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
            case R.id.iv_nav_right:
                // Favouriting needs a token; without one the user is sent to LoginActivity and no
                // request is made.
                String userToken = SharedPrefUtil.getString(this, "token");
                if (TextUtils.isEmpty(userToken)) {
                    ToastUtil.showToast(this, "请先登录");
                    //启动登录界面
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    // Chooses cancel or store from isFollowed; the icon changes only in the
                    // success callbacks.
                    if (isFollowed) {
                        presenter.getCancelStoreEnterpriseRequestOperation(userToken, enterpriseId);
                    } else presenter.getStoreEnterpriseRequestOperation(userToken, enterpriseId);
                }
                break;
            case R.id.bt_book_right_now:
                String anyToken = SharedPrefUtil.getString(this, "token");
                if (TextUtils.isEmpty(anyToken)) {
                    ToastUtil.showToast(this, "请先登录");
                    //启动登录界面
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    //启动预约保养界面
                    Intent intent = new Intent(this, AppointmentProtectActivity.class);
                    // The booking screen receives the same enterprise id.
                    intent.putExtra("enterpriseId", enterpriseId);
                    startActivity(intent);
                }
                break;
            case R.id.iv_map_road://地图导航
                showMapSelectDialog();
                break;
            case R.id.iv_tel_call:
                // An empty or null phone shows a toast instead of the confirm dialog.
                if (TextUtils.isEmpty(businessPhone)) {
                    ToastUtil.showToast(this, "该企业没有联系电话");
                } else {
                    //显示拨打电话的确认对话框
                    callDialog.show(this, businessPhone, "拨打", CALL_CONFIRM_TYPE);
                }
                break;
            default:
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null-checked because the presenter is created only in initData.
        if (presenter != null) presenter.detachView();
    }
}
