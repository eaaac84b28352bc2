/*
 * Shows the account screen: a header with avatar, nickname and phone, plus a set of entries that
 * open other screens. A login token, read from shared preferences under "token", decides two
 * things: how the header looks, and whether most entries open their own screen or LoginActivity.
 * initData reads the token, registers with EventBus and creates the UserInfoPresenter. When a
 * token exists it asks the presenter for user info, and the answers come back through the
 * UserInfoContract.View callbacks such as getUserInfoSuccess and tokenExpire. Login, logout,
 * phone-binding and profile-update events refresh the header, and onDestroy undoes the
 * registration and the presenter attachment.
 */
package com.evlalio.jch.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evlalio.jch.R;
import com.evlalio.jch.account.bean.UserInfoBean;
import com.evlalio.jch.account.contract.UserInfoContract;
import com.evlalio.jch.account.presenter.UserInfoPresenter;
import com.evlalio.jch.account.ui.EnterpriseStoreActivity;
import com.evlalio.jch.account.ui.JoinCooperationActivity;
import com.evlalio.jch.account.ui.LoginActivity;
import com.evlalio.jch.account.ui.MyAppointmentActivity;
import com.evlalio.jch.account.ui.MyLoveCarActivity;
import com.evlalio.jch.account.ui.OpinionFeedbackActivity;
import com.evlalio.jch.account.ui.RedPackTicketActivity;
import com.evlalio.jch.account.ui.RepairCommentActivity;
import com.evlalio.jch.account.ui.SettingActivity;
import com.evlalio.jch.account.ui.UserInfoActivity;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.base.TokenFragment;
import com.evlalio.jch.event.BindPhoneSuccessEvent;
import com.evlalio.jch.event.LoginSuccessEvent;
import com.evlalio.jch.event.LogoutSuccessEvent;
import com.evlalio.jch.event.UpdateUserInfoEvent;
import com.evlalio.jch.util.ImageLoaderUtil;
import com.evlalio.jch.util.SharedPrefUtil;
import com.evlalio.jch.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的fragment
 */

