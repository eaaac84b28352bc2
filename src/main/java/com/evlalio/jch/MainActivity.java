/*
 * Hosts three bottom tabs (home, discovery, me) whose fragments are created lazily into one
 * container and then switched by hiding all and showing one. EventBus events from other screens
 * can switch to the discovery tab and rebroadcast a category as a CategoryModel, either at once or
 * deferred to the next onResume. At start-up an UpdatePresenter checks for a newer version. Its
 * success callback may show an UpdateDialog, whose confirm button starts DownloadService with the
 * download URL.
 */
package com.evlalio.jch;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.api.AppConstants;
import com.evlalio.jch.base.BaseProgressActivity;
import com.evlalio.jch.event.CategoryEntry;
import com.evlalio.jch.event.CategoryItem;
import com.evlalio.jch.event.CategoryModel;
import com.evlalio.jch.event.CityRegionModel;
import com.evlalio.jch.event.MoreCarEnterpriseEvent;
import com.evlalio.jch.fragment.DiscoveryFragment;
import com.evlalio.jch.fragment.HomeFragment;
import com.evlalio.jch.fragment.MeFragment;
import com.evlalio.jch.update.DownloadService;
import com.evlalio.jch.update.contract.UpdateContract;
import com.evlalio.jch.update.presenter.UpdatePresenter;
import com.evlalio.jch.update.bean.UpdateAppBean;
import com.evlalio.jch.util.SharedPrefUtil;
import com.evlalio.jch.view.ButtomMenuWithBadge;
import com.evlalio.jch.view.dialog.UpdateDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements UpdateView so the attached UpdatePresenter can report the update-check result back
 * through checkUpdateAppSuccess.
 */
public class MainActivity extends BaseProgressActivity implements UpdateContract.UpdateView {
    /**
     * The tab constants double as indices into menuItems, normalIcons and selectedIcons, so all
     * three must keep the order home, discovery, me.
     */
    public static final int TAB_DISCOVERY = 1;
    public static final int TAB_HOME = 0;
    public static final int TAB_ME = 2;

    @BindView(R.id.bmwb_discovery)
    ButtomMenuWithBadge bmwbDiscovery;

    @BindView(R.id.bmwb_home)
    ButtomMenuWithBadge bmwbHome;

    @BindView(R.id.bmwb_me)
    ButtomMenuWithBadge bmwbMe;

    @BindView(R.id.fl_content)
    FrameLayout flContent;
    private FragmentManager fragmentManager;
    /**
     * Reassigned by every showFragment call; each transaction is committed before the method
     * returns.
     */
    private FragmentTransaction fragmentTransaction;
    private HomeFragment homeFragment;
    private MeFragment meFragment;
    private DiscoveryFragment moreFragment;
    /**
     * Read once from the launching intent; it only affects the arguments given to HomeFragment
     * when that fragment is first created.
     */
    private boolean mustSelectCity;
    private String categoryId;
    private String cateName;
    private UpdatePresenter updatePresenter;
    private UpdateDialog updateDialog;
    private int currentTab = TAB_HOME;
    private List<ButtomMenuWithBadge> menuItems = new ArrayList<>();

    /**
     * Both icon arrays are indexed by tab constant, so home, discovery and me must stay in that
     * order.
     */
    private int[] normalIcons = {R.drawable.icon_home_normal, R.drawable.icon_discovery_normal, R.drawable.icon_me_normal};
    private int[] selectedIcons = {R.drawable.icon_home_select, R.drawable.icon_discovery_select, R.drawable.icon_me_select};

    /**
     * Start empty. When mustSelectCity is set they take the intent extras, which are null if the
     * extra is absent.
     */
    private String selectCity = "";
    private String selectedRegionId = "";
    // Set when a "more service" event arrives; handled on the next onResume
    private boolean categoryPending = false;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void getMsgFail(String msg) {
    }

    @Override
    public void showError() {
    }

