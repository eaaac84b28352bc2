/*
 * Gives every screen a shared frame. onCreate inflates activity_base and builds a MultiStateView
 * from the layout ids each subclass returns. It adds that view to the container, binds views and
 * registers the activity in the application's ActivityStack, then calls initViews and initData.
 * Subclasses switch between loading, empty, error, network-error and content states through the
 * show methods. Clicks pass a 200 ms filter into onSingleClick or onRepeatClick, and the start and
 * finish overrides add slide animations.
 */
package com.evlalio.jch.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.evlalio.jch.MainActivity;
import com.evlalio.jch.R;
import com.evlalio.jch.util.StatusBarUtil;
import com.evlalio.jch.view.MultiStateView;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected MultiStateView pageLayout;
    public static final int CLICK_INTERVAL = 200;
    private long lastClickTime = 0L;
    private View clickedView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requesting the no-title feature has to happen before any content is set, so it runs
        // ahead of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        StatusBarUtil.setStatusBar(this, false, false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // activity_base must contain a LinearLayout with id container; the state layout goes in at
        // index 0, above any children it already holds.
        LinearLayout layout = (LinearLayout) findViewById(R.id.container);
        pageLayout = MultiStateView.newBuilder(this)
                .contentView(getContentLayoutId())
                .emptyDataView(getEmptyLayoutId())
                .errorView(getErrorLayoutId())
                .loadingView(getLoadingLayoutId())
                .netWorkErrorView(getNetErrorLayoutId())
                .onShowHideViewListener(new MultiStateView.ShowHideListener() {
                    @Override
                    public void onShowView(View view, int viewType) {

                    }

                    @Override
                    public void onHideView(View view, int viewType) {
                    }
                })
                .build();
        layout.addView(pageLayout.getRootLayout(), 0);
        // Binding runs after the state layout is added, so views declared in the subclass content
        // layout can be found.
        ButterKnife.bind(this);
        BaseApplication.getApp().activityStack.addActivity(this);

        initViews();
        initData();
    }

    /**
     * 设置状态栏的背景色
     */
    public static void setStatusBarColor(Activity activity, int color) {
        // From KitKat on, the status bar becomes translucent and a coloured view of its height is
        // added to the decor view. The first child of the content frame then fits system windows,
        // so its content is padded below the bar. Below KitKat nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View view = createStatusBarView(activity, color);
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            decorView.addView(view);
            ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
            ViewGroup rootView = (ViewGroup) contentView.getChildAt(0);
            rootView.setFitsSystemWindows(true);
            rootView.setClipToPadding(true);
        }
    }

    /**
     * 创建view
     */
    private static View createStatusBarView(Activity activity, int color) {
        // 获得状态栏高度
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The height comes from the platform's status_bar_height dimension, looked up by name in
        // the android package.
        int statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);

        // 绘制一个和状态栏一样高的矩形
        View statusBarView = new View(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, statusBarHeight);
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(color);
        return statusBarView;
    }

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract int getEmptyLayoutId();

    protected abstract int getErrorLayoutId();

    protected abstract int getLoadingLayoutId();

    protected abstract int getNetErrorLayoutId();

    protected abstract int getContentLayoutId();

    protected void showLoading() {
        this.pageLayout.showLoading();
    }

    protected void showEmptyData() {
        this.pageLayout.showEmptyData();
    }

    protected void showNetWorkError() {
        this.pageLayout.showNetWorkError();
    }

    protected void showError() {
        this.pageLayout.showError();
    }

    protected void showContent() {
        this.pageLayout.showContent();
    }

    @Override
    public void onClick(View view) {
        long curClickTime = System.currentTimeMillis();
        // Example with CLICK_INTERVAL 200: a click on A at 1000 ms is single, and A again at 1150
        // ms is a repeat. B at 1150 ms is single because the view differs, yet lastClickTime stays
        // 1000. A gap of exactly 200 ms still counts as inside the interval.
        if ((curClickTime - lastClickTime) > CLICK_INTERVAL) {
            clickedView = view;
            lastClickTime = curClickTime;
            onSingleClick(view);
        } else if (clickedView != view) {
            //不同view的快速点击不视为重复点击
            clickedView = view;
            onSingleClick(view);
        } else {
            onRepeatClick(view);
        }
    }

    protected void onRepeatClick(View view) {

    }

    protected void onSingleClick(View view) {

    }

    @Override
    protected void onDestroy() {
        BaseApplication.getApp().activityStack.removeActivity(this);
        super.onDestroy();
    }

    private long lastBackPressTime;

    @Override
    public void onBackPressed() {
        // Only MainActivity asks for a second press. A press more than 2000 ms after the last
        // recorded one shows a toast and records the time, and a press within 2000 ms goes back
        // normally. lastBackPressTime starts at 0, so the very first press always toasts.
        if (this instanceof MainActivity) {
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    //设置页面切换的动画,在finish掉当前activity的时候动画会作用到
    @Override
    public void finish() {
        // overridePendingTransition takes effect only when called right after finish or
        // startActivity, which is why each override calls it last.
        super.finish();
        hideSoftInput(this);
        overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
    }

    protected void hideSoftInput(Context context) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus returns null when nothing has focus; the exception that follows is
            // caught and logged, so finish does not fail on it.
            View view = ((Activity) context).getWindow().getCurrentFocus();
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
            }
        } catch (Exception e) {

            Logger.e("关闭软键盘出错");
        }
    }

    //设置页面切换的动画
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
    }

    //设置页面切换的动画
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
    }
}