public class MeFragment extends TokenFragment implements UserInfoContract.View {

    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.riv_headPic)
    RoundedImageView rivHeadPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_my_yuyue)
    ImageView ivMyYuYue;
    @BindView(R.id.iv_repair_record)
    ImageView ivRepairRecord;
    @BindView(R.id.iv_my_car)
    ImageView ivMyCar;
    @BindView(R.id.tv_red_pack)
    TextView tvRedPack;
    @BindView(R.id.tv_repair_monitor)
    TextView tvRepairMonitor;
    @BindView(R.id.tv_my_store)
    TextView tvMyStore;
    @BindView(R.id.tv_my_write)
    TextView tvMyWrite;
    @BindView(R.id.tv_my_join)
    TextView tvMyJoin;
    @BindView(R.id.iv_pic_edit_flag)
    ImageView ivPicEditFlag;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    /**
     * Cached copy of the stored token; every check below treats an empty or null value as logged
     * out. initData, tokenExpire and the login, logout and phone-binding handlers reread it from
     * storage, while onUpdateUserInfoEvent uses it as it is.
     */
    private String token;

    private UserInfoPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initViews(View view) {
        // Each tappable entry gets the fragment itself as its listener, and its id matches a case
        // in onSingleClick, so a new entry needs both a listener here and a case there.
        ivMyCar.setOnClickListener(this);
        ivMyYuYue.setOnClickListener(this);
        ivSetting.setOnClickListener(this);
        ivRepairRecord.setOnClickListener(this);
        tvMyStore.setOnClickListener(this);
        tvMyJoin.setOnClickListener(this);
        tvMyWrite.setOnClickListener(this);
        tvRepairMonitor.setOnClickListener(this);
        tvRedPack.setOnClickListener(this);
        rivHeadPic.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        showContent();

        // EventBus throws if the same subscriber registers twice, so this check lets initData run
        // again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        token = SharedPrefUtil.getString(getContext(), "token");
        // The presenter is created and attached before any request, and before events can call it
        // through the subscriber methods below. One from an earlier run of initData is detached.
        if (presenter != null) {
            presenter.detachView();
        }
        presenter = new UserInfoPresenter(ApiClient.getInstance());
        presenter.attachView(this);
        // Logged in: show the edit badge and the name, hide the login link and request the
        // profile; the name, phone and avatar are filled later by getUserInfoSuccess.
        if (!TextUtils.isEmpty(token)) {
            ivPicEditFlag.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.VISIBLE);
            tvLogin.setVisibility(View.GONE);
            presenter.getUserInfoRequestOperation(token);
        } else {
            ivPicEditFlag.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the name's space in the layout while it is hidden.
            tvName.setVisibility(View.INVISIBLE);
            tvLogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 登录成功
     */
    @Subscribe
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        // No thread mode is given, so EventBus runs these subscribers on the posting thread, and
        // they touch views directly. The header switches to the logged-in state before the token
        // is reread, and it stays that way even when the stored token turns out empty, in which
        // case no request is made.
        Logger.d("onLoginSuccessEvent");
        ivPicEditFlag.setVisibility(View.VISIBLE);
        tvName.setVisibility(View.VISIBLE);
        tvLogin.setVisibility(View.GONE);
        token = SharedPrefUtil.getString(getContext(), "token");
        if (!TextUtils.isEmpty(token)) {
            presenter.getUserInfoRequestOperation(token);
        }
    }

    /**
     * 退出登录成功
     */
    @Subscribe
    public void onLogoutSuccessEvent(LogoutSuccessEvent event) {
        Logger.d("onLogoutSuccessEvent");
        // The token is reread rather than cleared here, so the field matches whatever storage
        // holds after logout. The name keeps its old text but is hidden, while the phone and
        // avatar are reset.
        token = SharedPrefUtil.getString(getContext(), "token");
        Logger.d("token为空...");
        ivPicEditFlag.setVisibility(View.GONE);
        tvName.setVisibility(View.INVISIBLE);
        tvLogin.setVisibility(View.VISIBLE);
        tvPhone.setText("");
        rivHeadPic.setImageResource(R.drawable.default_touxiang);
    }

    /**
     * 绑定手机号成功事件
     */
    @Subscribe
    public void onBindPhoneSuccessEvent(BindPhoneSuccessEvent event) {
        Logger.e("onBindPhoneSuccessEvent");
        // Only the token and the profile are refreshed here, with no visibility change; the fetch
        // is skipped when no token is stored, and otherwise the new data reaches the header
        // through getUserInfoSuccess.
        token = SharedPrefUtil.getString(getContext(), "token");
        if (!TextUtils.isEmpty(token)) {
            presenter.getUserInfoRequestOperation(token);
        }
    }

    /**
     * 更新用户信息成功事件
     */
    @Subscribe
    public void onUpdateUserInfoEvent(UpdateUserInfoEvent event) {
        Logger.d("onUpdateUserInfoEvent");
        // Uses the cached token as it is, without rereading or checking it.
        presenter.getUserInfoRequestOperation(token);
    }


    @Override
    protected void onSingleClick(View v) {
        // Most entries need a token and open LoginActivity instead of their screen when there is
        // none. tv_login, tv_my_join and tv_red_pack open their screen either way, and
        // tv_repair_monitor only shows a toast. Any id not listed does nothing.
        switch (v.getId()) {
            case R.id.iv_my_car:
                if (TextUtils.isEmpty(token)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), MyLoveCarActivity.class));
                }
                break;
            case R.id.iv_my_yuyue:
                if (TextUtils.isEmpty(token)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), MyAppointmentActivity.class));
                }
                break;
            case R.id.iv_repair_record:
                if (TextUtils.isEmpty(token)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), RepairCommentActivity.class));
                }
                break;
            case R.id.iv_setting:
                if (TextUtils.isEmpty(token)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                }
                break;
            case R.id.riv_headPic:
                if (TextUtils.isEmpty(token)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), UserInfoActivity.class));
                }
                break;
            case R.id.tv_login:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.tv_my_join:
                startActivity(new Intent(getActivity(), JoinCooperationActivity.class));
                break;
            case R.id.tv_my_store:
                if (TextUtils.isEmpty(token)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), EnterpriseStoreActivity.class));
                }
                break;
            case R.id.tv_my_write:
                if (TextUtils.isEmpty(token)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), OpinionFeedbackActivity.class));
                }
                break;
            case R.id.tv_red_pack:
                startActivity(new Intent(getActivity(), RedPackTicketActivity.class));
                break;
            case R.id.tv_repair_monitor:
                ToastUtil.showToast(getActivity(), "维修监督");
                break;
        }

    }

    @Override
    public void tokenExpire() {
        Logger.d("tokenExpire");
        //token过期
        SharedPrefUtil.putString(getActivity(), "token", "");
        token = SharedPrefUtil.getString(getActivity(), "token");
        ivPicEditFlag.setVisibility(View.GONE);
        tvName.setVisibility(View.INVISIBLE);
        tvLogin.setVisibility(View.VISIBLE);
        tvPhone.setText("");
        rivHeadPic.setImageResource(R.drawable.default_touxiang);
    }


    @Override
    public void getMsgFail(String failMsg) {
        // Shows the presenter's failure text unchanged as a toast, with no change to the header.
        ToastUtil.showToast(getActivity(), failMsg);
    }

    /**
     * Nothing to do when a request ends; only the success and expiry callbacks change the header.
     */
    @Override
    public void complete() {

    }

    @Override
    public void showError() {
    }

    @Override
    public void getUserInfoSuccess(UserInfoBean.DataBean data) {
        // Fills the header from the profile without changing visibility; initData or the login
        // handler set visibility when the token was found.
        ImageLoaderUtil.loadHeadImage(data.getOwnerAvatar(), rivHeadPic);
        tvName.setText(data.getOwnerNickname());
        tvPhone.setText(data.getOwnerMobile());
    }

    @Override
    public void updateUserInfoSuccess() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistering stops events from reaching the views of a destroyed fragment, and the
        // detach mirrors the attachView call in initData.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (presenter != null) {
            presenter.detachView();
        }
    }

}
