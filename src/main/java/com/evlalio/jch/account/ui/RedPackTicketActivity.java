/*
 * Red packet coupon screen. It shows a header with a back arrow, and tabs whose pages come from
 * RedPackTicketPagerAdapter through the ViewPager. The only click handled closes the screen.
 */
package com.evlalio.jch.account.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evlalio.jch.R;
import com.evlalio.jch.adapter.RedPackTicketPagerAdapter;
import com.evlalio.jch.base.BaseProgressActivity;

/**
 * 红包优惠券
 */

public class RedPackTicketActivity extends BaseProgressActivity {


    @BindView(R.id.iv_nav_left)
    ImageView ivNavLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_nav_right)
    ImageView ivNavRight;
    @BindView(R.id.tl_red_pack)
    TabLayout tlRedPack;
    @BindView(R.id.vp_red_pack)
    ViewPager vpRedPack;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_red_pack_ticket;
    }

    @Override
    protected void initData() {
        showContent();
        ivNavLeft.setImageResource(R.drawable.icon_nav_back);
        ivNavRight.setVisibility(View.GONE);
        tvTitleName.setText("红包优惠券");

        RedPackTicketPagerAdapter pagerAdapter = new RedPackTicketPagerAdapter(getSupportFragmentManager());
        vpRedPack.setAdapter(pagerAdapter);
        // The tabs are built from the adapter already set on the pager, so the adapter must be
        // attached first.
        tlRedPack.setupWithViewPager(vpRedPack);
    }

    @Override
    protected void initViews() {
        ivNavLeft.setOnClickListener(this);
    }


    /**
     * The back arrow is the only view given this listener in initViews.
     */
    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
        }
    }
}
