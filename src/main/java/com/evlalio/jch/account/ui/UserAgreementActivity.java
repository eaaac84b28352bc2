/*
 * Shows the user agreement page from the app server in a WebView with JavaScript on, the cache
 * bypassed and zoom off. Every link the page opens stays inside the same WebView. The back arrow
 * closes the screen, and onDestroy releases the WebView.
 */
package com.evlalio.jch.account.ui;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evlalio.jch.R;
import com.evlalio.jch.api.AppConstants;
import com.evlalio.jch.base.BaseProgressActivity;

/**
 * 用户协议
 */
public class UserAgreementActivity extends BaseProgressActivity {
    @BindView(R.id.iv_nav_left)
    ImageView ivNavLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_nav_right)
    ImageView ivNavRight;
    @BindView(R.id.wv_about_us)
    WebView wvAboutUs;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initData() {
        showContent();
        ivNavLeft.setImageResource(R.drawable.icon_nav_back);
        ivNavRight.setVisibility(View.GONE);
        tvTitleName.setText("用户协议");

        WebSettings settings = wvAboutUs.getSettings();
        settings.setJavaScriptEnabled(true);//支持JS脚本
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不走缓存
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        // The page path is appended to SERVER_URL directly, with no separator added.
        wvAboutUs.loadUrl(AppConstants.SERVER_URL + "agreement.html");
        wvAboutUs.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 根据 URL 在当前 WebView 中加载页面
                view.loadUrl(url);
                // Returning true after loading the URL here keeps navigation inside this WebView
                // instead of handing the link to another app.
                return true;
            }
        });
    }

    @Override
    protected void initViews() {
        ivNavLeft.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wvAboutUs != null) {
            // Destroy releases the WebView's resources. The field is nulled so the check above
            // sees it as gone.
            wvAboutUs.destroy();
            wvAboutUs = null;
        }
    }

    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
        }
    }
}
