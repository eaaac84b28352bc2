/*
 * Books an inspection: the brand comes back from SelectCarActivity (request 600), which starts a
 * model query whose result opens QueryCarModelDialog. Date and time come from two pickers, the
 * phone is validated, and up to 3 pictures come from camera with crop or from the album. On submit
 * the fields are checked in a fixed order and the date and time are joined. With no pictures the
 * booking is sent at once; otherwise each picture is compressed, uploaded, and the booking goes
 * out when the count of returned URLs equals the picture count. pictureList and picturePaths stay
 * aligned, with the add button at index 0 of pictureList, and three presenters attached in
 * initData are detached in onDestroy.
 */
package com.evlalio.jch.account.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.evlalio.jch.R;
import com.evlalio.jch.account.bean.PictureAddBean;
import com.evlalio.jch.account.bean.QueryAllCarBrandBean;
import com.evlalio.jch.account.bean.QueryCarModelBean;
import com.evlalio.jch.account.bean.QueryHotCarBrandBean;
import com.evlalio.jch.account.contract.AppointmentCheckContract;
import com.evlalio.jch.account.contract.CarBrandContract;
import com.evlalio.jch.account.contract.UserHeadImageContract;
import com.evlalio.jch.account.presenter.AppointmentCheckPresenter;
import com.evlalio.jch.account.presenter.CarBrandPresenter;
import com.evlalio.jch.account.presenter.UserHeadImagePresenter;
import com.evlalio.jch.adapter.PictureAddAdapter;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.base.BaseProgressActivity;
import com.evlalio.jch.util.DateUtil;
import com.evlalio.jch.util.ImageCachePath;
import com.evlalio.jch.util.PhoneUtils;
import com.evlalio.jch.util.SharedPrefUtil;
import com.evlalio.jch.util.ToastManager;
import com.evlalio.jch.util.ToastUtil;
import com.evlalio.jch.view.dialog.AddPhotoDialog;
import com.evlalio.jch.view.dialog.LoadingDialog;
import com.evlalio.jch.view.dialog.QueryCarModelDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * @description 预约检测: brand and model, date, time, phone, remark and up to 3 pictures for an
 * inspection at the enterprise of the "enterpriseId" extra; tv_nav_right submits.
 */
