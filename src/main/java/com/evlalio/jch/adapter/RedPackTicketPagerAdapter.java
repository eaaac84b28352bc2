/*
 * Supplies three coupon tabs, one each for unused, expired and used tickets, with a new fragment
 * created per page. The length of the fixed title array gives the page count.
 */
package com.evlalio.jch.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evlalio.jch.account.fragment.AlreadyInvalidRedPackTicketFragment;
import com.evlalio.jch.account.fragment.AlreadyUsedRedPackTicketFragment;
import com.evlalio.jch.account.fragment.UnusedRedPackTicketFragment;
import com.evlalio.jch.base.TokenFragment;

/**
 * package: com.evlalio.jch.adapter<br>
 * describe: 红包优惠券 的 viewPager适配器 <br>
 */
public class RedPackTicketPagerAdapter extends FragmentPagerAdapter {

    /**
     * Index i here must match case i in getItem so that titles and fragments line up.
     */
    private final String[] titles = {"未使用", "已过期", "已使用"};

    public RedPackTicketPagerAdapter(FragmentManager fm) {
        super(fm);

    }

    @Override
    public Fragment getItem(int position) {
        TokenFragment fragment;
        switch (position) {
            case 0:
                fragment = new UnusedRedPackTicketFragment();
                break;
            case 1:
                fragment = new AlreadyInvalidRedPackTicketFragment();
                break;
            case 2:
                fragment = new AlreadyUsedRedPackTicketFragment();
                break;
            // Any position outside 0 to 2 falls back to the unused-tickets fragment.
            default:
                fragment = new UnusedRedPackTicketFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
