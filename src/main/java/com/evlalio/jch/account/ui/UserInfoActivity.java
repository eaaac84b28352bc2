/*
 * Shows and edits the signed-in user's profile: avatar, nickname, bound phone, gender and region.
 * On start it reads the token from shared preferences and asks UserInfoPresenter for the profile.
 * At the same time a worker thread loads the province/city/area tree from an asset and reports
 * back through UserInfoHandler, which enables the region picker. Each editor (gender dialog, area
 * picker, nickname screen, camera or gallery result) writes a new* field and recomputes
 * hasChanges, which also sets the colour of the done button. On done, only fields that differ from
 * the loaded originals are sent; a picked avatar is first compressed with Luban and uploaded by
 * UserHeadImagePresenter, whose success callback then sends the profile update with the returned
 * URL.
 */
package com.evlalio.jch.account.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evlalio.jch.R;
import com.evlalio.jch.account.contract.UserHeadImageContract;
import com.evlalio.jch.account.contract.UserInfoContract;
import com.evlalio.jch.account.bean.UserInfoBean;
import com.evlalio.jch.account.presenter.UserHeadImagePresenter;
import com.evlalio.jch.account.presenter.UserInfoPresenter;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.base.BaseProgressActivity;
import com.evlalio.jch.event.BindPhoneSuccessEvent;
import com.evlalio.jch.event.UpdateUserInfoEvent;
import com.evlalio.jch.entity.JsonBean;
import com.evlalio.jch.util.AssetReader;
import com.evlalio.jch.util.DensityUtils;
import com.evlalio.jch.util.ImageCachePath;
import com.evlalio.jch.util.ImageLoaderUtil;
import com.evlalio.jch.util.SharedPrefUtil;
import com.evlalio.jch.util.ToastManager;
import com.evlalio.jch.util.ToastUtil;
import com.evlalio.jch.view.dialog.CustomDialog;
import com.evlalio.jch.view.dialog.ImageSelectDialog;
import com.evlalio.jch.view.dialog.LoadingDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UserInfoActivity extends BaseProgressActivity implements UserHeadImageContract.View, UserInfoContract.View {

    private UserInfoPresenter userInfoPresenter;
    private UserHeadImagePresenter headImagePresenter;
    /**
     * Mobile number from the last profile load, passed on to the bind-phone screen.
     */
    private String phone;
    /**
     * 原始的所在地区
     */
    private String originalArea = "";
    /**
     * 原始的所在性别
     */
    private int originalGender = 0;
    /**
     * 原始的昵称
     */
    private String originalNickname;
    /**
     * 新的昵称
     */
    private String newNickname = "";

    /**
     * 上传性别
     */
    private String updateGender;
    /**
     * 上传昵称
     */
    private String updateNickname;

    /**
     * 更新区域
     */
    private String pendingArea;


    @BindView(R.id.iv_nav_left)
    ImageView ivNavLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_nav_right)
    ImageView ivNavRight;
    @BindView(R.id.tv_nav_right)
    TextView tvNavRight;
    @BindView(R.id.riv_headPic)
    RoundedImageView rivHeadPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.cl_name)
    ConstraintLayout clName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.cl_bind_phone)
    ConstraintLayout clBindPhone;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.cl_sex)
    ConstraintLayout clSex;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.cl_area)
    ConstraintLayout clArea;
    @BindView(R.id.cl_head_info)
    ConstraintLayout clHeadInfo;

    private LoadingDialog loadingDialog;
    private CustomDialog sexDialog;

    /**
     * Read once in initData and sent with every presenter request.
     */
    private String token;
    /**
     * Local path of a newly chosen avatar. An empty value means no new avatar; at save time it
     * decides whether the image is uploaded before the profile update.
     */
    private String picPath = "";
    /**
     * True while at least one edit differs from the loaded profile; when false, the done button
     * just closes the screen.
     */
    private boolean hasChanges = false;

    private OptionsPickerView areaPicker;
    /**
     * The three lists run in parallel: provinces[i] has cities[i], and cities[i][j] has
     * areas[i][j], which matches the index triple the area picker returns.
     */
    private ArrayList<JsonBean> provinces = new ArrayList<>();
    private ArrayList<ArrayList<String>> cities = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areas = new ArrayList<>();
    /**
     * Written only from UserInfoHandler on the main thread, after the worker thread has filled the
     * lists.
     */
    private boolean dataLoaded = false;//是否加载数据成功
    /**
     * Stays "" until an area is picked, and hasOtherChanges treats "" as unchanged.
     */
    private String newArea = "";
    /**
     * Reset to the loaded gender on each profile load; 1 is shown as "男" and 0 as "女".
     */
    private int newGender;


    private static final int MSG_PARSE_OK = 100;
    private static final int MSG_PARSE_FAIL = 150;
    /**
     * Created during field initialisation on the main thread, so its messages are handled there.
     */
    private final UserInfoHandler handler = new UserInfoHandler(this);

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initData() {
        showContent();
        ivNavLeft.setImageResource(R.drawable.icon_nav_back);
        ivNavRight.setVisibility(View.GONE);
        tvNavRight.setVisibility(View.VISIBLE);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        token = SharedPrefUtil.getString(this, "token");
        userInfoPresenter = new UserInfoPresenter(ApiClient.getInstance());
        userInfoPresenter.attachView(this);
        userInfoPresenter.getUserInfoRequestOperation(token);
        headImagePresenter = new UserHeadImagePresenter(ApiClient.getInstance());
        headImagePresenter.attachView(this);
        //在子线程中加载地址数据
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadProvinceData();
            }
        }).start();
    }

    @Override
    protected void initViews() {
        // The activity itself is the click listener for every editable row and for both nav
        // buttons.
        ivNavLeft.setOnClickListener(this);
        clName.setOnClickListener(this);
        clBindPhone.setOnClickListener(this);
        clHeadInfo.setOnClickListener(this);
        clSex.setOnClickListener(this);
        clArea.setOnClickListener(this);
        tvNavRight.setOnClickListener(this);
    }

    @Override
    public void getMsgFail(String msg) {
        ToastUtil.showToast(this, msg);
    }


    /**
     * Runs on the worker thread. It flattens the parsed tree into the parallel cities and areas
     * lists. A city with a null or empty area list gets a single "" entry, so every city has at
     * least one third-level option and index 0 is always valid; for example, cities [c1, c2] with
     * areas only under c1 give areas[i] = [[a, b], [""]].
     */
    private void loadProvinceData() {
        String jsonDate = new AssetReader().getJson(this, "province.json");//获取assets目录下的json文件数据
        ArrayList<JsonBean> jsonBeans = parseData(jsonDate);//解析json数据
        provinces = jsonBeans;
        for (int i = 0; i < jsonBeans.size(); i++) {
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBeans.get(i).getCityList().size(); c++) {
                String cityName = jsonBeans.get(i).getCityList().get(c).getName();
                cityList.add(cityName);
                ArrayList<String> cityAreaList = new ArrayList<>();
                if (jsonBeans.get(i).getCityList().get(c).getArea() == null
                        || jsonBeans.get(i).getCityList().get(c).getArea().size() == 0) {
                    cityAreaList.add("");
                } else {
                    cityAreaList.addAll(jsonBeans.get(i).getCityList().get(c).getArea());
                }
                province_AreaList.add(cityAreaList);
            }
            cities.add(cityList);
            areas.add(province_AreaList);
        }
        // Sent after the lists are filled, so the picker is enabled only once its data is
        // complete.
        handler.sendEmptyMessage(MSG_PARSE_OK);
    }

    private void setDataLoaded(boolean loaded) {
        this.dataLoaded = loaded;
    }

    /**
     * Holds the activity weakly, so a queued message does not keep a finished activity alive; if
     * the activity is gone, the message is dropped.
     */
    private static class UserInfoHandler extends Handler {
        private final WeakReference<UserInfoActivity> activityRef;

        private UserInfoHandler(UserInfoActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            UserInfoActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case MSG_PARSE_OK:
                        activity.setDataLoaded(true);
                        break;
                    case MSG_PARSE_FAIL:
                        Logger.e("解析数据出错");
                        activity.setDataLoaded(false);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Converts each element of the JSON array to a JsonBean with Gson. On any exception it posts
     * MSG_PARSE_FAIL and returns the entries parsed so far, which may be none.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(MSG_PARSE_FAIL);
        }
        return detail;
    }

    @Override
    public void getUserInfoSuccess(UserInfoBean.DataBean dataBean) {
        String mobile = dataBean.getOwnerMobile();
        phone = mobile;
        tvPhone.setText(mobile);
        tvPhone.setTextColor(getResources().getColor(R.color.colorInputText));
        tvPhone.setTextSize(17);
        originalArea = dataBean.getOwnerRegion();
        if (!TextUtils.isEmpty(originalArea)) {
            tvArea.setText(originalArea);
            tvArea.setTextColor(getResources().getColor(R.color.colorInputText));
            tvArea.setTextSize(17);
        }

        originalGender = dataBean.getOwnerGender();
        newGender = originalGender;
        tvSex.setTextColor(getResources().getColor(R.color.colorInputText));
        tvSex.setTextSize(17);
        if (originalGender == 0) {
            tvSex.setText("女");
        } else {
            tvSex.setText("男");
        }

        originalNickname = dataBean.getOwnerNickname();
        tvName.setText(originalNickname);
        tvName.setTextColor(getResources().getColor(R.color.colorInputText));
        tvName.setTextSize(17);

        ImageLoaderUtil.loadHeadImage(dataBean.getOwnerAvatar(), rivHeadPic);
    }

    @Override
    public void updateUserHeadImageFail(String msg) {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        ToastUtil.showToast(this, msg);
        Logger.e("msg=" + msg);
    }

    @Override
    public void updateUserHeadImageSuccess(String url) {
        Logger.e("文件上传成功url=" + url);
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }

        updateGender = "";
        updateNickname = "";
        pendingArea = "";

        if (newGender != originalGender) {
            updateGender = newGender + "";
        }

        if (!newNickname.equals(originalNickname)) {
            updateNickname = newNickname;
        }

        if (!newArea.equals(originalArea)) {
            pendingArea = newArea;
        }

        userInfoPresenter.updateUserInfoRequestOperation(token, url, updateNickname, "", updateGender, pendingArea);
    }


    private static final int REQUEST_CAMERA_PERMISSION = 10001;

    @Override
    protected void onSingleClick(View view) {

        switch (view.getId()) {
            case R.id.iv_nav_left://返回
                finish();

                break;
            case R.id.tv_nav_right://完成
                // With no pending edit, the screen closes without any request.
                if (!hasChanges) {
                    finish();
                    return;
                }
                // The fields are reset first so that each save sends only the values that differ
                // now. An empty string marks a field as unchanged.
                updateGender = "";
                updateNickname = "";
                pendingArea = "";
                if (newGender != originalGender) {
                    updateGender = newGender + "";
                }
                if (!newNickname.equals(originalNickname)) {
                    updateNickname = newNickname;
                }
                if (!newArea.equals(originalArea)) {
                    pendingArea = newArea;
                }
                // Without a new avatar the profile is sent directly with an empty avatar URL;
                // otherwise the update is sent later from updateUserHeadImageSuccess.
                if (TextUtils.isEmpty(picPath)) {
                    userInfoPresenter.updateUserInfoRequestOperation(token, "", updateNickname, "", updateGender, pendingArea);
                } else {
                    //压缩图片，然后上传文件
                    compressAndUpload();
                }
                break;
            case R.id.cl_area://所在区域
                // Before the asset data has loaded, a tap on the area row does nothing.
                if (dataLoaded) {
                    showAreaPicker();
                }
                break;
            case R.id.cl_sex://性别
                showSexPicker();
                break;
            case R.id.cl_head_info://头像
                // If the camera or read-storage permission is missing, all three permissions are
                // requested together; the image dialog opens only when both checked permissions
                // are already granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            REQUEST_CAMERA_PERMISSION);
                } else {
                    new ImageSelectDialog().show(this, "上传照片");
                }
                break;
            case R.id.cl_bind_phone://绑定手机
                Intent phoneIntent = new Intent(this, CurrentBindPhoneActivity.class);
                phoneIntent.putExtra("phone", phone);
                startActivity(phoneIntent);
                break;
            case R.id.cl_name://昵称
                Intent nameIntent = new Intent(this, UpdateNameActivity.class);
                // Sends the nickname currently shown, which may be an unsaved edit. Request code
                // 300 is matched in onActivityResult.
                nameIntent.putExtra("nickname", tvName.getText().toString().trim());
                startActivityForResult(nameIntent, 300);

                break;

        }
    }

    /**
     * Luban writes the compressed copy into ImageCachePath; files under ignoreBy's 500 KB limit
     * are not compressed. The filter skips empty paths and GIFs.
     */
    private void compressAndUpload() {
        Luban.with(this)
                .load(new File(picPath))
                .ignoreBy(500)
                .setTargetDir(ImageCachePath.getPath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // The loading dialog is created lazily and reused. It stays up during the
                        // upload and is cancelled by whichever upload callback runs.
                        if (loadingDialog == null) {
                            loadingDialog = new LoadingDialog();
                        }
                        loadingDialog.show(UserInfoActivity.this);
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Uploads the compressed file rather than the original at picPath.
                        headImagePresenter.updateUserHeadImageRequestOperation(token, file.getAbsolutePath());

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (loadingDialog != null) {
                            loadingDialog.cancel();
                        }
                    }
                }).launch();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ImageSelectDialog.REQUEST_CROP) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    try {
                        // A confirmed crop result starts the crop step on the shared temp URI; a
                        // cancelled one deletes that temp image.
                        ImageSelectDialog.cropImage(this, ImageSelectDialog.tempImageUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case Activity.RESULT_CANCELED:
                    ImageSelectDialog.deleteImageUri(this, ImageSelectDialog.tempImageUri);
                    break;

            }
        } else if (requestCode == ImageSelectDialog.REQUEST_CAMERA) {
            if (Activity.RESULT_OK != resultCode) {
                return;
            }
            try {

                // Looks up the file path of the captured photo through the MediaStore DATA column.
                Cursor cursor = getContentResolver().query(ImageSelectDialog.photoUri, null, null, null, null);
                // 图片在相册里的第几列
                int fileIndex;
                // If the query returns no rows, the avatar and the change state stay as they were.
                if (cursor.moveToFirst()) {
                    fileIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    picPath = cursor.getString(fileIndex);
                    Logger.d("picPath=" + picPath);
                    ImageLoaderUtil.loadHeadImage(picPath, rivHeadPic);
                    tvNavRight.setTextColor(getResources().getColor(R.color.colorMenuSelect));
                    hasChanges = true;
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == ImageSelectDialog.REQUEST_GALLERY) {
            if (Activity.RESULT_OK != resultCode) {
                return;
            }
            // The gallery returns a list of paths, and only the first one is used as the avatar.
            picPath = data.getStringArrayListExtra("select_result").get(0);
            Logger.d("picPath=" + picPath);
            ImageLoaderUtil.loadHeadImage(picPath, rivHeadPic);
            tvNavRight.setTextColor(getResources().getColor(R.color.colorMenuSelect));
            hasChanges = true;
        } else if (requestCode == 300) {
            if (Activity.RESULT_OK != resultCode) {
                return;
            }
            // Typing back the original nickname marks the screen as unchanged again, unless
            // another edit is still pending.
            newNickname = data.getStringExtra("nickname");
            tvName.setText(newNickname);
            if (!newNickname.equals(originalNickname)) {
                tvNavRight.setTextColor(getResources().getColor(R.color.colorMenuSelect));
                hasChanges = true;
            } else {
                hasChanges = hasOtherChanges();
                tvNavRight.setTextColor(getResources().getColor(hasChanges ? R.color.colorMenuSelect : R.color.colorNavRightInvalid));
            }
        }
    }

    /**
     * Whether an edit is still pending: a new avatar, or a gender, nickname or area other than the
     * loaded one. Used when one field is set back to its loaded value.
     */
    private boolean hasOtherChanges() {
        // An empty newNickname or newArea counts as unchanged, because both start as "" before any
        // edit. For example, with originalNickname "A" and newNickname "", the nickname is not a
        // change.
        return !TextUtils.isEmpty(picPath) || newGender != originalGender
                || (!TextUtils.isEmpty(newNickname) && !newNickname.equals(originalNickname))
                || (!TextUtils.isEmpty(newArea) && !newArea.equals(originalArea));
    }

    @Override
    public void updateUserInfoSuccess() {
        ToastManager.getInstance().getTipsToast("保存成功").show(500);
        EventBus.getDefault().post(new UpdateUserInfoEvent());
        finish();
    }

    @Subscribe
    public void onBindPhoneSuccessEvent(BindPhoneSuccessEvent event) {
        Logger.e("onBindPhoneSuccessEvent");
        userInfoPresenter.getUserInfoRequestOperation(token);
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void tokenExpire() {
        super.onTokenExpired();
    }

    /**
     * 三级关联选择框
     */
    private void showAreaPicker() {
        // 通过OptionsPickerBuilder生成一个地址选择器
        areaPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Joins the three levels with spaces; for indices (0, 1, 0) that is provinces[0] +
                // " " + cities[0][1] + " " + areas[0][1][0]. A "" third level leaves a trailing
                // space.
                newArea = provinces.get(options1).getPickerViewText() + " " +
                        cities.get(options1).get(options2) + " " +
                        areas.get(options1).get(options2).get(options3);
                Logger.e("newArea=" + newArea);
                tvArea.setText(newArea);
                if (!newArea.equals(originalArea)) {
                    tvNavRight.setTextColor(getResources().getColor(R.color.colorMenuSelect));
                    hasChanges = true;
                } else {
                    hasChanges = hasOtherChanges();
                    tvNavRight.setTextColor(getResources().getColor(hasChanges ? R.color.colorMenuSelect : R.color.colorNavRightInvalid));
                }
            }
        }).setLayoutRes(R.layout.dialog_area_select, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvSure = (TextView) v.findViewById(R.id.tv_sure);

                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        areaPicker.returnData();
                        areaPicker.dismiss();
                    }
                });
            }
        })
                .setContentTextSize(23)
                .setLineSpacingMultiplier(2f)
                .isCenterLabel(false).setTextColorCenter(0xff383838).setDividerColor(0xffcdcdcd)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();

        // The three lists must stay parallel, or the picker's indices point at the wrong entries.
        areaPicker.setPicker(provinces, cities, areas);
        areaPicker.show();
    }


    /**
     * A new bottom dialog at full screen width is built on each call. Each choice sets newGender
     * to 1 or 0; choosing the loaded value again leaves hasChanges to hasOtherChanges.
     */
    private void showSexPicker() {
        sexDialog = new CustomDialog(this, R.style.bottomPushDialog, R.layout.dialog_select_sex,
                DensityUtils.getScreenWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

        TextView tvTitle = (TextView) sexDialog.findViewById(R.id.tv_title);
        TextView tvClose = (TextView) sexDialog.findViewById(R.id.tvClose);
        TextView tvMan = (TextView) sexDialog.findViewById(R.id.tv_man);
        TextView tvWoman = (TextView) sexDialog.findViewById(R.id.tv_woman);

        tvTitle.setText("");

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sexDialog.cancel();
            }
        });

        tvMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sexDialog.dismiss();
                newGender = 1;
                if (originalGender != newGender) {
                    tvNavRight.setTextColor(getResources().getColor(R.color.colorMenuSelect));
                    hasChanges = true;
                } else {
                    hasChanges = hasOtherChanges();
                    tvNavRight.setTextColor(getResources().getColor(hasChanges ? R.color.colorMenuSelect : R.color.colorNavRightInvalid));
                }

                tvSex.setText("男");
            }
        });

        tvWoman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sexDialog.dismiss();
                newGender = 0;
                if (originalGender != newGender) {
                    tvNavRight.setTextColor(getResources().getColor(R.color.colorMenuSelect));
                    hasChanges = true;
                } else {
                    hasChanges = hasOtherChanges();
                    tvNavRight.setTextColor(getResources().getColor(hasChanges ? R.color.colorMenuSelect : R.color.colorNavRightInvalid));
                }
                tvSex.setText("女");
            }
        });

        sexDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (userInfoPresenter != null) {
            userInfoPresenter.detachView();
        }
        if (headImagePresenter != null) {
            headImagePresenter.detachView();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        handler.removeCallbacksAndMessages(null);
    }
}
