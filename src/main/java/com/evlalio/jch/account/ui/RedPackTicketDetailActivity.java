/*
 * Red packet detail screen. It sets a header with a back arrow that closes the screen, and a "use
 * now" button that only shows a toast. The logo, name, enterprise, condition and amount views are
 * bound, but this class writes no values into them.
 */
package com.evlalio.jch.account.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evlalio.jch.R;
import com.evlalio.jch.base.BaseProgressActivity;
import com.evlalio.jch.util.ToastUtil;

/**
 * 红包详情
 */

public class RedPackTicketDetailActivity extends BaseProgressActivity {

    @BindView(R.id.iv_nav_left)
    ImageView ivNavLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_nav_right)
    ImageView ivNavRight;
    @BindView(R.id.riv_logo)
    RoundedImageView rivLogo;
    @BindView(R.id.tv_red_pack_name)
    TextView tvRedPackName;
    @BindView(R.id.tv_red_pack_enterprise_name)
    TextView tvRedPackEnterpriseName;
    @BindView(R.id.tv_red_pack_condition)
    TextView tvRedPackCondition;
    @BindView(R.id.bt_use_now)
    Button btUseNow;
    @BindView(R.id.tv_red_pack_money)
    TextView tvRedPackMoney;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_red_pack_detail;
    }

    @Override
    protected void initData() {
        showContent();
        ivNavLeft.setImageResource(R.drawable.icon_nav_back);
        ivNavRight.setVisibility(View.GONE);
        // Only the header is set up; nothing here fills the bound detail views.
        tvTitleName.setText("红包详情");

    }

    @Override
    protected void initViews() {
        ivNavLeft.setOnClickListener(this);
        btUseNow.setOnClickListener(this);
    }


    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
            case R.id.bt_use_now:
                // The button only shows a short toast; no other action follows.
                ToastUtil.showToast(this, "使用");
                break;
        }
    }
}
