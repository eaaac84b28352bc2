/*
 * Edits an existing vehicle record. The screen loads the vehicle by the "carId" intent extra, lets
 * the user change its brand, series and model, category, fuel type, use type, dates, engine
 * number, road transport number and photo, and then submits the changes. Five presenters are
 * created and attached in initData and detached in onDestroy, and each one reports back through
 * the view interfaces this class implements. Each selection writes an id or text into a field, and
 * those fields together form the argument list of updateCarInfoRequestOperation. If a new photo
 * was picked, submitting first compresses and uploads it, and the returned URL replaces picUrl
 * before the update is sent.
 */
package com.evlalio.jch.account.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.evlalio.jch.R;
import com.evlalio.jch.account.bean.CarCategoryBean;
import com.evlalio.jch.account.bean.CarFuelCategoryBean;
import com.evlalio.jch.account.bean.QueryAllCarBrandBean;
import com.evlalio.jch.account.bean.QueryCarDetailBean;
import com.evlalio.jch.account.bean.QueryCarModelBean;
import com.evlalio.jch.account.bean.QueryHotCarBrandBean;
import com.evlalio.jch.account.contract.CarBrandContract;
import com.evlalio.jch.account.contract.CarDetailContract;
import com.evlalio.jch.account.contract.CarInfoContract;
import com.evlalio.jch.account.contract.UserHeadImageContract;
import com.evlalio.jch.account.presenter.CarBrandPresenter;
import com.evlalio.jch.account.presenter.CarDetailPresenter;
import com.evlalio.jch.account.presenter.CarInfoPresenter;
import com.evlalio.jch.account.presenter.UserHeadImagePresenter;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.base.BaseProgressActivity;
import com.evlalio.jch.enterprise.contract.CarContract;
import com.evlalio.jch.enterprise.presenter.CarCategoryPresenter;
import com.evlalio.jch.util.ImageCachePath;
import com.evlalio.jch.util.ImageLoaderUtil;
import com.evlalio.jch.util.DateUtil;
import com.evlalio.jch.util.SharedPrefUtil;
import com.evlalio.jch.util.ToastManager;
import com.evlalio.jch.util.ToastUtil;
import com.evlalio.jch.view.dialog.CarCategoryDialog;
import com.evlalio.jch.view.dialog.CarFuelCategoryDialog;
import com.evlalio.jch.view.dialog.CarRunCategoryDialog;
import com.evlalio.jch.view.dialog.HelpDialog;
import com.evlalio.jch.view.dialog.LoadingDialog;
import com.evlalio.jch.view.dialog.PhotoPickDialog;
import com.evlalio.jch.view.dialog.QueryCarModelDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * One activity serves as the view for all five presenters, so every network result lands in one of
 * the callbacks below. Callbacks that this screen has no use for have empty bodies.
 */
