/*
 * Collects the details of a new vehicle and submits them through CarInfoPresenter. initData
 * attaches four presenters, fills the plate field from the "carNo" intent extra and requests the
 * category and fuel lists. It also wires each dialog's listener so a confirmed choice writes both
 * the shown text and a code field. The bind button validates the inputs and opens a confirm dialog
 * with type 4. Confirming submits at once when no photo was picked; otherwise the photo is
 * compressed with Luban, uploaded through userPresenter, and updateUserHeadImageSuccess submits
 * with the returned URL. The brand comes back from SelectCarActivity under request code 600, which
 * resets the model and loads the models for that brand.
 */
package com.evlalio.jch.account.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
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
import com.evlalio.jch.account.bean.QueryCarModelBean;
import com.evlalio.jch.account.bean.QueryHotCarBrandBean;
import com.evlalio.jch.account.contract.CarBrandContract;
import com.evlalio.jch.account.contract.CarInfoContract;
import com.evlalio.jch.account.contract.UserHeadImageContract;
import com.evlalio.jch.account.presenter.CarBrandPresenter;
import com.evlalio.jch.account.presenter.CarInfoPresenter;
import com.evlalio.jch.account.presenter.UserHeadImagePresenter;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.base.BaseProgressActivity;
import com.evlalio.jch.enterprise.contract.CarContract;
import com.evlalio.jch.enterprise.presenter.CarCategoryPresenter;
import com.evlalio.jch.util.CheckUtils;
import com.evlalio.jch.util.DateUtil;
import com.evlalio.jch.util.ImageCachePath;
import com.evlalio.jch.util.ImageLoaderUtil;
import com.evlalio.jch.util.KeyboardHelper;
import com.evlalio.jch.util.SharedPrefUtil;
import com.evlalio.jch.util.ToastManager;
import com.evlalio.jch.util.ToastUtil;
import com.evlalio.jch.view.dialog.CarCategoryDialog;
import com.evlalio.jch.view.dialog.CarFuelCategoryDialog;
import com.evlalio.jch.view.dialog.CarRunCategoryDialog;
import com.evlalio.jch.view.dialog.EditCarConfirmDialog;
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
 * 完善车辆信息：填写车辆资料并提交新增车辆
 */