public class AppointmentCheckActivity extends BaseProgressActivity implements AppointmentCheckContract.View,
        CarBrandContract.View, UserHeadImageContract.View {
    @BindView(R.id.iv_nav_left)
    ImageView ivNavLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_nav_right)
    ImageView ivNavRight;
    @BindView(R.id.tv_nav_right)
    TextView tvNavRight;
    @BindView(R.id.tv_car_brand)
    TextView tvCarBrand;
    @BindView(R.id.cl_car_brand_info)
    ConstraintLayout clCarBrandInfo;
    @BindView(R.id.tv_car_mode)
    TextView tvCarMode;
    @BindView(R.id.tv_appointment_date)
    TextView tvAppointmentDate;
    @BindView(R.id.iv_appointment_date)
    ImageView ivAppointmentDate;
    @BindView(R.id.tv_appointment_time)
    TextView tvAppointmentTime;
    @BindView(R.id.cl_appointment_time_info)
    ConstraintLayout clAppointmentTimeInfo;
    @BindView(R.id.et_appointment_phone)
    EditText etAppointmentPhone;
    @BindView(R.id.et_feedback_context)
    EditText etFeedbackContext;
    @BindView(R.id.tv_text_length)
    TextView tvTextLength;
    @BindView(R.id.rv_feedback_pic)
    RecyclerView rvFeedbackPic;
    @BindView(R.id.tv_pic_add_num)
    TextView tvPicAddNum;
    @BindView(R.id.expand_text_view)
    ExpandableTextView expand_text_view;
    /**
     * Read from the intent once and passed to the booking call unchanged, so it is null if the
     * extra was absent.
     */
    private String enterpriseId;
    /**
     * Read once in initData and reused for the upload and booking calls.
     */
    private String token;
    private AppointmentCheckPresenter appointmentPresenter;
    private CarBrandPresenter carBrandPresenter;
    private UserHeadImagePresenter uploadPresenter;
    /**
     * Built once and reused; each model query result is shown through it.
     */
    private QueryCarModelDialog carModelDialog;
    /**
     * Rebuilt on every tap; the tv_sure handler reads this field after build returns.
     */
    private TimePickerView datePicker;
    private TimePickerView timePicker;
    /**
     * Adapter data: index 0 is the add-button entry (empty path, flag false); later entries are
     * chosen pictures with flag true.
     */
    private List<PictureAddBean> pictureList;
    private PictureAddAdapter pictureAdapter;
    /**
     * Paths of chosen pictures, in the same order as pictureList from index 1; its size drives the
     * 3-picture limit and the "可添加" count.
     */
    private ArrayList<String> picturePaths;
    /**
     * Filled in the order the upload callbacks arrive, which need not match picturePaths order.
     */
    private ArrayList<String> uploadedPictureUrls;
    /**
     * Created on the first upload and reused on later submits.
     */
    private LoadingDialog loadingDialog;
    //车辆品牌和型号
    private String carBrandName = "";
    /**
     * Reset to "" whenever a new brand comes back, so submit refuses until a model is picked
     * again.
     */
    private String carModelName = "";
    //预约的日期
    private String appointmentDate = "";
    //预约的时分
    private String appointmentHourMinute = "";
    /**
     * Date and time joined with one space at submit, e.g. appointmentDate "D" and
     * appointmentHourMinute "T" give "D T".
     */
    private String appointmentDateTime;
    private String phone;
    /**
     * Null until the remark text first changes, then the trimmed text; it is passed to the booking
     * call as it stands.
     */
    private String remark;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_appointment_check;
    }

    @Override
    protected void initData() {
        // Shows the content state at once; this screen has no initial load to wait for.
        showContent();
        ivNavLeft.setImageResource(R.drawable.icon_nav_back);
        ivNavRight.setVisibility(View.GONE);
        tvNavRight.setVisibility(View.VISIBLE);
        tvTitleName.setText("预约检测");
        tvNavRight.setText("提交");
        tvNavRight.setTextColor(getResources().getColor(R.color.colorMenuSelect));
        // Taken from the launching intent before any presenter call that needs it.
        enterpriseId = getIntent().getStringExtra("enterpriseId");
        token = SharedPrefUtil.getString(this, "token");
        // Each presenter is attached to this view here and detached in onDestroy.
        appointmentPresenter = new AppointmentCheckPresenter(ApiClient.getInstance());
        appointmentPresenter.attachView(this);
        carBrandPresenter = new CarBrandPresenter(ApiClient.getInstance());
        carBrandPresenter.attachView(this);
        uploadPresenter = new UserHeadImagePresenter(ApiClient.getInstance());
        uploadPresenter.attachView(this);
        // Created once; uploadPictures clears it at the start of each submit.
        uploadedPictureUrls = new ArrayList<>();

        carModelDialog = new QueryCarModelDialog();
        // Only the model name is kept; the series name and both ids are dropped, and the brand
        // stays as set by request 600.
        carModelDialog.setConfirmClickListener(new QueryCarModelDialog.QueryCarModelSelectListener() {
            @Override
            public void onConfirmClick(String carSeriesName, String carSeriesId, String modelName, String modelId) {
                carModelName = modelName;
                tvCarMode.setText(modelName);
                tvCarMode.setTextColor(getResources().getColor(R.color.colorInputText));
            }
        });

        //拍照或选择照片: the add button always stays at index 0 of pictureList.
        picturePaths = new ArrayList<>();
        rvFeedbackPic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        pictureList = new ArrayList<>();
        // The add-button placeholder that pins the add tile to position 0.
        pictureList.add(new PictureAddBean("", false));
        pictureAdapter = new PictureAddAdapter(R.layout.item_add_pic, pictureList);
        DividerItemDecoration decoration = new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.pic_add_divider));
        rvFeedbackPic.addItemDecoration(decoration);
        rvFeedbackPic.setAdapter(pictureAdapter);
        pictureAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_add_pic:
                        // Both camera and read-storage permission must be granted before the
                        // picture dialog opens; otherwise they are requested with code 10001 and
                        // nothing is added on this tap.
                        if (ContextCompat.checkSelfPermission(AppointmentCheckActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(AppointmentCheckActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            // With 3 paths already chosen the dialog is not opened and a limit
                            // toast is shown instead.
                            if (picturePaths.size() < 3) {
                                new AddPhotoDialog().show(AppointmentCheckActivity.this, "上传照片", picturePaths);
                            } else {
                                ToastUtil.showToast(AppointmentCheckActivity.this, "图片已达上限");
                            }
                        } else {
                            ActivityCompat.requestPermissions(AppointmentCheckActivity.this,
                                    new String[]{Manifest.permission.CAMERA
                                            , Manifest.permission.READ_EXTERNAL_STORAGE
                                            , Manifest.permission.WRITE_EXTERNAL_STORAGE
                                            , Manifest.permission_group.STORAGE}, 10001);
                        }
                        break;
                    case R.id.iv_pic_del:
                        // Adapter position p is picturePaths index p - 1.
                        pictureList.remove(position);
                        // Example: with two pictures, deleting at position 2 removes
                        // pictureList[2] and picturePaths[1], and the label goes from "可添加1张" to
                        // "可添加2张".
                        picturePaths.remove(position - 1);
                        tvPicAddNum.setText("可添加" + (3 - picturePaths.size()) + "张");
                        pictureAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void initViews() {
        ivNavLeft.setOnClickListener(this);
        tvNavRight.setOnClickListener(this);
        clCarBrandInfo.setOnClickListener(this);
        ivAppointmentDate.setOnClickListener(this);
        clAppointmentTimeInfo.setOnClickListener(this);
        // Recomputes the remark on every edit so the counter always shows the trimmed length, e.g.
        // "  ab " shows "2/200"; the 200 figure is only displayed, not enforced here.
        etFeedbackContext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                remark = etFeedbackContext.getText().toString().trim();
                tvTextLength.setText(remark.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 重建图片列表：保留添加按钮和已选图片，再追加一张新图片
     */
    public void resetAddPicture(List<PictureAddBean> pictureAddBeans, String facePath) {
        // Copies first because onActivityResult passes pictureList itself, which the clear() below
        // would otherwise empty before the loop reads it.
        ArrayList<PictureAddBean> mine = new ArrayList<>(pictureAddBeans);
        pictureList.clear();
        // Re-inserts the add button so it is again at index 0.
        pictureList.add(new PictureAddBean("", false));
        for (PictureAddBean picture : mine) {
            // Keeps only picture entries, dropping the old add-button entry so it is not
            // duplicated.
            if (picture.isDeleteFlag()) {
                pictureList.add(picture);
            }
        }
        pictureList.add(new PictureAddBean(facePath, true));
        // Appended in step with pictureList; no limit check happens here, the 3-picture cap is
        // applied when the add button is tapped.
        picturePaths.add(facePath);
        tvPicAddNum.setText("可添加" + (3 - picturePaths.size()) + "张");
        pictureAdapter.notifyDataSetChanged();
    }

    //选择多张图片
    public void resetAddPictureByList(List<PictureAddBean> pictureAddBeans, ArrayList<String> paths) {
        // Same copy as in resetAddPicture, since the passed list is usually pictureList itself.
        ArrayList<PictureAddBean> mine = new ArrayList<>(pictureAddBeans);
        pictureList.clear();
        pictureList.add(new PictureAddBean("", false));
        for (PictureAddBean picture : mine) {
            if (picture.isDeleteFlag()) {
                pictureList.add(picture);
            }
        }
        for (String path : paths) {
            // A path is skipped only if PictureAddBean's equals treats beans with the same path
            // and flag as equal; picturePaths is appended only when pictureList is, keeping both
            // aligned.
            if (!pictureList.contains(new PictureAddBean(path, true))) {
                pictureList.add(new PictureAddBean(path, true));
                picturePaths.add(path);
            }
        }
        tvPicAddNum.setText("可添加" + (3 - picturePaths.size()) + "张");
        pictureAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera result: on OK the shot at AddPhotoDialog.cameraImageUri is sent to cropping; on
        // cancel that file is deleted.
        if (requestCode == AddPhotoDialog.REQUEST_CAMERA) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    try {
                        AddPhotoDialog.cropImage(this, AddPhotoDialog.cameraImageUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case Activity.RESULT_CANCELED://删除掉拍照时生成的文件
                    AddPhotoDialog.deleteImageUri(this, AddPhotoDialog.cameraImageUri);
                    break;
                default:
                    break;
            }
        } else if (requestCode == AddPhotoDialog.REQUEST_CROP) {
            if (resultCode == RESULT_OK) {
                try {
                    Uri uri = AddPhotoDialog.cropImageUri;
                    Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                    if (cursor.moveToFirst()) {
                        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                        cursor.close();
                        resetAddPicture(pictureList, path);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == AddPhotoDialog.REQUEST_ALBUM) {
            if (resultCode == RESULT_OK) {
                resetAddPictureByList(pictureList, data.getStringArrayListExtra("select_result"));
            }
        } else if (requestCode == 600) {
            if (resultCode == RESULT_OK) {
                carBrandName = data.getStringExtra("selectCar");
                tvCarBrand.setText(carBrandName);
                tvCarBrand.setTextColor(getResources().getColor(R.color.colorInputText));
                carModelName = "";
                tvCarMode.setText("");
                carBrandPresenter.getCarModelRequestOperation(data.getStringExtra("brandId"));
            }
        }
    }

    private void showDatePicker() {
        // Dates can be picked from today up to one calendar month ahead.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar.add clamps the day, so from day 31 the end lands on the last day of a shorter
        // next month.
        endDate.add(Calendar.MONTH, 1);
        datePicker = new TimePickerBuilder(this,
                new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The selected date is formatted by DateUtil.getNowYMD and kept as the
                        // text sent later.
                        appointmentDate = DateUtil.getNowYMD(date);
                        tvAppointmentDate.setTextColor(getResources().getColor(R.color.colorInputText));
                        tvAppointmentDate.setText(appointmentDate);
                    }
                }).setLayoutRes(R.layout.dialog_date_select, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // The custom layout's tv_sure button confirms: returnData fires onTimeSelect, then
                // the picker is dismissed.
                final TextView tvSubmit = v.findViewById(R.id.tv_sure);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // datePicker is already assigned here, because this runs on a click after
                        // build() has returned.
                        datePicker.returnData();
                        datePicker.dismiss();
                    }
                });
            }
        })
                .setContentTextSize(23)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(2.0f)
                .setTextXOffset(40, 0, -40, 0, 0, 0)
                .isCenterLabel(false)
                .setTextColorCenter(0xFF383838)
                .setDividerColor(0xFFCDCDCD)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        datePicker.show();
    }

    /**
     * Same dialog as showDatePicker but with hour and minute wheels only and no range limit.
     */
    private void showTimePicker() {
        timePicker = new TimePickerBuilder(this,
                new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Kept as DateUtil.getNowHourMinute's text and joined with the date at
                        // submit.
                        appointmentHourMinute = DateUtil.getNowHourMinute(date);
                        tvAppointmentTime.setTextColor(getResources().getColor(R.color.colorInputText));
                        tvAppointmentTime.setText(appointmentHourMinute);
                    }
                }).setLayoutRes(R.layout.dialog_date_select, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = v.findViewById(R.id.tv_sure);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        timePicker.returnData();
                        timePicker.dismiss();
                    }
                });
            }
        })
                .setContentTextSize(23)
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(2.0f)
                .setTextXOffset(0, 0, 0, 40, -40, 0)
                .isCenterLabel(false)
                .setTextColorCenter(0xFF383838)
                .setDividerColor(0xFFCDCDCD)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        timePicker.show();
    }

    /**
     * Compresses each picture and uploads it; the booking is sent once every URL is back.
     */
    private void uploadPictures() {
        // Cleared so the count in updateUserHeadImageSuccess starts from zero for this submit.
        uploadedPictureUrls.clear();
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
        }
        loadingDialog.show(this);
        // Starts one asynchronous compression per path; each success starts its own upload, so
        // several uploads can be in flight.
        for (String path : picturePaths) {
            Luban.with(this)
                    .load(new File(path))
                    .ignoreBy(500)
                    .setTargetDir(ImageCachePath.getPath())
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            // Empty paths and GIFs (in any letter case) skip compression.
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            // Each file goes through the upload presenter; the result arrives in
                            // updateUserHeadImageSuccess or updateUserHeadImageFail.
                            uploadPresenter.updateUserHeadImageRequestOperation(token, file.getAbsolutePath());
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // When a compression fails that picture never uploads, so the URL
                            // count never reaches picturePaths.size() and the booking is not sent
                            // on this submit.
                            loadingDialog.cancel();
                        }
                    }).launch();
        }
    }

    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
            case R.id.cl_car_brand_info:
                // Request code 600 is the one matched in onActivityResult for the brand result.
                startActivityForResult(new Intent(this, SelectCarActivity.class), 600);
                break;
            case R.id.iv_appointment_date:
                showDatePicker();
                break;
            case R.id.cl_appointment_time_info:
                showTimePicker();
                break;
            case R.id.tv_nav_right:
                //提交预约
                phone = etAppointmentPhone.getText().toString().trim();
                if (TextUtils.isEmpty(carBrandName)) {
                    ToastUtil.showToast(this, "请选择车辆品牌");
                    return;
                }
                if (TextUtils.isEmpty(carModelName)) {
                    ToastUtil.showToast(this, "请选择车辆型号");
                    return;
                }
                if (TextUtils.isEmpty(appointmentDate)) {
                    ToastUtil.showToast(this, "请选择预约日期");
                    return;
                }
                if (TextUtils.isEmpty(appointmentHourMinute)) {
                    ToastUtil.showToast(this, "请选择预约时间");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast(this, "手机号不能为空");
                    return;
                }
                // The format check runs only after the empty check, so an empty phone gets the
                // emptiness message.
                if (!PhoneUtils.isMobileNO(phone)) {
                    ToastUtil.showToast(this, "请输入有效的手机号");
                    return;
                }
                appointmentDateTime = appointmentDate + " " + appointmentHourMinute;
                // Without pictures the booking is sent at once with an empty list instead of null.
                if (picturePaths.isEmpty()) {
                    appointmentPresenter.getAppointmentCheckRequestOperation(token, enterpriseId, carBrandName,
                            carModelName, appointmentDateTime, phone, remark, new ArrayList<String>());
                } else {
                    uploadPictures();
                }
                break;
            default:
                break;
        }
    }

    //-----------------------------------回调方法--------------------------------------
    @Override
    public void updateUserHeadImageSuccess(String url) {
        // Example: with 3 pictures the third returned URL makes the counts match, closes the
        // dialog and sends the booking with all URLs.
        uploadedPictureUrls.add(url);
        if (uploadedPictureUrls.size() == picturePaths.size()) {
            loadingDialog.cancel();
            appointmentPresenter.getAppointmentCheckRequestOperation(token, enterpriseId, carBrandName,
                    carModelName, appointmentDateTime, phone, remark, uploadedPictureUrls);
        }
    }

    @Override
    public void updateUserHeadImageFail(String msg) {
        // One failed upload closes the dialog and shows the message; uploads already started still
        // run.
        loadingDialog.cancel();
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void getCarModelBrandSuccess(List<QueryCarModelBean.DataBean> data) {
        // Opens the model dialog with the models of the brand just chosen; the confirm listener
        // set in initData takes the pick.
        carModelDialog.show(this, data);
    }

    /**
     * Left empty, as the brand is picked in SelectCarActivity, not here.
     */
    @Override
    public void getAllCarBrandSuccess(List<QueryAllCarBrandBean.DataBean> data) {

    }

    @Override
    public void getHotCarBrandSuccess(List<QueryHotCarBrandBean.DataBean> data) {

    }

    @Override
    public void appointmentCheckSuccess() {
        // On success a tip is shown and the screen closes.
        ToastManager.getInstance().getTipsToast("预约成功").show();
        finish();
    }

    @Override
    public void tokenExpire() {
        // Delegates to BaseProgressActivity.onTokenExpired.
        super.onTokenExpired();
    }

    @Override
    public void getMsgFail(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches each of the three presenters attached in initData, checking for null first.
        if (appointmentPresenter != null) {
            appointmentPresenter.detachView();
        }
        if (carBrandPresenter != null) {
            carBrandPresenter.detachView();
        }
        if (uploadPresenter != null) {
            uploadPresenter.detachView();
        }
    }
}
