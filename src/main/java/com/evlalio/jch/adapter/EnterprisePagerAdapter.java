/*
 * Supplies the two tabs of an enterprise page: an intro fragment that receives the introduce text,
 * and a comment fragment that receives the enterprise id. A fixed two-entry title array sets both
 * the tab titles and the page count. Both values are read only when a fragment is created, so the
 * setters must run before the pager first builds that page.
 */
package com.evlalio.jch.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evlalio.jch.base.TokenFragment;
import com.evlalio.jch.enterprise.fragment.EnterpriseCommentFragment;
import com.evlalio.jch.enterprise.fragment.EnterpriseIntroFragment;

/**
 * package: com.evlalio.jch.adapter<br>
 * describe: 商家简介、服务评价 的 viewPager适配器<br>
 */
public class EnterprisePagerAdapter extends FragmentPagerAdapter {

    private final String[] titles = {"商家简介", "服务评价"};
    /**
     * Starts as an empty string, so an intro page built before setIntroduce gets empty text rather
     * than null.
     */
    private String introduce = "";
    /**
     * Null until set, so a comment page created earlier receives a null enterpriseId argument.
     */
    private String enterpriseId;

    public EnterprisePagerAdapter(FragmentManager fm) {
        super(fm);

    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    @Override
    public Fragment getItem(int position) {
        TokenFragment fragment;
        switch (position) {
            case 0:
                fragment = new EnterpriseIntroFragment();
                Bundle introBundle = new Bundle();
                introBundle.putString("introduce", introduce);
                fragment.setArguments(introBundle);
                break;
            case 1:
                fragment = new EnterpriseCommentFragment();
                Bundle commentBundle = new Bundle();
                commentBundle.putString("enterpriseId", enterpriseId);
                fragment.setArguments(commentBundle);
                break;
            // Any position past the two tabs falls back to another intro page built with the same
            // introduce text.
            default:
                fragment = new EnterpriseIntroFragment();
                Bundle defaultBundle = new Bundle();
                defaultBundle.putString("introduce", introduce);
                fragment.setArguments(defaultBundle);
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
