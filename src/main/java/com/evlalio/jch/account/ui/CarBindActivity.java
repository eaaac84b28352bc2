/*
 * Lets the user bind a car by plate number and frame code. initData attaches the presenter, reads
 * the token, and prepares a custom plate keyboard and a not-found dialog. initViews wires touch
 * handlers that use that keyboard for the plate field and the system input for the frame field.
 * The bind button validates both fields locally before asking the presenter, whose callbacks
 * either finish with RESULT_OK, show a toast, or open the dialog. Confirming the dialog starts
 * FinishWriteCarInfoActivity with the last plate entered, and its RESULT_OK is passed on to this
 * activity's caller.
 */
package com.evlalio.jch.account.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.evlalio.jch.R;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.account.contract.CarBindContract;
import com.evlalio.jch.account.presenter.BindCarPresenter;
import com.evlalio.jch.base.BaseProgressActivity;
import com.evlalio.jch.util.CheckUtils;
import com.evlalio.jch.util.KeyboardHelper;
import com.evlalio.jch.util.SharedPrefUtil;
import com.evlalio.jch.util.ToastManager;
import com.evlalio.jch.util.ToastUtil;
import com.evlalio.jch.view.dialog.CarInfoErrorDialog;
import com.evlalio.jch.view.dialog.HelpDialog;

/**
 * Describe: 车辆绑定界面
 */

public class CarBindActivity extends BaseProgressActivity implements CarBindContract.View {

    @BindView(R.id.iv_nav_left)
    ImageView ivNavLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_nav_right)
    ImageView ivNavRight;
    @BindView(R.id.et_car_no)
    EditText etCarNo;
    @BindView(R.id.et_car_frame_code)
    EditText etCarFrameCode;
    @BindView(R.id.iv_vin_more_info)
    ImageView ivVinMoreInfo;
    @BindView(R.id.bt_bind_now)
    Button btBindNow;
    private BindCarPresenter presenter;
    /**
     * Read once in initData and reused for every bind request.
     */
    private String token;
    /**
     * Set when the bind button is pressed, before validation. This means the dialog's confirm
     * handler sends the plate from the latest attempt.
     */
    private String carNo;
    private CarInfoErrorDialog noCarDialog;
    /**
     * Shows and hides the custom keyboard attached to etCarNo.
     */
    private KeyboardHelper keyboardHelper;


    @Override
    protected void initData() {
        showContent();
        ivNavLeft.setImageResource(R.drawable.icon_nav_back);
        ivNavRight.setVisibility(View.GONE);
        tvTitleName.setText("车辆绑定");

        presenter = new BindCarPresenter(ApiClient.getInstance());
        presenter.attachView(this);
        token = SharedPrefUtil.getString(this, "token");
        keyboardHelper = new KeyboardHelper(this, etCarNo);
        noCarDialog = new CarInfoErrorDialog();
        // Request code 400 here must match the check in onActivityResult.
        noCarDialog.setConfirmClickListener(new CarInfoErrorDialog.ConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                Intent intent = new Intent(CarBindActivity.this, FinishWriteCarInfoActivity.class);
                intent.putExtra("carNo", carNo);
                startActivityForResult(intent, 400);
            }
        });
    }

    @Override
    protected void initViews() {
        ivNavLeft.setOnClickListener(this);
        ivVinMoreInfo.setOnClickListener(this);
        btBindNow.setOnClickListener(this);

        // Returning false lets the EditText handle the touch as well, so it still takes focus and
        // the cursor while the custom keyboard appears.
        etCarNo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Logger.e("etCarNo onTouch...");
                // Recreates the helper if it is null before using it.
                if (keyboardHelper == null) {
                    keyboardHelper = new KeyboardHelper(CarBindActivity.this, etCarNo);
                }
                // The system soft input is hidden first, then the helper's own hideSoftInputMethod
                // runs, before the custom keyboard is shown, so only the plate keyboard is
                // visible.
                hideSoftInput(CarBindActivity.this);//隐藏输入法
                keyboardHelper.hideSoftInputMethod();
                keyboardHelper.showKeyboard();
                return false;
            }
        });
        etCarFrameCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Logger.e("etCarFrameCode onTouch...");
                // Touching the frame-code field hides the plate keyboard. Returning false leaves
                // the system input to open as usual.
                keyboardHelper.hideKeyboard();
                return false;
            }
        });

    }

    // Back closes the plate keyboard first if it is showing
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyboardHelper.isShow()) {
                keyboardHelper.hideKeyboard();
            } else {
                finish();
            }
        }
        return false;
    }

    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
            case R.id.iv_vin_more_info:
                HelpDialog helpDialog = new HelpDialog();
                helpDialog.show(this);
                break;
            case R.id.bt_bind_now:
                // The checks run in order and stop at the first failure with a toast: empty plate,
                // plate rejected by CheckUtils.isCarNumberNo, empty frame code, then frame code
                // shorter than six characters.
                carNo = etCarNo.getText().toString().trim();
                String carFrameCode = etCarFrameCode.getText().toString().trim();
                // 非空判断
                if (TextUtils.isEmpty(carNo)) {
                    ToastUtil.showToast(this, "车牌号不能为空");
                    return;
                }
                // 车牌号是否非法判断
                if (!CheckUtils.isCarNumberNo(carNo)) {
                    ToastUtil.showToast(this, "请输入正确的车牌号");
                    return;
                }
                // 非空判断
                if (TextUtils.isEmpty(carFrameCode)) {
                    ToastUtil.showToast(this, "车架号不能为空");
                    return;
                }
                // 车架号长度判断
                if (carFrameCode.length() < 6) {
                    ToastUtil.showToast(this, "请输入车架号最后6位数");
                    return;
                }
                // Reached only when all four checks pass.
                presenter.bindCarRequestOperation(token, carNo, carFrameCode);
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_car_bind;
    }

    @Override
    public void getMsgFail(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void bindCarSuccess() {
        ToastManager.getInstance().getTipsToast("绑定成功").show();
        // RESULT_OK tells the launching screen that a car was bound.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards success from the manual-entry screen, so the caller sees RESULT_OK as if
        // binding had succeeded here. Other codes and results are ignored, and the screen stays
        // open.
        if (requestCode == 400 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void tokenExpire() {
        super.onTokenExpired();
    }

    @Override
    public void notFindCarInfo() {
        // Shown when the presenter reports no matching car. Confirming it leads to manual entry
        // with the current plate.
        noCarDialog.show(this);
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError() {
    }

    @Override
    public void bindDefaultCarSuccess() {

    }

    @Override
    public void unbindCarSuccess() {

    }

    @Override
    public void carAlreadyBind() {
        ToastUtil.showToast(this, "车辆已被绑定");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initData created the presenter.
        if (presenter != null) {
            presenter.detachView();
        }
    }


}
