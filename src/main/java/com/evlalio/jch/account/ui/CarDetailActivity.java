/*
 * Shows the details of one car and lets the user unbind it. initData reads "carId" from the
 * launching intent and the token from shared preferences, attaches both presenters and asks for
 * the car's details. The detail presenter answers through getCarDetailSuccess, getMsgFail or
 * tokenExpire. Tapping the right nav label opens a confirm dialog, and its listener sends the
 * unbind request. unbindCarSuccess then sets RESULT_OK and closes the screen, and onDestroy
 * detaches both presenters.
 */
package com.evlalio.jch.account.ui;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evlalio.jch.R;
import com.evlalio.jch.account.bean.QueryCarDetailBean;
import com.evlalio.jch.account.contract.CarBindContract;
import com.evlalio.jch.account.contract.CarDetailContract;
import com.evlalio.jch.account.presenter.BindCarPresenter;
import com.evlalio.jch.account.presenter.CarDetailPresenter;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.base.BaseProgressActivity;
import com.evlalio.jch.util.CustomToast;
import com.evlalio.jch.util.ImageLoaderUtil;
import com.evlalio.jch.util.SharedPrefUtil;
import com.evlalio.jch.util.ToastUtil;
import com.evlalio.jch.view.dialog.OperationConfirmDialog;

/**
 * Shows one bound car's details and lets the user unbind it. Detail and unbind results arrive
 * through the two View callbacks.
 */
public class CarDetailActivity extends BaseProgressActivity implements CarBindContract.View, CarDetailContract.View {