public class EditCarInfoActivity extends BaseProgressActivity implements CarBrandContract.View, CarInfoContract.View,
        CarDetailContract.View, UserHeadImageContract.View, CarContract.CarCategoryView {

    @BindView(R.id.bt_bind_now)
    Button                  btBindNow;
    @BindView(R.id.cl_car_band_info)
    ConstraintLayout        clCarBandInfo;
    @BindView(R.id.cl_car_category_info)
    ConstraintLayout        clCarCategoryInfo;
    @BindView(R.id.cl_car_energy_info)
    ConstraintLayout        clCarEnergyInfo;
    @BindView(R.id.cl_car_model_info)
    ConstraintLayout        clCarModelInfo;
    @BindView(R.id.et_car_engine_no)
    EditText                etCarEngineNo;

    @BindView(R.id.iv_car_pic)
    ImageView               ivCarPic;
    @BindView(R.id.iv_car_register_date)
    ImageView               ivCarRegisterDate;
    @BindView(R.id.iv_car_send_certificate_date)
    ImageView               ivCarSendCertificateDate;
    @BindView(R.id.iv_engine_more_info)
    ImageView               ivEngineMoreInfo;
    @BindView(R.id.iv_nav_left)
    ImageView               ivNavLeft;
    @BindView(R.id.iv_nav_right)
    ImageView               ivNavRight;
    //用车类型
    @BindView(R.id.tv_car_use_category)
    TextView                tvCarUseCategory;
    @BindView(R.id.tv_car_vin_no)
    TextView                tvCarVinNo;
    @BindView(R.id.tv_title_name)
    TextView                tvTitleName;
    /**
     * Two date rows share one picker callback, and this flag decides which row it writes to. It is
     * set just before each showTimePicker call.
     */
    private boolean         isRegisterDateSelect = false;
    private String          carBandName          = "";
    private String          carModelName         = "";
    private String          engineNo             = "";
    private String          picUrl               = "";
    /**
     * After loading, this holds the full server string, which may include a time part. After a
     * pick, it holds the DateUtil.getNowYMD string. Either form is sent on update.
     */
    private String          registerDate         = "";
    private String          sendCertificateDate  = "";
    private UserHeadImagePresenter userHeadPresenter;
    private LoadingDialog          loadingDialog;          //加载进度条

    /**
     * These id fields start empty. getCarDetailSuccess fills them from the server, and the dialog
     * listeners or the brand result overwrite them later. Their current values are what gets
     * submitted.
     */
    private String     carTypeId              = "";            // 车辆类型ID
    private List<CarCategoryBean.DataBean>     carCategories;                   // 车辆类型集合
    private String     carBrandId             = "";            // 车辆品牌ID
    private String     carModelId             = "";            // 车辆型号ID
    /**
     * Holds "01" or "02". "01" shows the road transport number row and makes that number required
     * on submit.
     */
    private String     useType                = "";            // 用车类型
    private String     fuelCategoryId         = "";            // 燃油类型id
    private String     transportCertificateNo = "";            // 道路运输证号
    /**
     * The category and fuel lists are shown directly by their dialogs, so they are filled in place
     * rather than replaced.
     */
    private List<CarFuelCategoryBean.DataBean> fuelCategories;                  // 燃油类型集合

    private HelpDialog           helpDialog;
    private CarFuelCategoryDialog energyTypeDialog;
    private CarRunCategoryDialog  useCategoryDialog;
    private CarCategoryDialog     categoryDialog;
    private QueryCarModelDialog   carModelDialog;

    private TimePickerView timePicker;
    //道路运输号
    @BindView(R.id.cl_car_road_tran_no_info)
    ConstraintLayout clCarRoadTranNoInfo;
    @BindView(R.id.cl_car_use_category_info)
    ConstraintLayout clCarUseCategoryInfo;
    @BindView(R.id.et_car_road_tran_no)
    EditText         etCarRoadTranNo;
    @BindView(R.id.tv_car_band)
    TextView         tvCarBand;
    private CarCategoryPresenter categoryPresenter;
    private CarBrandPresenter    carModelPresenter;
    /**
     * Set only by the brand-selection result. It is used to request that brand's models and is
     * copied into carBrandId.
     */
    private String              brandId;
    private CarDetailPresenter  carDetailPresenter;
    private String              carId;
    private CarInfoPresenter    carInfoPresenter;
    /**
     * Local path of a newly picked photo, and null until one is picked. A non-empty value makes
     * submit upload the image before updating.
     */
    private String              picPath;
    private String              token;
    /**
     * Series id from the loaded detail or from the model dialog. It is sent with the brand and
     * model ids.
     */
    private String carSeriesId = "";
    @BindView(R.id.tv_car_category)
    TextView tvCarCategory;
    @BindView(R.id.tv_car_energy)
    TextView tvCarEnergy;
    @BindView(R.id.tv_car_model)
    TextView tvCarModel;
    @BindView(R.id.tv_car_no)
    TextView tvCarNo;
    @BindView(R.id.tv_car_register_date)
    TextView tvCarRegisterDate;
    @BindView(R.id.tv_car_send_certificate_date)
    TextView tvCarSendCertificateDate;


    /**
     * Setup runs in a fixed order: attach the presenters, create the lists, then fire the
     * requests. Every callback a request triggers therefore finds its presenter attached and its
     * list ready.
     */
    @Override
    protected void initData() {
        showContent();
        ivNavLeft.setImageResource(R.drawable.icon_nav_back);
        ivNavRight.setVisibility(View.GONE);
        tvTitleName.setText("修改车辆信息");

        // Every detail, upload and update call below uses this id.
        carId = getIntent().getStringExtra("carId");

        categoryPresenter = new CarCategoryPresenter(ApiClient.getInstance());
        categoryPresenter.attachView(this);

        carModelPresenter = new CarBrandPresenter(ApiClient.getInstance());
        carModelPresenter.attachView(this);

        userHeadPresenter = new UserHeadImagePresenter(ApiClient.getInstance());
        userHeadPresenter.attachView(this);

        carInfoPresenter = new CarInfoPresenter(ApiClient.getInstance());
        carInfoPresenter.attachView(this);

        // These lists must exist before the category requests below return, because
        // getCarCategorySuccess and getCarFuelCategorySuccess clear and refill them.
        carCategories = new ArrayList<>();
        fuelCategories = new ArrayList<>();

        carDetailPresenter = new CarDetailPresenter(ApiClient.getInstance());
        carDetailPresenter.attachView(this);

        // The same token is reused for the detail, image upload and update requests.
        token = SharedPrefUtil.getString(this, "token");
        // All three requests start without waiting on each other. Their results may arrive in any
        // order, each through its own success callback.
        carDetailPresenter.getCarDetailRequestOperation(token, carId);
        categoryPresenter.getCarCategoryRequestOperation();
        categoryPresenter.getCarFuelCategoryRequestOperation();


        helpDialog = new HelpDialog();
        energyTypeDialog = new CarFuelCategoryDialog();
        useCategoryDialog = new CarRunCategoryDialog();
        categoryDialog = new CarCategoryDialog();
        if (carModelDialog == null) {
            carModelDialog = new QueryCarModelDialog();
        }

        // After a model is chosen, the series name is appended to the brand label with a "*". For
        // example, label "BrandA" and series "S1" become "BrandA*S1". The brand result resets the
        // label first, so a fresh brand pick starts from the plain brand name.
        carModelDialog.setConfirmClickListener(new QueryCarModelDialog.QueryCarModelSelectListener() {
            @Override
            public void onConfirmClick(String carSeriesName, String seriesId, String modelName, String modelId) {
                carModelName = modelName;
                tvCarBand.setText(tvCarBand.getText().toString().trim() + "*" + carSeriesName);
                carSeriesId = seriesId;
                tvCarModel.setText(carModelName);
                carModelId = modelId;
            }
        });

        energyTypeDialog.setOnConfirmClickListener(new CarFuelCategoryDialog.FuelCategorySelectListener() {
            @Override
            public void onConfirmClick(String energyName, String fuelId) {
                tvCarEnergy.setText(energyName);
                fuelCategoryId = fuelId;
            }
        });

        // Type 1 sets "01" and shows the transport number row. Type 2 sets "02", clears the number
        // and hides the row, so no old number is submitted for a non-operating vehicle. Any other
        // value changes nothing.
        useCategoryDialog.setConfirmClickListener(new CarRunCategoryDialog.RunCarSelectListener() {
            @Override
            public void onConfirmClick(int type) {
                switch (type) {
                    case 1:
                        tvCarUseCategory.setText("运营车辆");
                        useType = "01";
                        clCarRoadTranNoInfo.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        tvCarUseCategory.setText("非运营车辆");
                        useType = "02";
                        etCarRoadTranNo.setText("");
                        clCarRoadTranNoInfo.setVisibility(View.GONE);
                        break;
                }
            }
        });

        // Stores the chosen category's id for submit and shows its name.
        categoryDialog.setOnConfirmClickListener(new CarCategoryDialog.CategorySelectListener() {
            @Override
            public void onConfirmClick(String categoryName, String typeId) {
                tvCarCategory.setText(categoryName);
                carTypeId = typeId;
            }
        });
    }

    /**
     * Server error messages are shown as a toast.
     */
    @Override
    public void getMsgFail(String msg) {
        ToastUtil.showToast(this, msg);
    }

    /**
     * Closes the progress dialog if an upload ever created one.
     */
    @Override
    public void showError() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    @Override
    public void complete() {

    }


    @Override
    public void createNewCarInfoSuccess() {

    }

    /**
     * Clearing before adding keeps a repeated response from doubling the list the category dialog
     * shows.
     */
    @Override
    public void getCarCategorySuccess(List<CarCategoryBean.DataBean> list) {
        carCategories.clear();
        carCategories.addAll(list);
    }

    @Override
    public void getCarFuelCategorySuccess(List<CarFuelCategoryBean.DataBean> list) {
        fuelCategories.clear();
        fuelCategories.addAll(list);
    }

    @Override
    public void getAllCarBrandSuccess(List<QueryAllCarBrandBean.DataBean> data) {

    }

    @Override
    public void getHotCarBrandSuccess(List<QueryHotCarBrandBean.DataBean> data) {

    }

    /**
     * The models come from the request made after a brand is chosen in onActivityResult. Receiving
     * them opens the model dialog right away.
     */
    @Override
    public void getCarModelBrandSuccess(List<QueryCarModelBean.DataBean> data) {
        Logger.d("model size=" + data.size());
        carModelDialog.show(this, data);
    }

    /**
     * Delegates token expiry to the base activity's handling.
     */
    @Override
    public void tokenExpire() {
        super.onTokenExpired();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_edit_car_info;
    }

    /**
     * This activity is the click listener for each of these views, and their handling lives in the
     * switch in onSingleClick.
     */
    @Override
    protected void initViews() {
        ivEngineMoreInfo.setOnClickListener(this);
        ivCarRegisterDate.setOnClickListener(this);
        ivCarSendCertificateDate.setOnClickListener(this);
        ivCarPic.setOnClickListener(this);
        btBindNow.setOnClickListener(this);
        clCarBandInfo.setOnClickListener(this);
        clCarCategoryInfo.setOnClickListener(this);
        clCarEnergyInfo.setOnClickListener(this);
        clCarUseCategoryInfo.setOnClickListener(this);
        clCarModelInfo.setOnClickListener(this);
        ivNavLeft.setOnClickListener(this);
    }

    /**
     * Detaching each presenter stops late network results from calling back into a destroyed
     * activity. The null checks cover teardown before initData ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (carModelPresenter != null) {
            carModelPresenter.detachView();
        }
        if (categoryPresenter !=null){
            categoryPresenter.detachView();
        }
        if (userHeadPresenter != null) {
            userHeadPresenter.detachView();
        }
        if (carInfoPresenter != null) {
            carInfoPresenter.detachView();
        }

        if (carDetailPresenter != null) {
            carDetailPresenter.detachView();
        }
    }

    /**
     * Photo results arrive in stages. The camera result leads to a crop, and the crop or gallery
     * result sets picPath and previews the image. Code 600 is the brand-selection result from
     * onSingleClick.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PhotoPickDialog.REQUEST_CAMERA) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    try {
                        // A successful capture is passed on to cropping. The crop output comes
                        // back later with REQUEST_CROP.
                        PhotoPickDialog.cropImage(this, PhotoPickDialog.cameraUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case Activity.RESULT_CANCELED:
                    // On a cancelled capture, the URI prepared for the photo is deleted.
                    PhotoPickDialog.deleteImageUri(this, PhotoPickDialog.cameraUri);
                    break;
            }
        } else if (requestCode == PhotoPickDialog.REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    Uri originalUri = PhotoPickDialog.cropUri;
                    ContentResolver resolver = getContentResolver();
                    //--------------get real path--------------
                    Cursor cursor = resolver.query(originalUri, null, null, null, null);
                    if (cursor.moveToFirst()) {
                        picPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        Logger.d("picPath=" + picPath);
                        ImageLoaderUtil.loadImage(picPath, ivCarPic);
                    }
                    // Exceptions in this block are caught and printed, so a bad crop result leaves
                    // picPath unchanged.
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == PhotoPickDialog.REQUEST_SELECT_PHOTO) {  //正常选择图片的返回数据
            if (resultCode == Activity.RESULT_OK) {
                // Only the first returned path is used.
                ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                picPath = paths.get(0);
                Logger.d("picPath=" + picPath);
                ImageLoaderUtil.loadImage(picPath, ivCarPic);
            }
        } else if (requestCode == 600) {
            if (resultCode == Activity.RESULT_OK) {
                carBandName = data.getStringExtra("selectCar");
                brandId = data.getStringExtra("brandId");
                carBrandId = brandId;
                // Clearing the model id forces a new model pick for the new brand. Submit rejects
                // an empty carModelId with a toast.
                carModelId = "";
                tvCarModel.setText("");
                tvCarBand.setText(carBandName);
                // The response arrives in getCarModelBrandSuccess, which opens the model dialog.
                carModelPresenter.getCarModelRequestOperation(brandId);
            }
        }
    }

    /**
     * 时间选择器
     */
    private void showTimePicker() {
        // A new picker is built on each call, showing year, month and day wheels only. Its custom
        // confirm button calls returnData, which fires onTimeSelect with the wheel value, and then
        // dismisses the picker. onTimeSelect stores the formatted date in the register or
        // certificate field, as chosen by isRegisterDateSelect.
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String timestamp = DateUtil.getNowYMD(date);
                if (isRegisterDateSelect) {
                    tvCarRegisterDate.setText(timestamp);
                    registerDate = timestamp;
                } else {
                    sendCertificateDate = timestamp;
                    tvCarSendCertificateDate.setText(timestamp);
                }
            }
        }).setLayoutRes(R.layout.dialog_date_select, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvSure = v.findViewById(R.id.tv_sure);
                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        timePicker.returnData();
                        timePicker.dismiss();
                    }
                });
            }
        }).setContentTextSize(23)
                .setType(new boolean[]{true, true, true, false, false, false}).setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(2f).setTextXOffset(40, 0, -40, 0, 0, 0).isCenterLabel(false)
                .setTextColorCenter(0xff383838).setDividerColor(0xffcdcdcd)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).build();
        timePicker.show();

    }

    /**
     * RESULT_OK tells the calling screen that the vehicle changed, and then this screen closes.
     */
    @Override
    public void updateCarInfoSuccess() {
        ToastManager.getInstance().getTipsToast("修改成功").show();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Upload failed, so the update request is never sent. The loading dialog from compression is
     * closed and the message is shown.
     */
    @Override
    public void updateUserHeadImageFail(String msg) {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        ToastUtil.showToast(this, msg);
    }

    /**
     * Copies the server record into both the submit fields and the views. Untouched fields are
     * later sent back with these same values.
     */
    @Override
    public void getCarDetailSuccess(QueryCarDetailBean.DataBean data) {
        engineNo = data.getVehicleEngineNumber();
        registerDate = data.getVehicleDrivingLicenseRecorddate();
        sendCertificateDate = data.getVehicleDrivingLicenseDateofissue();
        transportCertificateNo = data.getVehicleTransportCertificateNo();
        picUrl = data.getVehiclePicUrl();
        carTypeId = data.getVehicleTypeId();
        carBrandId = data.getVehicleBrandId();
        carModelId = data.getVehicleModelId();
        carSeriesId = data.getVehicleSeriesId();
        fuelCategoryId = data.getVehicleFuelCategoryId();
        tvCarNo.setText(data.getVehicleLicensePlate());
        tvCarVinNo.setText(data.getVehicleVin());
        etCarRoadTranNo.setText(transportCertificateNo);
        etCarEngineNo.setText(engineNo);
        // Puts the cursor at the end of the loaded engine number.
        etCarEngineNo.setSelection(engineNo.length());
        tvCarBand.setText(data.getVehicleBrandName());
        tvCarModel.setText(data.getVehicleModelName());
        tvCarCategory.setText(data.getVehicleTypeName());
        tvCarEnergy.setText(data.getVehicleFuelCategoryName());
        useType = data.getVehicleUse();
        // Any value other than "01" is displayed as non-operating with the transport row hidden,
        // but useType keeps the server value.
        if ("01".equals(useType)) {
            tvCarUseCategory.setText("运营车辆");
            clCarRoadTranNoInfo.setVisibility(View.VISIBLE);
        } else {
            tvCarUseCategory.setText("非运营车辆");
            clCarRoadTranNoInfo.setVisibility(View.GONE);
        }
        try {
            // Only the part before the first whitespace is shown, e.g. "YYYY-MM-DD hh:mm:ss" shows
            // as "YYYY-MM-DD". registerDate and sendCertificateDate keep the full server string
            // until the user picks a new date. Each try block covers its own missing date.
            tvCarRegisterDate.setText(data.getVehicleDrivingLicenseRecorddate().split("\\s")[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            tvCarSendCertificateDate.setText(data.getVehicleDrivingLicenseDateofissue().split("\\s")[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Remote URLs go through loadCarDetailImage, while local picks use loadImage.
        ImageLoaderUtil.loadCarDetailImage(data.getVehiclePicUrl(), ivCarPic);

    }

    /**
     * Second step of submitting with a new photo. The uploaded URL replaces picUrl, and the update
     * goes out with the other fields as captured when submit was tapped. The loading dialog shown
     * during compression closes here.
     */
    @Override
    public void updateUserHeadImageSuccess(String url) {
        loadingDialog.cancel();
        picUrl = url;
        carInfoPresenter.updateCarInfoRequestOperation(token, carId, engineNo, picUrl, registerDate, sendCertificateDate,
                carTypeId, carBrandId, carSeriesId, carModelId, useType, fuelCategoryId, transportCertificateNo);
    }


    //图片压缩
    private void compressAndUploadImage() {
        // ignoreBy(500) makes Luban leave files under 500 KB uncompressed. The output goes to
        // ImageCachePath. The loading dialog opens on start and stays up through the upload, until
        // the upload's success or failure callback closes it.
        Luban.with(this).load(new File(picPath)).ignoreBy(500).setTargetDir(ImageCachePath.getPath()).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                // Paths that are empty or end in ".gif" fail this predicate, so Luban hands them
                // back uncompressed. They still reach onSuccess and get uploaded.
                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
            }
        }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog();
                }
                loadingDialog.show(EditCarInfoActivity.this);
            }

            @Override
            public void onSuccess(File file) {
                // The compressed file is uploaded through the image presenter. Its URL comes back
                // in updateUserHeadImageSuccess.
                userHeadPresenter.updateUserHeadImageRequestOperation(token, file.getAbsolutePath());
            }

            @Override
            public void onError(Throwable e) {
                // A compression error only closes the dialog. Nothing is uploaded or updated.
                e.printStackTrace();
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
            }
        }).launch();
    }

    @Override
    protected void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.bt_bind_now:
                //保存车辆信息
                transportCertificateNo = etCarRoadTranNo.getText().toString().trim();
                engineNo = etCarEngineNo.getText().toString().trim();
                // Checks run in a fixed order and the first failure stops the submit: model id,
                // then for "01" a non-empty transport number of at least 12 characters, then
                // engine number. For example, "01" with an 11-character number shows the
                // incomplete-number toast.
                if (TextUtils.isEmpty(carModelId)) {
                    ToastUtil.showToast(EditCarInfoActivity.this, "车型不能为空");
                    return;
                }
                if ("01".equals(useType)) {
                    if (TextUtils.isEmpty(transportCertificateNo)) {
                        ToastUtil.showToast(EditCarInfoActivity.this, "道路运输号不能为空");
                        return;
                    }
                    if (transportCertificateNo.length() < 12) {
                        ToastUtil.showToast(EditCarInfoActivity.this, "请填写完整的道路运输证号");
                        return;
                    }
                }
                if (TextUtils.isEmpty(engineNo)) {
                    ToastUtil.showToast(EditCarInfoActivity.this, "发动机号不能为空");
                    return;
                }
                // The update is sent directly only when no new photo path is set. Otherwise it
                // goes through compression and upload first.
                if (!TextUtils.isEmpty(picPath)) {
                    //有更改的图片
                    compressAndUploadImage();
                } else {
                    carInfoPresenter.updateCarInfoRequestOperation(token, carId, engineNo, picUrl, registerDate, sendCertificateDate,
                            carTypeId, carBrandId, carSeriesId, carModelId, useType, fuelCategoryId, transportCertificateNo);
                }
                break;
            case R.id.cl_car_band_info:
                //品牌列表选择
                startActivityForResult(new Intent(this, SelectCarActivity.class), 600);
                break;
            case R.id.cl_car_category_info:
                // These dialogs get whatever the category responses have filled so far, which may
                // still be empty.
                categoryDialog.show(this, carCategories);
                break;
            case R.id.cl_car_energy_info:
                energyTypeDialog.show(this, fuelCategories);
                break;
            case R.id.cl_car_use_category_info:
                useCategoryDialog.show(this);
                break;
            case R.id.iv_car_pic:
                // The photo picker opens only when both camera and read-storage permissions are
                // already granted. Otherwise this tap only requests the three permissions, and a
                // later tap opens the picker.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    new PhotoPickDialog().show(this, "上传照片");
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10001);
                }
                break;
            case R.id.iv_car_register_date:
                //行驶证注册日期
                isRegisterDateSelect = true;
                showTimePicker();
                break;
            case R.id.iv_car_send_certificate_date:
                //行驶证发证日期
                isRegisterDateSelect = false;
                showTimePicker();
                break;
            case R.id.iv_engine_more_info:
                helpDialog.show(EditCarInfoActivity.this);
                break;
            case R.id.iv_nav_left:
                // Leaves without a result, so the calling screen gets no RESULT_OK.
                finish();
                break;
            case R.id.iv_vin_more_info:
                // Shows the same help dialog as the engine number help icon.
                helpDialog.show(EditCarInfoActivity.this);
                break;
        }
    }
}
