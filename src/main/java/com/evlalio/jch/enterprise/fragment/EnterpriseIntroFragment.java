/*
 * Shows the introduction text passed in the "introduce" argument, or a notice view in its place
 * when the text is missing or empty.
 */
package com.evlalio.jch.enterprise.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evlalio.jch.R;
import com.evlalio.jch.base.TokenFragment;

public class EnterpriseIntroFragment extends TokenFragment {
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_no_intro)
    TextView tvNoIntro;

    @Override
    protected void initData() {
        showContent();
        // The "" default covers a missing key, and TextUtils.isEmpty also treats null and empty
        // text alike; getArguments() itself must not be null.
        String intro = getArguments().getString("introduce", "");
        if (TextUtils.isEmpty(intro)) {
            tvContent.setVisibility(View.GONE);
            tvNoIntro.setVisibility(View.VISIBLE);
        } else {
            // Both views are set in each branch, so the result does not depend on the layout's
            // starting visibility.
            tvContent.setVisibility(View.VISIBLE);
            tvNoIntro.setVisibility(View.GONE);
            tvContent.setText(intro);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_enterprise_intro;
    }
}
