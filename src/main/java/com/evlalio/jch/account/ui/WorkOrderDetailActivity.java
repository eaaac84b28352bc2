/*
 * Shows the details of one work order. initData reads the "vehicleFixId" extra and the stored
 * "token", creates a WorkOrderDetailPresenter over the shared ApiClient, attaches this activity as
 * its view and requests the detail. The presenter answers through the contract callbacks.
 * getWorkOrderDetailSuccess fills the text views, getMsgFail shows the message as a toast, and
 * tokenExpire hands off to the base class's onTokenExpired. onDestroy detaches the view from the
 * presenter.
 */
package com.evlalio.jch.account.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evlalio.jch.R;
import com.evlalio.jch.account.bean.WorkOrderDetailBean;
import com.evlalio.jch.account.contract.WorkOrderDetailContract;
import com.evlalio.jch.account.presenter.WorkOrderDetailPresenter;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.base.BaseProgressActivity;
import com.evlalio.jch.util.SharedPrefUtil;
import com.evlalio.jch.util.ToastUtil;

public class WorkOrderDetailActivity extends BaseProgressActivity  implements WorkOrderDetailContract.View{

    @BindView(R.id.iv_nav_left)
    ImageView ivNavLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_nav_right)
    ImageView ivNavRight;
    @BindView(R.id.tv_repair_car_no)
    TextView tvRepairCarNo;
    @BindView(R.id.tv_repair_time)
    TextView tvRepairTime;
    @BindView(R.id.tv_repair_item)
    TextView tvRepairItem;
    @BindView(R.id.tv_repair_vin_code)
    TextView tvRepairVinCode;
    @BindView(R.id.tv_repair_distance)
    TextView tvRepairDistance;
    @BindView(R.id.tv_repair_order_no)
    TextView tvRepairOrderNo;
    @BindView(R.id.tv_repair_order_time)
    TextView tvRepairOrderTime;
    @BindView(R.id.tv_enterprise_name)
    TextView tvEnterpriseName;
    @BindView(R.id.tv_enterprise_address)
    TextView tvEnterpriseAddress;
    @BindView(R.id.tv_enterprise_tel)
    TextView tvEnterpriseTel;
    @BindView(R.id.tv_enterprise_contacts)
    TextView tvEnterpriseContacts;
    /**
     * Created in initData, so it stays null until then; onDestroy checks for that.
     */
    private WorkOrderDetailPresenter presenter;
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_work_order_detail;
    }

    @Override
    protected void initData() {
        showContent();
        ivNavLeft.setImageResource(R.drawable.icon_nav_back);
        ivNavRight.setVisibility(View.GONE);
        tvTitleName.setText("工单详情");

        // getStringExtra returns null when the extra is absent, and that null is passed to the
        // presenter unchanged.
        String vehicleFixId = getIntent().getStringExtra("vehicleFixId");
        String token = SharedPrefUtil.getString(this, "token");

        // The view is attached before the request is sent, so the presenter already holds a view
        // when it reports the result or an error.
        presenter = new WorkOrderDetailPresenter(ApiClient.getInstance());
        presenter.attachView(this);
        presenter.getWorkOrderDetailRequestOperation(token,vehicleFixId);
    }

    @Override
    protected void initViews() {

        // The activity is the back icon's listener, and onSingleClick below finishes the screen
        // when that id is tapped.
        ivNavLeft.setOnClickListener(this);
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
    public void complete() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void getMsgFail(String msg) {
        ToastUtil.showToast(WorkOrderDetailActivity.this,msg);
    }

    @Override
    public void tokenExpire() {
        super.onTokenExpired();
    }

    @Override
    public void getWorkOrderDetailSuccess(WorkOrderDetailBean.DataBean dataBean) {

        tvRepairCarNo.setText("车牌号码："+dataBean.getVehicleLicensePlate());
        tvRepairTime.setText("送修时间："+dataBean.getVehicleFixDate());
        tvRepairItem.setText("故障信息："+dataBean.getVehicleFixDescription());
        tvRepairVinCode.setText("VIN码："+dataBean.getVehicleVin());
        tvRepairDistance.setText("送修里程："+dataBean.getVehicleFixMileage());
        tvRepairOrderNo.setText("结算编号："+dataBean.getVehicleFixBalanceNumber());
        tvRepairOrderTime.setText("结算日期："+dataBean.getVehicleFixBalanceDate());


        tvEnterpriseName.setText(dataBean.getEnterpriseName());
        tvEnterpriseAddress.setText(dataBean.getEnterpriseOperatingAddress());
        tvEnterpriseTel.setText(dataBean.getEnterpriseLinkMobile());
        tvEnterpriseContacts.setText(dataBean.getEnterpriseLinkName());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is null when initData never ran, so detaching without this check would
        // throw.
        if(presenter!=null){
            presenter.detachView();
        }
    }
}
