/*
 * Shows a fixed page in a WebView under a title bar whose left icon is a back arrow and whose
 * right icon is hidden. JavaScript is on, caching and zoom are off, and followed links stay inside
 * the same WebView. The back arrow finishes the activity, and onDestroy destroys the WebView.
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
 * 关于我们: the page at AppConstants.SERVER_URL + "aboutUs.html" in a WebView.
 */
public class AboutUsActivity extends BaseProgressActivity {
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
        // Switches the BaseProgressActivity container to its content state right away, since the
        // page's own loading is shown inside the WebView.
        showContent();
        ivNavLeft.setImageResource(R.drawable.icon_nav_back);
        ivNavRight.setVisibility(View.GONE);
        tvTitleName.setText("关于我们");

        WebSettings settings = wvAboutUs.getSettings();
        settings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes each opening fetch the page again from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        wvAboutUs.loadUrl(AppConstants.SERVER_URL + "aboutUs.html");
        wvAboutUs.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Followed links load in this same WebView.
                view.loadUrl(url);
                // Returning true tells the WebView the load was handled here, so no external
                // browser is opened.
                return true;
            }
        });
    }

    @Override
    protected void initViews() {
        // Registers this activity as the click listener; the back arrow is then handled in
        // onSingleClick.
        ivNavLeft.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wvAboutUs != null) {
            // Destroys the WebView when the activity goes away; nulling the field afterwards keeps
            // a second destroy from running.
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
