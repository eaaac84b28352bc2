/*
 * Lists the user's bound cars and lets each one be opened, edited, made the default or unbound.
 * Two presenters share the stored token. UserCarPresenter loads the list into the cars field that
 * the adapter draws, and BindCarPresenter sets the default car or unbinds one, with each success
 * reloading the list. Adding, editing or opening a car starts another screen with request code
 * 400, and a RESULT_OK return reloads the list as well. Unbinding goes through
 * EditCarConfirmDialog first, which hands back the action and the row position. Both presenters
 * are attached in initData and detached in onDestroy.
 */
package com.evlalio.jch.account.ui;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlalio.jch.R;
import com.evlalio.jch.account.bean.QueryUserCarBean;
import com.evlalio.jch.account.contract.CarBindContract;
import com.evlalio.jch.account.contract.UserCarContract;
import com.evlalio.jch.account.presenter.BindCarPresenter;
import com.evlalio.jch.account.presenter.UserCarPresenter;
import com.evlalio.jch.adapter.MyLoveCarAdapter;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.base.BaseProgressActivity;
import com.evlalio.jch.util.SharedPrefUtil;
import com.evlalio.jch.util.ToastUtil;
import com.evlalio.jch.view.dialog.EditCarConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的爱车
 */

public class MyLoveCarActivity extends BaseProgressActivity implements CarBindContract.View, UserCarContract.View {
    @BindView(R.id.iv_nav_left)
    ImageView ivNavLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_nav_right)
    ImageView ivNavRight;
    @BindView(R.id.rv_my_love_car)
    RecyclerView rvMyLoveCar;
    @BindView(R.id.ll_net_error)
    LinearLayout llNetError;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;

    private String token;
    private UserCarPresenter carListPresenter;//获取个人爱车列表
    private BindCarPresenter carBindPresenter;//设置默认爱车、解除绑定
    /**
     * The adapter is given this list once, so it is refreshed in place with clear and addAll and
     * never replaced.
     */
    private List<QueryUserCarBean.DataBean> cars;
    private MyLoveCarAdapter adapter;
    /**
     * Created once in initData and reused for every unbind confirmation.
     */
    private EditCarConfirmDialog confirmDialog;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_love_car;
    }

    @Override
    protected void initData() {
        showContent();
        // The loading overlay stays up until the car list answers or fails.
        rlLoading.setVisibility(View.VISIBLE);

        ivNavLeft.setImageResource(R.drawable.icon_nav_back);
        ivNavRight.setImageResource(R.drawable.icon_add_love_car);
        tvTitleName.setText("我的爱车");
        cars = new ArrayList<>();
        carListPresenter = new UserCarPresenter(ApiClient.getInstance());
        carListPresenter.attachView(this);
        carBindPresenter = new BindCarPresenter(ApiClient.getInstance());
        carBindPresenter.attachView(this);

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvMyLoveCar.setLayoutManager(manager);
        DividerItemDecoration decoration = new DividerItemDecoration(this,
                LinearLayoutManager.VERTICAL);
        // The default divider drawable is replaced by the app's grid line drawable.
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.home_grid_line));
        rvMyLoveCar.addItemDecoration(decoration);
        adapter = new MyLoveCarAdapter(R.layout.item_my_love_car, cars);
        rvMyLoveCar.setAdapter(adapter);
        token = SharedPrefUtil.getString(this, "token");
        // With no stored token no request is made, so the loading overlay stays visible.
        if (!TextUtils.isEmpty(token)) {
            carListPresenter.getUserCarRequestOperation(token);
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes cars directly because the adapter draws the same list.
                String carId = cars.get(position).getVehicleId();
                Intent intent = new Intent(MyLoveCarActivity.this, CarDetailActivity.class);
                intent.putExtra("carId", carId);
                // Request code 400 is shared by the detail, edit and add screens, so a RESULT_OK
                // return from any of them reloads the list.
                startActivityForResult(intent, 400);
            }
        });

        confirmDialog = new EditCarConfirmDialog();
        confirmDialog.setConfirmClickListener(new EditCarConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(int editType, int position) {
                // Only ACTION_UNBIND is acted on, and the unbind button is the one that shows the
                // dialog with it.
                if (editType == EditCarConfirmDialog.ACTION_UNBIND) {//解除绑定爱车
                    String carId = cars.get(position).getVehicleId();
                    carBindPresenter.unbindCarRequestOperation(token, carId);
                }

            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Making a car the default needs no confirmation; the request goes straight
                    // out and its success reloads the list.
                    case R.id.cl_default_car://设置默认爱车
                        String carId = cars.get(position).getVehicleId();
                        carBindPresenter.bindDefaultCarRequestOperation(token, carId);
                        break;
                    case R.id.cl_edit_car://编辑爱车
                        carId = cars.get(position).getVehicleId();
                        Intent intent = new Intent(MyLoveCarActivity.this, EditCarInfoActivity.class);
                        intent.putExtra("carId", carId);
                        startActivityForResult(intent, 400);
                        break;
                    case R.id.cl_relieve_bind_car://解除绑定爱车
                        String carLicence = cars.get(position).getVehicleLicensePlate();
                        // The dialog receives the plate to display, the action and the row
                        // position, and hands the action and position back to onConfirmClick,
                        // which picks the car to unbind.
                        confirmDialog.show(MyLoveCarActivity.this, "确定要解除绑定吗?", carLicence, EditCarConfirmDialog.ACTION_UNBIND, position);
                        break;
                }
            }
        });
    }

    @Override
    protected void initViews() {
        ivNavRight.setOnClickListener(this);
        ivNavLeft.setOnClickListener(this);
    }

    @Override
    public void tokenExpire() {
        super.onTokenExpired();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return that is cancelled, or that carries another request code, leaves the list as it
        // was.
        if (requestCode == 400 && resultCode == RESULT_OK) {
            carListPresenter.getUserCarRequestOperation(token);
        }
    }

    /**
     * These three callbacks are left empty; from this contract, this screen reacts only to
     * bindDefaultCarSuccess and unbindCarSuccess.
     */
    @Override
    public void notFindCarInfo() {
    }

    @Override
    public void carAlreadyBind() {

    }

    @Override
    public void bindCarSuccess() {

    }

    @Override
    public void bindDefaultCarSuccess() {
        // The whole list is fetched again so the rows reflect the server's new default car.
        carListPresenter.getUserCarRequestOperation(token);
    }

    @Override
    public void unbindCarSuccess() {
        carListPresenter.getUserCarRequestOperation(token);
    }

    @Override
    public void getMsgFail(String msg) {
        ToastUtil.showToast(this, msg);
        // A refused car list takes the loader away.
        rlLoading.setVisibility(View.GONE);
    }

    @Override
    public void getUserCarSuccess(List<QueryUserCarBean.DataBean> cars) {
        rlLoading.setVisibility(View.GONE);
        llNetError.setVisibility(View.GONE);
        // An empty answer shows the empty view in place of the list.
        if (cars.isEmpty()) {
            rvMyLoveCar.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            rvMyLoveCar.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            // Rows are replaced in place so the adapter, which holds this list, sees the new data.
            this.cars.clear();
            this.cars.addAll(cars);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError() {
        // Only the network-error view stays visible; the loader, the list and the empty view are
        // all hidden.
        rlLoading.setVisibility(View.GONE);
        rvMyLoveCar.setVisibility(View.GONE);
        llEmpty.setVisibility(View.GONE);
        llNetError.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenters are set only in initData, so these checks cover a destroy that happens
        // before it has run.
        if (carListPresenter != null) {
            carListPresenter.detachView();
        }
        if (carBindPresenter != null) {
            carBindPresenter.detachView();
        }
    }

    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nav_right:
                // The add-car screen uses the same request code 400, so a successful bind reloads
                // the list when it returns.
                startActivityForResult(new Intent(this, CarBindActivity.class), 400);
                break;
            case R.id.iv_nav_left:
                finish();
                break;
            default:
                break;
        }
    }
}