    @Override
    protected void initData() {
        showContent();
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The presenter must be attached before checkUpdateAppRequestOperation is called below, so
        // the result has a view to report to.
        this.updatePresenter = new UpdatePresenter(ApiClient.getInstance());
        this.updatePresenter.attachView(this);
        // Insertion order sets each button's index for highlightTab: home 0, discovery 1, me 2.
        this.menuItems.add(this.bmwbHome);
        this.menuItems.add(this.bmwbDiscovery);
        this.menuItems.add(this.bmwbMe);
        this.fragmentManager = getSupportFragmentManager();
        this.mustSelectCity = getIntent().getBooleanExtra("mustSelectCityFlag", false);
        if (this.mustSelectCity) {
            this.selectCity = getIntent().getStringExtra("selectCity");
            this.selectedRegionId = getIntent().getStringExtra("regionId");
            // The chosen region is persisted under "regionId" so it survives beyond this intent.
            SharedPrefUtil.putString(this, "regionId", this.selectedRegionId);
            Logger.e("通过必选城市进来主页..cityName=" + this.selectCity + ",regionId=" + this.selectedRegionId);
        }
        // Discovery is shown first and home second. Both fragments are then added, home is
        // visible, and discovery already exists, hidden, before any event switches to it.
        highlightTab(TAB_DISCOVERY);
        showFragment(TAB_DISCOVERY);
        highlightTab(TAB_HOME);
        showFragment(TAB_HOME);
        this.updatePresenter.checkUpdateAppRequestOperation();
        this.updateDialog = new UpdateDialog();
        // Confirming starts DownloadService with the URL under the "appDownloadUrl" extra.
        this.updateDialog.setConfirmClickListener(new UpdateDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(String appDownloadUrl) {
                Intent intent = new Intent(MainActivity.this.getApplicationContext(), DownloadService.class);
                intent.putExtra("appDownloadUrl", appDownloadUrl);
                MainActivity.this.startService(intent);
            }
        });
    }


    @Override
    protected void initViews() {
        // The activity itself is the listener for all three tab buttons.
        this.bmwbHome.setOnClickListener(this);
        this.bmwbDiscovery.setOnClickListener(this);
        this.bmwbMe.setOnClickListener(this);
    }


    @Override
    protected void onSingleClick(View view) {
        // Each branch first updates the button colours and icons and then swaps the visible
        // fragment, using the same tab index for both.
        switch (view.getId()) {
            case R.id.bmwb_home:
                highlightTab(TAB_HOME);
                showFragment(TAB_HOME);
                return;
            case R.id.bmwb_discovery:
                highlightTab(TAB_DISCOVERY);
                showFragment(TAB_DISCOVERY);
                return;
            case R.id.bmwb_me:
                highlightTab(TAB_ME);
                showFragment(TAB_ME);
                return;
            default:
                return;
        }
    }


    /**
     * Switches to the discovery tab at once, without posting a category.
     */
    @Subscribe
    public void onMoreCarEnterpriseEvent(MoreCarEnterpriseEvent event) {
        Logger.d("onMoreCarEnterpriseEvent ");
        highlightTab(TAB_DISCOVERY);
        showFragment(TAB_DISCOVERY);
    }


    /**
     * Only stores the category and marks it pending. The switch and the CategoryModel post wait
     * until onResume.
     */
    @Subscribe
    public void onHomeMoreServiceEvent(CategoryItem event) {
        this.categoryId = event.getCategoryId();
        Logger.d("onHomeMoreServiceEvent categoryId=" + this.categoryId);
        this.categoryPending = true;
        this.cateName = event.getCateName();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: an event sets categoryId and categoryPending. On the next resume, discovery is
        // shown and a CategoryModel with that id and name is posted once. The flag is then
        // cleared, so later resumes do nothing.
        if (this.categoryPending) {
            highlightTab(TAB_DISCOVERY);
            showFragment(TAB_DISCOVERY);
            EventBus.getDefault().post(new CategoryModel(this.categoryId, this.cateName));
            this.categoryPending = false;
        }
    }


    /**
     * Unlike onHomeMoreServiceEvent, this switches and rebroadcasts immediately instead of waiting
     * for onResume.
     */
    @Subscribe
    public void onHomeMenuEvent(CategoryEntry event) {
        Logger.d("onHomeMenuEvent ");
        highlightTab(TAB_DISCOVERY);
        showFragment(TAB_DISCOVERY);
        EventBus.getDefault().post(new CategoryModel(event.getCategoryId(), event.getCateName()));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 500 paired with RESULT_OK. The selected city and region are
        // rebroadcast as a CityRegionModel.
        if (requestCode == 500 && RESULT_OK == resultCode) {
            EventBus.getDefault().post(new CityRegionModel(data.getStringExtra("selectCity"), data.getStringExtra("regionId")));
        }
    }

    /**
     * Walks every menu button and gives the one whose index equals tabIdx the selected colour and
     * icon; all others get the normal ones. Example: tabIdx 1 highlights discovery and resets home
     * and me.
     */
    private void highlightTab(int tabIdx) {
        for (int i = 0; i < this.menuItems.size(); i++) {
            ButtomMenuWithBadge buttomMenuWithBadge = this.menuItems.get(i);
            if (tabIdx == i) {
                buttomMenuWithBadge.setTextColor(getResources().getColor(R.color.colorMenuSelect));
                buttomMenuWithBadge.setTextTopIamge(getResources().getDrawable(this.selectedIcons[i]));
            } else {
                buttomMenuWithBadge.setTextColor(getResources().getColor(R.color.colorMenuNormal));
                buttomMenuWithBadge.setTextTopIamge(getResources().getDrawable(this.normalIcons[i]));
            }
        }
    }

    /**
     * Hides every fragment created so far, then adds the target fragment on its first use or shows
     * the existing instance, all in one committed transaction.
     */
    private void showFragment(int tabIdx) {
        this.currentTab = tabIdx;
        this.fragmentTransaction = this.fragmentManager.beginTransaction();
        hideFragments(this.fragmentTransaction);
        // Any tab switch clears a pending category, so a switch made before the next onResume
        // cancels that deferred post.
        this.categoryPending = false;
        switch (tabIdx) {
            case TAB_HOME:
                // HomeFragment is created once. Its arguments carry mustSelectCityFlag, and when
                // the flag is true they also carry the city and region taken from the intent.
                if (this.homeFragment == null) {
                    this.homeFragment = new HomeFragment();
                    if (this.mustSelectCity) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("mustSelectCityFlag", true);
                        bundle.putString("currentCity", this.selectCity);
                        bundle.putString("regionId", this.selectedRegionId);
                        this.homeFragment.setArguments(bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("mustSelectCityFlag", false);
                        this.homeFragment.setArguments(bundle);
                    }
                    this.fragmentTransaction.add(R.id.fl_content, this.homeFragment);
                    break;
                } else {
                    // Showing the existing instance keeps its state instead of recreating it.
                    this.fragmentTransaction.show(this.homeFragment);
                    break;
                }
            // Discovery and me are created without arguments on first use and only shown
            // afterwards.
            case TAB_DISCOVERY:
                if (this.moreFragment == null) {
                    this.moreFragment = new DiscoveryFragment();
                    this.fragmentTransaction.add(R.id.fl_content, this.moreFragment);
                    break;
                } else {
                    this.fragmentTransaction.show(this.moreFragment);
                    break;
                }
            case TAB_ME:
                if (this.meFragment == null) {
                    this.meFragment = new MeFragment();
                    this.fragmentTransaction.add(R.id.fl_content, this.meFragment);
                    break;
                } else {
                    this.fragmentTransaction.show(this.meFragment);
                    break;
                }
        }
        this.fragmentTransaction.commit();
    }

    /**
     * Only fragments already created are hidden; null ones are skipped because they were never
     * added.
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (this.homeFragment != null) {
            fragmentTransaction.hide(this.homeFragment);
        }
        if (this.meFragment != null) {
            fragmentTransaction.hide(this.meFragment);
        }
        if (this.moreFragment != null) {
            fragmentTransaction.hide(this.moreFragment);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus no longer delivers events to this destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Detaches the view so a late update-check result is not delivered to this destroyed
        // activity.
        if (this.updatePresenter != null) {
            this.updatePresenter.detachView();
        }
    }


    @Override
    public void complete() {
    }


    @Override
    public void checkUpdateAppSuccess(UpdateAppBean.DataBean dataBean) {
        // The URL and content are read before the version check because both dialog branches need
        // them.
        String appDownloadUrl = dataBean.getAppDownloadUrl();
        String appUpdateContent = dataBean.getAppUpdateContent();
        // Example: with VERSION_CODE 310, an app version of "310" or lower returns without a
        // dialog, while "311" continues. A non-numeric version makes parseInt throw
        // NumberFormatException.
        if (AppConfig.VERSION_CODE >= Integer.parseInt(dataBean.getAppVersion())) {
            return;
        }
        // A forced update shows the dialog even with an empty URL. An optional update is
        // offered only when a URL is present.
        if (AppConstants.FLAG_TRUE == dataBean.getIsMustUpdate()) {
            // The last argument is true only for forced updates.
            this.updateDialog.show(this, dataBean.getAppUpdateTitle(), appUpdateContent, appDownloadUrl, true);
        } else if (TextUtils.isEmpty(appDownloadUrl)) {
        } else {
            this.updateDialog.show(this, dataBean.getAppUpdateTitle(), appUpdateContent, appDownloadUrl, false);
        }
    }
}