    @BindView(R.id.iv_nav_left)
    ImageView ivNavLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_nav_right)
    ImageView ivNavRight;
    @BindView(R.id.tv_nav_right)
    TextView tvNavRight;
    @BindView(R.id.iv_car)
    ImageView ivCar;
    @BindView(R.id.tv_car_no)
    TextView tvCarNo;
    @BindView(R.id.tv_car_vin_no)
    TextView tvCarVinNo;
    @BindView(R.id.tv_car_engine_no)
    TextView tvCarEngineNo;
    @BindView(R.id.tv_car_band)
    TextView tvCarBand;
    @BindView(R.id.tv_car_model)
    TextView tvCarModel;
    @BindView(R.id.tv_car_category)
    TextView tvCarCategory;
    @BindView(R.id.tv_car_energy)
    TextView tvCarEnergy;
    @BindView(R.id.tv_car_use_category)
    TextView tvCarUseCategory;
    @BindView(R.id.tv_car_road_tran_no)
    TextView tvCarRoadTranNo;
    @BindView(R.id.tv_car_register_date)
    TextView tvCarRegisterDate;
    @BindView(R.id.tv_car_send_certificate_date)
    TextView tvCarSendCertificateDate;
    @BindView(R.id.cl_car_road_tran_no_info)
    ConstraintLayout clCarRoadTranNoInfo;

    /**
     * Loads the details with the token and carId, and reports back through getCarDetailSuccess.
     */
    private CarDetailPresenter carDetailPresenter;
    /**
     * Only the unbind call of this presenter is used here, which is why the bind-related callbacks
     * below are empty.
     */
    private BindCarPresenter unbindPresenter;

    private OperationConfirmDialog confirmDialog;
    /**
     * Read once in initData and reused by both the detail request and the unbind confirm listener,
     * so neither request reads preferences again.
     */
    private String token;

    /**
     * Taken from the "carId" intent extra as is; no null check is made before it is sent with both
     * requests.
     */
    private String carId;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_car_detail;
    }

    @Override
    protected void initData() {
        showContent();
        ivNavLeft.setImageResource(R.drawable.icon_nav_back);
        ivNavRight.setVisibility(View.GONE);
        tvTitleName.setText("爱车详情");
        tvNavRight.setText("解绑");
        tvNavRight.setVisibility(View.VISIBLE);
        tvNavRight.setTextColor(getResources().getColor(R.color.colorNavDelete));
        // Must be read before the detail request below and before the confirm listener can fire,
        // because both use it.
        carId = getIntent().getStringExtra("carId");
        carDetailPresenter = new CarDetailPresenter(ApiClient.getInstance());
        carDetailPresenter.attachView(this);
        unbindPresenter = new BindCarPresenter(ApiClient.getInstance());
        unbindPresenter.attachView(this);
        token = SharedPrefUtil.getString(this, "token");
        carDetailPresenter.getCarDetailRequestOperation(token, carId);
        confirmDialog = new OperationConfirmDialog();
        confirmDialog.setConfirmClickListener(new OperationConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(int type) {
                // The dialog's type argument is ignored; the unbind always uses the token and
                // carId stored during initData.
                unbindPresenter.unbindCarRequestOperation(token, carId);
            }
        });
    }


    @Override
    public void getMsgFail(String error) {
        ToastUtil.showToast(CarDetailActivity.this, error);
    }


    @Override
    public void getCarDetailSuccess(QueryCarDetailBean.DataBean data) {
        tvCarNo.setText(data.getVehicleLicensePlate());
        tvCarVinNo.setText(data.getVehicleVin());
        tvCarEngineNo.setText(data.getVehicleEngineNumber());
        tvCarBand.setText(data.getVehicleBrandName());
        tvCarModel.setText(data.getVehicleModelName());
        tvCarCategory.setText(data.getVehicleTypeName());
        tvCarEnergy.setText(data.getVehicleFuelCategoryName());
        String vehicleUse = data.getVehicleUse();
        tvCarRoadTranNo.setText(data.getVehicleTransportCertificateNo());
        try {
            // Splitting on whitespace keeps only the text before the first space, so "yyyy-MM-dd
            // HH:mm:ss" shows as "yyyy-MM-dd". A null date throws here and is caught, each date in
            // its own try block.
            tvCarRegisterDate.setText(data.getVehicleDrivingLicenseRecorddate().split("\\s")[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            tvCarSendCertificateDate.setText(data.getVehicleDrivingLicenseDateofissue().split("\\s")[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With the constant on the left, a null vehicleUse takes the else branch (non-operating)
        // instead of throwing. Only "01" shows the road transport certificate row; any other value
        // hides it.
        if ("01".equals(vehicleUse)) {
            tvCarUseCategory.setText("运营车辆");
            clCarRoadTranNoInfo.setVisibility(View.VISIBLE);
        } else {
            tvCarUseCategory.setText("非运营车辆");
            clCarRoadTranNoInfo.setVisibility(View.GONE);
        }
        ImageLoaderUtil.loadCarDetailImage(data.getVehiclePicUrl(), ivCar);
    }

    /**
     * Left empty because this screen never binds a car; it only implements the interface's unbind
     * path.
     */
    @Override
    public void bindCarSuccess() {

    }

    @Override
    public void bindDefaultCarSuccess() {

    }

    @Override
    public void carAlreadyBind() {

    }

    @Override
    public void notFindCarInfo() {

    }

    @Override
    public void unbindCarSuccess() {
        new CustomToast(this, R.layout.widget_operation_tips_toast, "删除成功").show(500);
        // Lets the activity that started this one for a result know the car was unbound, before
        // the screen closes.
        setResult(RESULT_OK);
        finish();

    }

    @Override
    public void complete() {

    }

    @Override
    public void tokenExpire() {
        // Hands expired-session handling to the base activity.
        super.onTokenExpired();
    }

    @Override
    public void showError() {

    }


    @Override
    protected void initViews() {
        // Both taps are routed through this activity's click handling into onSingleClick below.
        ivNavLeft.setOnClickListener(this);
        tvNavRight.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // The presenters are created only in initData, hence the null checks. Detaching stops late
        // network callbacks from reaching this destroyed activity.
        super.onDestroy();
        if (carDetailPresenter != null) {
            carDetailPresenter.detachView();
        }
        if (unbindPresenter != null) {
            unbindPresenter.detachView();
        }
    }

    @Override
    protected void onSingleClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_nav_left) {
            finish();
        } else if (id == R.id.tv_nav_right) {
            // The final argument, 1, is passed back as onConfirmClick's type, which the listener
            // ignores.
            confirmDialog.show(CarDetailActivity.this, "解除绑定后将无法查询到车辆维修\n电子健康档案信息", "解绑", 1);
        }
    }
}
