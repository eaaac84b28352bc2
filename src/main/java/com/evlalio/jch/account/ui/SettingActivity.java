/*
 * Runs the settings screen: it shows and clears the cache size, opens the about page, dials the
 * service line, checks for an app update and logs out. The confirmed actions share one
 * OperationConfirmDialog, whose confirm callback switches on the ACTION_ code that was passed to
 * show. LoginPresenter sends the logout request with the stored token, and UpdatePresenter checks
 * the version; each answers through the view callbacks below. A successful check stores the
 * download URL, which a confirmed ACTION_UPDATE hands to DownloadService.
 */
package com.evlalio.jch.account.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evlalio.jch.AppConfig;
import com.evlalio.jch.R;
import com.evlalio.jch.account.contract.LoginContract;
import com.evlalio.jch.account.bean.LoginBean;
import com.evlalio.jch.account.presenter.LoginPresenter;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.base.BaseProgressActivity;
import com.evlalio.jch.event.LogoutSuccessEvent;
import com.evlalio.jch.update.DownloadService;
import com.evlalio.jch.update.contract.UpdateContract;
import com.evlalio.jch.update.presenter.UpdatePresenter;
import com.evlalio.jch.update.bean.UpdateAppBean;
import com.evlalio.jch.util.CacheUtils;
import com.evlalio.jch.util.SharedPrefUtil;
import com.evlalio.jch.util.ToastManager;
import com.evlalio.jch.util.ToastUtil;
import com.evlalio.jch.view.dialog.OperationConfirmDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：设置
 */
public class SettingActivity extends BaseProgressActivity implements LoginContract.View, UpdateContract.UpdateView {
    /**
     * These codes go into confirmDialog.show and come back in onConfirmClick, so each must stay
     * distinct.
     */
    private static final int ACTION_LOGOUT = 0x01;
    private static final int ACTION_CLEAR_CACHE = 0x02;
    private static final int ACTION_UPDATE = 0x03;
    private static final int ACTION_CALL = 0x04;

    /**
     * This request code is passed to requestPermissions when dialing lacks permission.
     */
    private static final int REQUEST_PERMISSION_CODE = 100;

    @BindView(R.id.iv_nav_left)
    ImageView ivNavLeft;
    @BindView(R.id.iv_nav_right)
    ImageView ivNavRight;
    @BindView(R.id.cl_clean_cash)
    ConstraintLayout clCleanCash;
    @BindView(R.id.cl_about_us)
    ConstraintLayout clAboutUs;
    @BindView(R.id.cl_current_version)
    ConstraintLayout clCurrentVersion;
    @BindView(R.id.cl_service_phone)
    ConstraintLayout clServicePhone;
    @BindView(R.id.bt_logout)
    Button btLogout;
    @BindView(R.id.tv_cash_size)
    TextView tvCashSize;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    /**
     * The token is read once in initData and is sent with the logout request.
     */
    private String token;
    private LoginPresenter settingPresenter;
    private UpdatePresenter updatePresenter;
    private OperationConfirmDialog confirmDialog;
    @BindView(R.id.tv_service_phone)
    TextView tvServicePhone;
    @BindView(R.id.tv_find_new_version)
    TextView tvFindNewVersion;
    @BindView(R.id.tv_current_version)
    TextView tvCurrentVersion;
    /**
     * It stays empty until checkUpdateAppSuccess runs, and a confirmed update does nothing while
     * it is empty.
     */
    private String downloadUrl = "";