public class FinishWriteCarInfoActivity extends BaseProgressActivity implements CarBrandContract.View, CarInfoContract.View,
    UserHeadImageContract.View, CarContract.CarCategoryView {


    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.cl_pic_add_tips_root)
    ConstraintLayout clPicAddTipsRoot;
    @BindView(R.id.cl_update_tips)
    ConstraintLayout clUpdateTips;
    @BindView(R.id.tv_car_band)
    TextView tvCarBand;
    @BindView(R.id.tv_car_model)
    TextView tvCarModel;
    @BindView(R.id.tv_car_category)
    TextView tvCarCategory;
    @BindView(R.id.tv_car_energy)
    TextView tvCarEnergy;
    @BindView(R.id.tv_car_use_category)
    TextView tvCarUseCategory;
    @BindView(R.id.cl_car_road_tran_no_info)
    ConstraintLayout clCarRoadTranNoInfo;
    @BindView(R.id.tv_car_send_certificate_date)
    TextView tvCarSendCertificateDate;
    @BindView(R.id.tv_car_register_date)
    TextView tvCarRegisterDate;
    @BindView(R.id.iv_car_pic)
    ImageView ivCarPic;
    @BindView(R.id.iv_car_picture_add)
    ImageView ivCarPictureAdd;
    @BindView(R.id.et_car_no)
    EditText etCarNo;
    @BindView(R.id.iv_nav_left)
    ImageView ivNavLeft;
    @BindView(R.id.iv_nav_right)
    ImageView ivNavRight;
    @BindView(R.id.cl_pic_edit_root)
    ConstraintLayout clPicEditRoot;
    @BindView(R.id.iv_vin_more_info)
    ImageView ivVinMoreInfo;
    @BindView(R.id.iv_engine_more_info)
    ImageView ivEngineMoreInfo;
    @BindView(R.id.et_car_vin_no)
    EditText etCarVinNo;
    @BindView(R.id.et_car_engine_no)
    EditText etCarEngineNo;
    @BindView(R.id.cl_car_band_info)
    ConstraintLayout clCarBandInfo;
    @BindView(R.id.cl_car_model_info)
    ConstraintLayout clCarModelInfo;
    @BindView(R.id.bt_bind_now)
    Button btBindNow;
    @BindView(R.id.cl_car_category_info)
    ConstraintLayout clCarCategoryInfo;
    @BindView(R.id.cl_car_energy_info)
    ConstraintLayout clCarEnergyInfo;
    @BindView(R.id.cl_car_use_category_info)
    ConstraintLayout clCarUseCategoryInfo;
    @BindView(R.id.iv_car_send_certificate_date)
    ImageView ivCarSendCertificateDate;
    @BindView(R.id.iv_car_register_date)
    ImageView ivCarRegisterDate;
    @BindView(R.id.et_car_road_tran_no)
    EditText etCarRoadTranNo;
    /**
     * 车辆参数选择对话框
     */
    private CarCategoryDialog categoryDialog;
    /**
     * Selects which date the shared picker fills: true writes the registration date, false the
     * certificate issue date. onSingleClick sets it just before each showDatePicker call, and
     * onTimeSelect reads it.
     */
    private boolean isRegisterDate = false;
    /**
     * Attached in initData and detached in onDestroy; its two list requests fill carCategories and
     * fuelCategories.
     */
    private CarCategoryPresenter carCategoryPresenter;
    /**
     * One help dialog instance is shown for both the VIN and the engine-number info icons.
     */
    private HelpDialog moreInfoDialog;
    /** 车辆品牌 */
    private String carBandName = "";
    /** 车辆型号 */
    private String carModelName = "";
    private CarRunCategoryDialog useCategoryDialog;
    private CarFuelCategoryDialog energyDialog;
    /**
     * Copied, trimmed, from the plate input when bind is clicked. Both submission paths read this
     * field, not the view.
     */
    private String carNo = "";
    /**
     * Trimmed VIN read on bind click; validation requires at least 17 characters but sets no upper
     * limit.
     */
    private String vinNo = "";
    /**
     * Trimmed engine number read on bind click; it must only be non-empty.
     */
    private String engineNo = "";
    private UserHeadImagePresenter userPresenter;
    /**
     * Set to the URL returned by the photo upload. When no photo was picked it keeps its current
     * value, which starts as "", and is sent as is.
     */
    private String headImageUrl = "";
    /**
     * Filled only by the date picker as DateUtil.getNowYMD text. While it is still "", bind
     * validation stops with a toast.
     */
    private String registerDate = "";
    /**
     * Certificate issue date, filled the same way as registerDate when isRegisterDate is false.
     */
    private String sendCertificateDate = "";
    /**
     * Filled by getCarCategorySuccess. Until that response arrives, the category dialog is shown
     * with an empty list.
     */
    private List<CarCategoryBean.DataBean> carCategories;
    /**
     * Filled by getCarFuelCategorySuccess. Until that response arrives, the fuel dialog receives
     * an empty list.
     */
    private List<CarFuelCategoryBean.DataBean> fuelCategories;
    /**
     * Rebuilt on every showDatePicker call. The custom layout's confirm button reaches the current
     * instance through this field.
     */
    private TimePickerView timePicker;
    /**
     * Each code field below starts as "", and bind validation treats "" as not yet chosen.
     */
    private String carCategoryCode = "";
    private String carBrandCode = "";
    /**
     * Cleared when a new brand is returned, so the user must confirm a model again before bind
     * validation passes.
     */
    private String carModelCode = "";
    /**
     * "01" marks an operating vehicle and makes the road transport number mandatory; "02" marks a
     * non-operating one.
     */
    private String useCategoryCode = "";
    private String energyCode = "";
    private CarInfoPresenter carInfoPresenter;
    private EditCarConfirmDialog confirmDialog;
    /**
     * Read from its input on every bind click, even while its row is hidden; length checks apply
     * only when useCategoryCode is "01".
     */
    private String roadTranNo = "";
    /**
     * Created lazily on the first compression start and reused; the failure callbacks cancel it
     * when it exists.
     */
    private LoadingDialog loadingDialog;
    /**
     * Stays null until a camera or gallery photo is chosen. Whether it is empty decides if
     * confirming compresses and uploads first.
     */
    private String picPath;
    private KeyboardHelper keyboardHelper;
    /**
     * Read from shared preferences in initData and passed to the upload and create requests.
     */
    private String token;
    /** 车系code */
    private String carSeriesCode = "";
    private CarBrandPresenter carModelPresenter;
    /**
     * Brand id returned by SelectCarActivity; it also becomes carBrandCode and is the key for the
     * model request.
     */
    private String brandId;
    private QueryCarModelDialog carModelDialog;

    /**
     * Tells the base activity which layout to inflate for this screen.
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_finish_write_car_info;
    }


    /**
     * Sets up the title bar, presenters, custom plate keyboard and dialogs, and starts the two
     * list requests whose results arrive later in the success callbacks.
     */
    @Override
    protected void initData() {
        showContent();
        ivNavLeft.setImageResource(R.drawable.icon_nav_back);
        ivNavRight.setVisibility(View.GONE);
        tvTitleName.setText("完善车辆信息");
        // carCategoryPresenter loads vehicle categories and fuel types. carModelPresenter loads the
        // models for a brand.
        carCategoryPresenter = new CarCategoryPresenter(ApiClient.getInstance());
        carCategoryPresenter.attachView(this);
        carModelPresenter = new CarBrandPresenter(ApiClient.getInstance());
        carModelPresenter.attachView(this);
        userPresenter = new UserHeadImagePresenter(ApiClient.getInstance());
        userPresenter.attachView(this);
        carInfoPresenter = new CarInfoPresenter(ApiClient.getInstance());
        carInfoPresenter.attachView(this);


        // The caller must supply a "carNo" extra. The cursor is then placed after its last
        // character.
        String intentCarNo = getIntent().getStringExtra("carNo");
        etCarNo.setText(intentCarNo);
        etCarNo.setSelection(intentCarNo.length());
        //自定义键盘
        keyboardHelper = new KeyboardHelper(this, etCarNo);
        carCategories = new ArrayList<>();
        fuelCategories = new ArrayList<>();
        token = SharedPrefUtil.getString(this, "token");
        // Both list requests run asynchronously; their results replace the contents of
        // carCategories and fuelCategories.
        carCategoryPresenter.getCarCategoryRequestOperation();
        carCategoryPresenter.getCarFuelCategoryRequestOperation();
        moreInfoDialog = new HelpDialog();
        energyDialog = new CarFuelCategoryDialog();
        useCategoryDialog = new CarRunCategoryDialog();
        categoryDialog = new CarCategoryDialog();
        // The model dialog is created once. Its listener receives series and model selections
        // after getCarModelBrandSuccess shows it.
        if (carModelDialog == null) {
            carModelDialog = new QueryCarModelDialog();
        }
        carModelDialog.setConfirmClickListener(new QueryCarModelDialog.QueryCarModelSelectListener() {
            @Override
            public void onConfirmClick(String carSeriesName, String carSeriesId, String modelName, String modelId) {

                // Stores the chosen series and model codes; carBrandCode was already set when the
                // brand came back from SelectCarActivity.
                carModelName = modelName;
                carSeriesCode = carSeriesId;
                // The chosen series is appended to the current brand text after a "*". For example,
                // "大众" with series "一汽" becomes "大众*一汽".
                tvCarBand.setText(tvCarBand.getText().toString().trim() + "*" + carSeriesName);
                tvCarModel.setText(carModelName);
                carModelCode = modelId;
            }
        });
        // A confirmed fuel type sets the shown text, switches it to the input text colour and
        // stores its code for submission.
        energyDialog.setOnConfirmClickListener(new CarFuelCategoryDialog.FuelCategorySelectListener() {
            @Override
            public void onConfirmClick(String selectEnergy, String code) {
                tvCarEnergy.setText(selectEnergy);
                tvCarEnergy.setTextColor(getResources().getColor(R.color.colorInputText));
                energyCode = code;
            }
        });

        // Type 1 shows the road transport number row and type 2 hides it. Any other type leaves
        // the text, code and row unchanged.
        useCategoryDialog.setConfirmClickListener(new CarRunCategoryDialog.RunCarSelectListener() {
            @Override
            public void onConfirmClick(int type) {
                switch (type) {
                    case 1:
                        tvCarUseCategory.setText("运营车辆");
                        useCategoryCode = "01";
                        tvCarUseCategory.setTextColor(getResources().getColor(R.color.colorInputText));
                        clCarRoadTranNoInfo.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        tvCarUseCategory.setText("非运营车辆");
                        tvCarUseCategory.setTextColor(getResources().getColor(R.color.colorInputText));
                        // Hiding the row does not clear its input, so any text already typed is
                        // still read into roadTranNo and sent.
                        clCarRoadTranNoInfo.setVisibility(View.GONE);
                        useCategoryCode = "02";
                        break;
                }
            }
        });
        // A confirmed category stores the category id as carCategoryCode, which bind validation
        // requires.
        categoryDialog.setOnConfirmClickListener(new CarCategoryDialog.CategorySelectListener() {
            @Override
            public void onConfirmClick(String selectCategory, String categoryId) {
                tvCarCategory.setText(selectCategory);
                tvCarCategory.setTextColor(getResources().getColor(R.color.colorInputText));
                carCategoryCode = categoryId;
            }
        });
        // Opened only by the bind button after every check passes; its listener starts the
        // submission.
        confirmDialog = new EditCarConfirmDialog();
        confirmDialog.setConfirmClickListener(new EditCarConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(int confirmType, int position) {
                // 4 is the confirm type passed to confirmDialog.show for a new vehicle, so only
                // that dialog triggers a submission. position is not used.
                if (confirmType == 4) {//新增车辆信息
                    // Without a photo the request goes out directly with headImageUrl as it
                    // stands. With one, submission waits for compression and then upload. Because
                    // picPath stays set, confirming again after a failed create repeats both
                    // steps.
                    if (TextUtils.isEmpty(picPath)) {
                        carInfoPresenter.createNewCarInfoRequestOperation(token, carNo, vinNo, engineNo, headImageUrl, registerDate, sendCertificateDate, carCategoryCode, carBrandCode, carSeriesCode, carModelCode, useCategoryCode, energyCode, roadTranNo);
                    } else {
                        compressAndUploadPic();
                    }

                }
            }
        });
    }

    /**
     * Compresses picPath into the image cache folder, then uploads the result. Luban's
     * ignoreBy(500) leaves files smaller than 500 KB uncompressed. Paths the filter rejects are
     * passed on as they are: empty paths and those ending in ".gif" in any case. For example,
     * "CAR.GIF" lowercases to "car.gif" and is rejected. launch runs the work and reports through
     * the listener.
     */
    private void compressAndUploadPic() {
        Luban.with(FinishWriteCarInfoActivity.this).load(new File(picPath))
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
                    // The loading dialog is shown when compression starts. It stays up through the
                    // upload, until a failure callback cancels it or the activity finishes.
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog();
                    }
                    loadingDialog.show(FinishWriteCarInfoActivity.this);
                }

                @Override
                public void onSuccess(File file) {
                    // The compressed file is uploaded by path. The returned URL reaches
                    // updateUserHeadImageSuccess, which sends the create request.
                    userPresenter.updateUserHeadImageRequestOperation(token, file.getAbsolutePath());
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

    /**
     * Shared failure callback: it cancels any loading dialog and shows the message.
     */
    @Override
    public void getMsgFail(String msg) {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        ToastUtil.showToast(this, msg);
    }

    /**
     * Clearing before adding keeps a repeated response from duplicating entries. The list object
     * stays the same one the category dialog is given.
     */
    @Override
    public void getCarCategorySuccess(List<CarCategoryBean.DataBean> carCategoryList) {
        carCategories.clear();
        carCategories.addAll(carCategoryList);
    }

    /**
     * Replaces the fuel types in place, the same way as the categories.
     */
    @Override
    public void getCarFuelCategorySuccess(List<CarFuelCategoryBean.DataBean> fuelCategoryList) {
        fuelCategories.clear();
        fuelCategories.addAll(fuelCategoryList);
    }

    /**
     * Fires after a brand is returned under code 600. It opens the model dialog with the models
     * received for that brand.
     */
    @Override
    public void getCarModelBrandSuccess(List<QueryCarModelBean.DataBean> queryCarModelBeanList) {
        Logger.d("model size=" + queryCarModelBeanList.size());
        carModelDialog.show(FinishWriteCarInfoActivity.this, queryCarModelBeanList);
    }

    @Override
    public void complete() {

    }

    /**
     * Left empty, like the all-brands callback below; on this screen the brand is chosen through
     * SelectCarActivity's result.
     */
    @Override
    public void getHotCarBrandSuccess(List<QueryHotCarBrandBean.DataBean> brandHotList) {

    }

    @Override
    public void getAllCarBrandSuccess(List<QueryAllCarBrandBean.DataBean> allBrandList) {
    }

    /**
     * Delegates token expiry to the base activity's onTokenExpired.
     */
    @Override
    public void tokenExpire() {
        super.onTokenExpired();
    }

    /**
     * Registers this activity as click listener for the tappable views; the ids acted on are
     * handled in onSingleClick.
     */
    @Override
    protected void initViews() {
        ivEngineMoreInfo.setOnClickListener(this);
        ivCarRegisterDate.setOnClickListener(this);
        ivVinMoreInfo.setOnClickListener(this);
        ivCarSendCertificateDate.setOnClickListener(this);
        ivCarPictureAdd.setOnClickListener(this);
        btBindNow.setOnClickListener(this);
        clCarBandInfo.setOnClickListener(this);
        clCarCategoryInfo.setOnClickListener(this);
        clCarEnergyInfo.setOnClickListener(this);
        clCarUseCategoryInfo.setOnClickListener(this);
        clCarModelInfo.setOnClickListener(this);
        ivNavLeft.setOnClickListener(this);
        clPicEditRoot.setOnClickListener(this);

        //车牌号输入框使用自定义键盘
        etCarNo.setOnTouchListener(new View.OnTouchListener() {
            // Swaps the system keyboard for the custom plate keyboard on every touch. The helper
            // is rebuilt if it is null.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Logger.e("etCarNo onTouch...");
                if (keyboardHelper == null) {
                    keyboardHelper = new KeyboardHelper(FinishWriteCarInfoActivity.this, etCarNo);
                }

                hideSoftInput(FinishWriteCarInfoActivity.this);//隐藏系统键盘
                keyboardHelper.hideSoftInputMethod();
                keyboardHelper.showKeyboard();//显示自定义键盘
                return false;//不能返回true，否则键盘不能显示了
            }
        });

        //其他输入框触摸时隐藏自定义键盘
        etCarVinNo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Logger.e("etCarVinNo onTouch...");
                keyboardHelper.hideKeyboard();
                return false;
            }
        });

        etCarEngineNo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Logger.e("etCarVinNo onTouch...");
                keyboardHelper.hideKeyboard();
                return false;
            }
        });

        etCarRoadTranNo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Logger.e("etCarVinNo onTouch...");
                keyboardHelper.hideKeyboard();
                return false;
            }
        });
    }

    /**
     * Detaches every presenter that was created, ending its link to this view once the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (carModelPresenter != null) {
            carModelPresenter.detachView();
        }
        if (carCategoryPresenter != null) {
            carCategoryPresenter.detachView();
        }
        if (userPresenter != null) {
            userPresenter.detachView();
        }
        if (carInfoPresenter != null) {
            carInfoPresenter.detachView();
        }
    }

    /**
     * Handles four request codes: photo crop, camera capture, gallery pick, and brand selection
     * (600, the code used when SelectCarActivity is started).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful crop-request result calls cropImage on the temporary URI; a cancelled one
        // deletes that URI.
        if (requestCode == PhotoPickDialog.REQUEST_CROP) {
            switch (resultCode) {
                case RESULT_OK:
                    try {
                        PhotoPickDialog.cropImage(FinishWriteCarInfoActivity.this, PhotoPickDialog.tempImageUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case RESULT_CANCELED:
                    PhotoPickDialog.deleteImageUri(this, PhotoPickDialog.tempImageUri);
                    break;
            }
        } else if (requestCode == PhotoPickDialog.REQUEST_CAMERA) {
            // Any exception while reading the camera result is printed and leaves picPath and the
            // preview unchanged.
            if (resultCode == RESULT_OK) {
                try {
                    // The camera picture's file path is read from the MediaStore DATA column.
                    // picPath changes only if the query returns a row.
                    // 使用ContentProvider通过URI获取原始图片
                    Cursor cursor = getContentResolver().query(PhotoPickDialog.cameraUri, null, null, null, null);
                    //移动当前位置0
                    if (cursor.moveToFirst()) {
                        picPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                        Logger.d("picPath=" + picPath);
                        // The edit overlay is made visible only when it is INVISIBLE; if it is
                        // GONE it stays hidden. The add-photo tips are then hidden and the preview
                        // is loaded.
                        if (clPicEditRoot.getVisibility() == View.INVISIBLE) {
                            clPicEditRoot.setVisibility(View.VISIBLE);
                        }
                        clPicAddTipsRoot.setVisibility(View.GONE);
                        ImageLoaderUtil.loadImage(picPath, ivCarPic);
                    }
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == PhotoPickDialog.REQUEST_PICK) {
            if (resultCode == RESULT_OK) {
                // The gallery picker returns a path list under "select_result", and only its first
                // entry is used.
                picPath = data.getStringArrayListExtra("select_result").get(0);
                Logger.d("picPath=" + picPath);
                if (clPicEditRoot.getVisibility() == View.INVISIBLE) {
                    clPicEditRoot.setVisibility(View.VISIBLE);
                }
                clPicAddTipsRoot.setVisibility(View.GONE);
                ImageLoaderUtil.loadImage(picPath, ivCarPic);
            }
        } else if (requestCode == 600) {
            if (resultCode == RESULT_OK) {
                // A new brand resets the model code and text, so a model chosen for the previous
                // brand cannot be submitted with the new one.
                carBandName = data.getStringExtra("selectCar");
                brandId = data.getStringExtra("brandId");
                carBrandCode = brandId;
                carModelCode = "";
                tvCarModel.setText("");
                tvCarBand.setText(carBandName);
                tvCarBand.setTextColor(getResources().getColor(R.color.colorInputText));
                //获取车辆型号
                carModelPresenter.getCarModelRequestOperation(brandId);
            }
        }
    }

    /**
     * Builds a date picker showing only year, month and day, with its own layout. Tapping tv_sure
     * calls returnData, which fires onTimeSelect, and then dismisses the picker. The
     * isRegisterDate value at that moment picks the target field.
     */
    private void showDatePicker() {
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String nowYMD = DateUtil.getNowYMD(date);
                // Both branches store the same formatted text in the view and in the field that is
                // submitted.
                if (isRegisterDate) {
                    tvCarRegisterDate.setText(nowYMD);
                    tvCarRegisterDate.setTextColor(getResources().getColor(R.color.colorInputText));
                    registerDate = nowYMD;
                } else {//行驶证发证日期
                    sendCertificateDate = nowYMD;
                    tvCarSendCertificateDate.setText(nowYMD);
                    tvCarSendCertificateDate.setTextColor(getResources().getColor(R.color.colorInputText));
                }
            }
        }).setLayoutRes(R.layout.dialog_date_select, new CustomListener() {
            @Override
            public void customLayout(View v) {
                //自定义布局中的控件初始化及事件处理
                v.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData delivers the wheel's current date to onTimeSelect; dismiss
                        // then closes the picker.
                        timePicker.returnData();
                        timePicker.dismiss();
                    }
                });
            }
        }).setContentTextSize(23)//滚轮文字大小
            .setType(new boolean[]{true, true, true, false, false, false})//只显示年月日
            .setLabel("年", "月", "日", "时", "分", "秒")
            .setLineSpacingMultiplier(2)//设置间距
            .setTextXOffset(40, 0, -40, 0, 0, 0)
            .isCenterLabel(false)
            .setTextColorCenter(0xFF383838)//滚轮选中文字颜色
            .setDividerColor(0xFFCDCDCD)//分割线颜色
            .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).build();
        // The picker is attached to the activity's content view through setDecorView, then shown.
        timePicker.show();

    }

    /**
     * Left empty; this screen only creates vehicles.
     */
    @Override
    public void updateCarInfoSuccess() {

    }

    /**
     * Returns RESULT_OK to the caller so it knows a vehicle was added, then closes the screen.
     */
    @Override
    public void createNewCarInfoSuccess() {
        ToastManager.getInstance().getTipsToast("添加成功").show();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * A failed upload closes the loading dialog and shows the error. No vehicle is created, and
     * the next confirmation starts compression again.
     */
    @Override
    public void updateUserHeadImageFail(String error) {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        ToastUtil.showToast(this, error);
    }

    /**
     * Stores the uploaded picture URL and sends the same create request as the no-photo path, now
     * carrying that URL.
     */
    @Override
    public void updateUserHeadImageSuccess(String url) {
        headImageUrl = url;
        carInfoPresenter.createNewCarInfoRequestOperation(token, carNo, vinNo, engineNo, headImageUrl, registerDate, sendCertificateDate, carCategoryCode, carBrandCode, carSeriesCode, carModelCode, useCategoryCode, energyCode, roadTranNo);
    }

    /**
     * Only closes the loading dialog; any message is left to the other failure callbacks.
     */
    @Override
    public void showError() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    /**
     * Dispatches clicks by view id. The bind button reads the four text inputs, then checks the
     * fields in a fixed order and stops at the first failure with its own toast.
     */
    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.bt_bind_now:
                carNo = etCarNo.getText().toString().trim();
                vinNo = etCarVinNo.getText().toString().trim();
                roadTranNo = etCarRoadTranNo.getText().toString().trim();
                engineNo = etCarEngineNo.getText().toString().trim();
                if (TextUtils.isEmpty(carNo)) {
                    ToastUtil.showToast(this, "请填写车牌号");
                    return;
                }
                if (!CheckUtils.isCarNumberNo(carNo)) {
                    ToastUtil.showToast(this, "请输入正确的车牌号");
                    return;
                }
                if (TextUtils.isEmpty(vinNo)) {
                    ToastUtil.showToast(this, "请填写车架号");
                    return;
                }
                // Only a minimum length is checked. For example, "LSV12345" has 8 characters,
                // fewer than 17, and shows the incomplete-VIN toast.
                if (vinNo.length() < 17) {
                    ToastUtil.showToast(this, "请填写完整的车架号");
                    return;
                }
                if (TextUtils.isEmpty(engineNo)) {
                    ToastUtil.showToast(this, "请填写发动机号");
                    return;
                }
                if (TextUtils.isEmpty(registerDate)) {
                    ToastUtil.showToast(this, "请选择行驶证注册日期");
                    return;
                }
                if (TextUtils.isEmpty(sendCertificateDate)) {
                    ToastUtil.showToast(this, "请选择行驶证发证日期");
                    return;
                }
                if (TextUtils.isEmpty(carCategoryCode)) {
                    ToastUtil.showToast(this, "请选择车辆类型");
                    return;
                }
                if (TextUtils.isEmpty(carBrandCode)) {
                    ToastUtil.showToast(this, "请选择车辆品牌");
                    return;
                }
                if (TextUtils.isEmpty(carModelCode)) {
                    ToastUtil.showToast(this, "请选择车辆型号");
                    return;
                }
                if (TextUtils.isEmpty(useCategoryCode)) {
                    ToastUtil.showToast(this, "请选择车辆使用性质");
                    return;
                }
                if (TextUtils.isEmpty(energyCode)) {
                    ToastUtil.showToast(this, "请选择车辆燃料类别");
                    return;
                }
                // The road transport number is required only for operating vehicles ("01"). For
                // example, a 10-character value is below 12 and is rejected.
                if ("01".equals(useCategoryCode)) {
                    if (TextUtils.isEmpty(roadTranNo)) {
                        ToastUtil.showToast(this, "请填写道路运输证号");
                        return;
                    }
                    if (roadTranNo.length() < 12) {
                        ToastUtil.showToast(FinishWriteCarInfoActivity.this, "请填写完整的道路运输证号");
                        return;
                    }
                }
                // Confirm type 4 and position 0 match the check in confirmDialog's listener, which
                // starts the submission.
                confirmDialog.show(FinishWriteCarInfoActivity.this, "请确认资料填写无误", "", 4, 0);
                break;
            case R.id.cl_car_band_info:
                // Request code 600 must match the branch in onActivityResult that reads
                // "selectCar" and "brandId".
                startActivityForResult(new Intent(FinishWriteCarInfoActivity.this, SelectCarActivity.class), 600);
                break;
            case R.id.cl_car_category_info:
                // Passes the current category list, which is empty if the category response has
                // not arrived yet.
                categoryDialog.show(this, carCategories);
                break;
            case R.id.cl_car_energy_info:
                energyDialog.show(this, fuelCategories);
                break;
            case R.id.cl_car_use_category_info:
                useCategoryDialog.show(this);
                break;
            case R.id.cl_pic_edit_root:
            // The photo picker opens only when camera and read-storage permissions are both
            // granted. Otherwise three permissions are requested under code 10001 and no picker
            // opens on this tap.
            case R.id.iv_car_picture_add:
                //check权限
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    new PhotoPickDialog().show(FinishWriteCarInfoActivity.this, "上传照片");
                } else {
                    ActivityCompat.requestPermissions(FinishWriteCarInfoActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10001);
                }
                break;

            case R.id.iv_nav_left:
                finish();
                break;
            case R.id.iv_car_register_date:
                // The flag must be set before the picker is built, because the selection callback
                // reads it to choose the field.
                isRegisterDate = true;
                showDatePicker();
                break;

            case R.id.iv_car_send_certificate_date:
                isRegisterDate = false;
                showDatePicker();
                break;
            case R.id.iv_engine_more_info:
                // The VIN and engine-number icons open the same help dialog.
                moreInfoDialog.show(this);
                break;
            case R.id.iv_vin_more_info:
                moreInfoDialog.show(this);
                break;
            default:
                break;

        }
    }
}
