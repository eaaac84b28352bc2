/*
 * Shows a partnership web page from the server inside a WebView, under a title bar whose only
 * active button goes back. initData sets the title and configures the WebView, then loads the
 * page. Links the page opens load in the same WebView, except tel: links, which are handed to
 * another activity. The WebView is destroyed along with the activity.
 */
package com.evlalio.jch.account.ui;

import android.content.Intent;
import android.net.Uri;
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

public class JoinCooperationActivity extends BaseProgressActivity {

    /**
     * The fields are package-private so that ButterKnife's binding class in the same package can
     * assign them.
     */
    @BindView(R.id.iv_nav_left)
    ImageView ivNavLeft;
    @BindView(R.id.iv_nav_right)
    ImageView ivNavRight;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    /**
     * The field name follows the reused about-us layout that holds this WebView.
     */
    @BindView(R.id.wv_about_us)
    WebView wvAboutUs;

    @Override
    protected void initViews() {
        ivNavLeft.setOnClickListener(this);
    }


    @Override
    protected void initData() {
        showContent();
        ivNavLeft.setImageResource(R.drawable.icon_nav_back);
        ivNavRight.setVisibility(View.GONE);
        tvTitleName.setText("我要合作");
        WebSettings webSettings = wvAboutUs.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Caching is off, so each visit fetches the page from the server again.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        // The file name is appended directly to SERVER_URL with no separator added between them.
        wvAboutUs.loadUrl(AppConstants.SERVER_URL + "workTogether.html");
        wvAboutUs.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // Phone links open the dialer instead of loading in the page
                    if (url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    // If no activity can handle the phone link, startActivity throws. Returning
                    // false then lets the WebView handle the URL itself.
                    return false;
                }
                // Any other URL is loaded into this same WebView, and returning true keeps the
                // WebView from loading it a second time itself.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the WebView's resources and drops the reference; the null check makes a second
        // pass do nothing.
        if (wvAboutUs != null) {
            wvAboutUs.destroy();
            wvAboutUs = null;
        }
    }

    @Override
    protected void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        // Reuses the about-us layout, which provides the WebView with id wv_about_us.
        return R.layout.activity_about_us;
    }


}