    @Override
    protected void initData() {
        showContent();
        ivNavLeft.setImageResource(R.drawable.icon_nav_back);
        ivNavRight.setVisibility(View.GONE);
        tvTitleName.setText("设置");

        // The cache size label is filled before any clearing happens.
        refreshCacheSize();
        token = SharedPrefUtil.getString(this, "token");
        settingPresenter = new LoginPresenter(ApiClient.getInstance());
        settingPresenter.attachView(this);

        updatePresenter = new UpdatePresenter(ApiClient.getInstance());
        updatePresenter.attachView(this);
        // The label is fixed text; the update comparison uses AppConfig.VERSION_CODE instead.
        tvCurrentVersion.setText("V3.1.0");
        // A single dialog instance serves all four actions; the code passed with show decides what
        // a confirm does.
        confirmDialog = new OperationConfirmDialog();
        confirmDialog.setConfirmClickListener(new OperationConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(int confirmType) {
                switch (confirmType) {
                    case ACTION_LOGOUT:
                        settingPresenter.getLogoutRequestOperation(token);
                        break;
                    case ACTION_CLEAR_CACHE:
                        CacheUtils.clearAllCache(SettingActivity.this);
                        // The size is read again right after clearing, so the label shows what is
                        // left.
                        refreshCacheSize();
                        break;
                    case ACTION_UPDATE:
                        // Confirming the update before a check has stored a URL starts no
                        // download.
                        if (!TextUtils.isEmpty(downloadUrl)) {
                            Intent updateIntent = new Intent(getApplicationContext(), DownloadService.class);
                            updateIntent.putExtra("appDownloadUrl", downloadUrl);
                            startService(updateIntent);
                        }
                        break;
                    case ACTION_CALL:
                        // Dialing goes through callPhone, which may ask for permissions instead of
                        // placing the call.
                        callPhone("123456");
                        break;
                }
            }
        });
    }

    @Override
    protected void initViews() {
        ivNavLeft.setOnClickListener(this);
        btLogout.setOnClickListener(this);
        clAboutUs.setOnClickListener(this);
        clCleanCash.setOnClickListener(this);
        clServicePhone.setOnClickListener(this);
        clCurrentVersion.setOnClickListener(this);
    }

    @Override
    protected void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
            case R.id.cl_clean_cash:
                // Clearing, calling and logout each ask for confirmation first.
                confirmDialog.show(this, "确定清除本地缓存?", "确定", ACTION_CLEAR_CACHE);
                break;
            case R.id.cl_about_us:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.cl_service_phone:
                confirmDialog.show(this, "0000-12345678", "呼叫", ACTION_CALL);
                break;
            case R.id.cl_current_version:
                // No dialog is shown here; the answer arrives in checkUpdateAppSuccess, which asks
                // only when a newer version exists.
                updatePresenter.checkUpdateAppRequestOperation();
                break;
            case R.id.bt_logout:
                confirmDialog.show(this, "确定退出登录吗?", "退出", ACTION_LOGOUT);
                break;
        }
    }

    @Override
    public void showError() {

    }

    @Override
    public void getMsgFail(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void complete() {

    }

    @Override
    public void logoutSuccess() {
        // The token is stored as an empty string rather than removed. Only after that is
        // LogoutSuccessEvent posted, and then the screen finishes.
        ToastManager.getInstance().getTipsToast("退出成功").show();
        // Stored as an empty string rather than removed, and only then is LogoutSuccessEvent posted,
        // before finish.
        SharedPrefUtil.putString(this, "token", "");
        //发送注销通知
        EventBus.getDefault().post(new LogoutSuccessEvent());
        finish();
    }

    @Override
    public void loginSuccess(LoginBean.DataBean loginBean) {

    }

    @Override
    public void tokenExpire() {
        // An expired token is handled by the base activity.
        super.onTokenExpired();
    }

    @Override
    public void getPhoneCaptchaSuccess() {

    }

    @Override
    public void changeBindPhoneSuccess() {

    }

    @Override
    public void checkUpdateAppSuccess(UpdateAppBean.DataBean appInfo) {
        // The URL is kept even when no newer version is found; it is only used after the update
        // dialog is confirmed.
        downloadUrl = appInfo.getAppDownloadUrl();
        // The server version must be a plain integer, or parseInt throws NumberFormatException.
        // For example, with VERSION_CODE 11, the value "12" gives 11 < 12, so the dialog and the
        // new-version mark are shown; "11" gives the up-to-date toast and hides the mark.
        int newVersion = Integer.parseInt(appInfo.getAppVersion());
        int currentVersion = AppConfig.VERSION_CODE;
        if (currentVersion < newVersion) {
            confirmDialog.show(this, "是否更新版本?", "更新", ACTION_UPDATE);
            tvFindNewVersion.setVisibility(View.VISIBLE);
        } else {
            ToastUtil.showToast(this, "当前为最新版本");
            tvFindNewVersion.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * 拨打客服电话
     *
     * @param phoneNum 电话号码
     */
    private void callPhone(String phoneNum) {
        // Dialing happens only when both CALL_PHONE and READ_EXTERNAL_STORAGE are granted.
        // Otherwise the permissions are requested and no call is made, so the user has to confirm
        // the call again after granting them.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
            startActivity(intent);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission_group.STORAGE}, REQUEST_PERMISSION_CODE);

        }
    }

    /**
     * 刷新缓存
     */
    private void refreshCacheSize() {
        // getTotalCacheSize can throw; in that case the label keeps its previous text.
        try {
            String cacheSize = CacheUtils.getTotalCacheSize(this);

            tvCashSize.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
