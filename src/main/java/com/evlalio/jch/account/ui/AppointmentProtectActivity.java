/*
 * Lets the user book a maintenance appointment at the enterprise whose id arrives in the launching
 * intent. It loads the user's cars into a looping carousel and the enterprise's service categories
 * into a checkable grid, then collects a date, a time, a phone number, a remark and up to three
 * photos. Four presenters are created and attached in initData and detached in onDestroy, and
 * their callbacks land in this activity's view methods. On submit the form is checked in a fixed
 * order, then the booking is sent at once or after every photo is compressed and uploaded. Success
 * shows a dialog that opens the order's detail screen.
 */
package com.evlalio.jch.account.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.orhanobut.logger.Logger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;
import com.evlalio.jch.R;
import com.evlalio.jch.account.bean.PictureAddBean;
import com.evlalio.jch.account.bean.QueryEnterpriseCategoryBean;
import com.evlalio.jch.account.bean.QueryUserCarBean;
import com.evlalio.jch.account.contract.AppointmentProtectContract;
import com.evlalio.jch.account.contract.EnterpriseCategoryContract;
import com.evlalio.jch.account.contract.UserCarContract;
import com.evlalio.jch.account.contract.UserHeadImageContract;
import com.evlalio.jch.account.presenter.AppointmentProtectPresenter;
import com.evlalio.jch.account.presenter.EnterpriseCategoryPresenter;
import com.evlalio.jch.account.presenter.UserCarPresenter;
import com.evlalio.jch.account.presenter.UserHeadImagePresenter;
import com.evlalio.jch.adapter.CarAppointmentAdapter;
import com.evlalio.jch.adapter.EnterpriseCategoryAdapter;
import com.evlalio.jch.adapter.PictureAddAdapter;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.base.BaseProgressActivity;
import com.evlalio.jch.util.DateUtil;
import com.evlalio.jch.util.DensityUtils;
import com.evlalio.jch.util.GridDividerDecoration;
import com.evlalio.jch.util.ImageCachePath;
import com.evlalio.jch.util.PhoneUtils;
import com.evlalio.jch.util.SharedPrefUtil;
import com.evlalio.jch.util.ToastUtil;
import com.evlalio.jch.view.dialog.AddPhotoDialog;
import com.evlalio.jch.view.dialog.AppointmentSuccessDialog;
import com.evlalio.jch.view.dialog.LoadingDialog;
import com.evlalio.jch.view.dialog.NoCarInfoErrorDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * @description 预约维保
 */
public class AppointmentProtectActivity extends BaseProgressActivity implements AppointmentProtectContract.View
        , UserCarContract.View, EnterpriseCategoryContract.View, UserHeadImageContract.View, DiscreteScrollView.OnItemChangedListener {
    @BindView(R.id.iv_nav_left)
    ImageView ivNavLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_nav_right)
    ImageView ivNavRight;
    @BindView(R.id.tv_nav_right)
    TextView tvNavRight;
    /**
     * Submit button; its click is dispatched to the bt_book_right_now case of onSingleClick, which
     * validates the form before any request is sent.
     */
    @BindView(R.id.bt_book_right_now)
    Button btBookRightNow;
    //车
    @BindView(R.id.dsv_car)
    DiscreteScrollView dsvCar;
    //服务项目
    @BindView(R.id.rv_service_category)
    RecyclerView rvServiceCategory;
    //预约日期
    @BindView(R.id.iv_appointment_date)
    ImageView ivAppointmentDate;
    /**
     * The whole time row, not just an icon, opens the hour-and-minute picker.
     */
    @BindView(R.id.cl_appointment_time_info)
    ConstraintLayout clAppointmentTimeInfo;
    @BindView(R.id.tv_appointment_date)
    TextView tvAppointmentDate;
    @BindView(R.id.tv_appointment_time)
    TextView tvAppointmentTime;
    @BindView(R.id.et_appointment_phone)
    EditText etAppointmentPhone;
    @BindView(R.id.et_feedback_context)
    EditText etFeedbackContext;
    /**
     * Shows the trimmed remark length against 200, updated on every edit of the remark field.
     */
    @BindView(R.id.tv_text_length)
    TextView tvTextLength;
    @BindView(R.id.rv_feedback_pic)
    RecyclerView rvFeedbackPic;
    /**
     * Shows how many more photos may be added, computed as 3 minus the number of chosen paths.
     */
    @BindView(R.id.tv_pic_add_num)
    TextView tvPicAddNum;
    /**
     * Read from the "enterpriseId" intent extra; used for the category request and the booking,
     * and forwarded to the detection screen.
     */
    private String enterpriseId;
    private UserCarPresenter userCarPresenter;
    private EnterpriseCategoryPresenter enterpriseCategoryPresenter;
    private AppointmentProtectPresenter appointmentPresenter;
    /**
     * Read from shared preferences under "token" and sent with the car, upload and booking
     * requests.
     */
    private String token;
    /**
     * Backing list shared by reference with carAdapter, so clearing or refilling it and then
     * notifying redraws the carousel; its indices are data-set positions, not carousel positions.
     */
    private List<QueryUserCarBean.DataBean> carList;
    private CarAppointmentAdapter carAdapter;
    /**
     * Wraps carAdapter so the carousel loops; its adapter positions must be mapped through
     * getRealPosition before indexing carList.
     */
    private InfiniteScrollAdapter<BaseViewHolder> carScrollAdapter;
    /**
     * Backing list of the category grid; each bean's check flag is toggled in place by taps and
     * read back on submit.
     */
    private List<QueryEnterpriseCategoryBean.DataBean> categoryList;
    private EnterpriseCategoryAdapter categoryAdapter;
    /**
     * Rebuilt from the check flags on each submit; its first entry's name is shown in the success
     * dialog.
     */
    private ArrayList<QueryEnterpriseCategoryBean.DataBean> selectedCategories;
    private TimePickerView datePicker;
    private TimePickerView timePicker;
    private UserHeadImagePresenter uploadPresenter;
    /**
     * Rows of the photo strip: index 0 is always the add button (empty path, delete flag false),
     * followed by chosen photos with the delete flag set.
     */
    private List<PictureAddBean> pictureList;
    private PictureAddAdapter pictureAdapter;
    /**
     * Paths of the chosen photos, in the same order as pictureList rows 1 onward, so row p
     * corresponds to index p - 1; the add handler refuses to open the chooser once it holds 3.
     */
    private ArrayList<String> picturePaths;
    /**
     * URLs returned by uploads, cleared at the start of each upload run; the booking is sent once
     * its size equals the number of chosen paths.
     */
    private ArrayList<String> uploadedPictureUrls;
    private LoadingDialog loadingDialog;
    private NoCarInfoErrorDialog bindCarDialog;
    /**
     * Empty means no car is selected; submit checks this and shows the bind-car dialog instead of
     * booking.
     */
    private String selectedVehicleId = "";
    //最终预约时间
    private String appointmentDateTime;
    //预约的日期
    private String appointmentDate = "";
    //预约的时分
    private String appointmentHourMinute = "";
    /**
     * Captured from the phone field at submit time, not while typing.
     */
    private String phone;
    /**
     * Updated to the trimmed field text on every edit; stays null if the user never types, and is
     * passed to the booking as is.
     */
    private String remark;
    private AppointmentSuccessDialog appointmentSuccessDialog;
    /**
     * Plate of the car the carousel last reported as current; shown in the success dialog.
     */
    private String licensePlate;
    /**
     * Kept so onDestroy can unsubscribe the photo stream started by uploadPictures.
     */
    private Subscription subscription;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_appointment_protect;
    }

    @Override
    protected void initData() {
        showContent();
        ivNavLeft.setImageResource(R.drawable.icon_nav_back);
        ivNavRight.setVisibility(View.GONE);
        tvNavRight.setVisibility(View.VISIBLE);
        tvTitleName.setText("预约维保");
        tvNavRight.setText("预约检测");
        // getStringExtra yields null when the extra is absent, and that value is passed on
        // unchanged to the requests.
        enterpriseId = getIntent().getStringExtra("enterpriseId");
        tvNavRight.setTextColor(getResources().getColor(R.color.colorMenuSelect));
        userCarPresenter = new UserCarPresenter(ApiClient.getInstance());
        userCarPresenter.attachView(this);
        enterpriseCategoryPresenter = new EnterpriseCategoryPresenter(ApiClient.getInstance());
        enterpriseCategoryPresenter.attachView(this);
        appointmentPresenter = new AppointmentProtectPresenter(ApiClient.getInstance());
        appointmentPresenter.attachView(this);
        uploadPresenter = new UserHeadImagePresenter(ApiClient.getInstance());
        uploadPresenter.attachView(this);

        //获取维保项目信息
        enterpriseCategoryPresenter.getEnterpriseCategoryRequestOperation(enterpriseId);
        //获取用户车辆
        token = SharedPrefUtil.getString(this, "token");
        // The result arrives in getUserCarSuccess, which fills carList and selects the first car.
        userCarPresenter.getUserCarRequestOperation(token);
        carList = new ArrayList<>();
        categoryList = new ArrayList<>();
        selectedCategories = new ArrayList<>();
        uploadedPictureUrls = new ArrayList<>();

        // Categories are laid out three per row, with 15dp spacing converted to pixels for the
        // divider decoration.
        GridLayoutManager gridManager = new GridLayoutManager(this, 3);
        gridManager.setSmoothScrollbarEnabled(true);
        gridManager.setAutoMeasureEnabled(true);
        rvServiceCategory.setLayoutManager(gridManager);
        GridDividerDecoration gridDecoration = new GridDividerDecoration(DensityUtils.dip2px(this, 15.0f));
        rvServiceCategory.addItemDecoration(gridDecoration);
        categoryAdapter = new EnterpriseCategoryAdapter(R.layout.item_category, categoryList);
        rvServiceCategory.setAdapter(categoryAdapter);

        carAdapter = new CarAppointmentAdapter(R.layout.item_car_repair_comment, carList);
        // Tapping a car's info text opens its detail screen with request code 400;
        // onActivityResult reloads the car list when that screen returns RESULT_OK.
        carAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_car_info:
                        try {
                            // The click position is mapped through the looping wrapper to a
                            // carList index; any failure here, such as an index out of range, is
                            // caught and only printed.
                            int positionInDataSet = carScrollAdapter.getRealPosition(position);
                            Logger.d("positionInDataSet=" + positionInDataSet);
                            String carId = carList.get(positionInDataSet).getVehicleId();
                            Intent intent = new Intent(AppointmentProtectActivity.this, CarDetailActivity.class);
                            intent.putExtra("carId", carId);
                            startActivityForResult(intent, 400);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // The carousel reports selection changes to onCurrentItemChanged; the wrapper is built
        // before setAdapter so the looping adapter is the one displayed.
        dsvCar.setOrientation(DSVOrientation.HORIZONTAL);
        dsvCar.addOnItemChangedListener(this);
        carScrollAdapter = InfiniteScrollAdapter.wrap(carAdapter);
        dsvCar.setAdapter(carScrollAdapter);
        // Swipes animate over 250 ms and items away from the centre shrink to 90 percent.
        dsvCar.setItemTransitionTimeMillis(250);
        dsvCar.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.9f).build());
        //拍照或选择照片
        picturePaths = new ArrayList<>();
        LinearLayoutManager linearManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvFeedbackPic.setLayoutManager(linearManager);
        pictureList = new ArrayList<>();
        // Seeds the add button row; both rebuild methods re-add it first, which keeps it at index
        // 0.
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
                        Logger.d("添加事件");
                        // The chooser opens only when camera and read-storage permissions are both
                        // granted; otherwise camera, read and write permissions are requested
                        // together with code 10001 and this tap does nothing more, so the user
                        // taps again after granting.
                        if (ContextCompat.checkSelfPermission(AppointmentProtectActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(AppointmentProtectActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            // The dialog receives picturePaths itself; at 3 paths a limit toast is
                            // shown instead.
                            if (picturePaths.size() < 3) {
                                new AddPhotoDialog().show(AppointmentProtectActivity.this, "上传照片", picturePaths);
                            } else {
                                ToastUtil.showToast(AppointmentProtectActivity.this, "图片已达上限");
                            }
                        } else {
                            ActivityCompat.requestPermissions(AppointmentProtectActivity.this,
                                    new String[]{Manifest.permission.CAMERA
                                            , Manifest.permission.READ_EXTERNAL_STORAGE
                                            , Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10001);
                        }
                        break;
                    case R.id.iv_pic_del:
                        Logger.d("删除事件position=" + position);
                        // Row positions count the add button, so the matching path sits one index
                        // lower; for example deleting row 2 removes pictureList[2] and
                        // picturePaths[1], keeping both lists aligned.
                        pictureList.remove(position);
                        picturePaths.remove(position - 1);
                        // With one path left after a delete the label reads 2 more photos.
                        tvPicAddNum.setText("可添加" + (3 - picturePaths.size()) + "张");
                        pictureAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        });

        // Any child click in a category cell flips that bean's check flag, and the full refresh
        // redraws its checked state.
        categoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                boolean isCheck = !categoryList.get(position).isCheck();
                categoryList.get(position).setCheck(isCheck);
                categoryAdapter.notifyDataSetChanged();
            }
        });


        // 无车辆信息弹窗
        bindCarDialog = new NoCarInfoErrorDialog();
        // Confirming opens the bind-car screen and finishes this one, so the user does not come
        // back to a form without a car.
        bindCarDialog.setConfirmClickListener(new NoCarInfoErrorDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                // 绑定车辆
                Intent intent = new Intent(AppointmentProtectActivity.this, CarBindActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // 预约成功提示弹窗
        appointmentSuccessDialog = new AppointmentSuccessDialog();
        // Confirming opens the booked order's detail by its id and finishes this screen so the
        // form cannot be resubmitted from the back stack.
        appointmentSuccessDialog.setConfirmClickListener(new AppointmentSuccessDialog.AppointmentConfirmListener() {
            @Override
            public void onConfirmClick(String orderId) {
                Intent intent = new Intent(AppointmentProtectActivity.this, AppointmentDetailActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * 重建图片列表：保留添加按钮和已选图片，再追加一张新图片
     */
    public void resetAddPicture(List<PictureAddBean> pictureAddBeans, String facePath) {
        ArrayList<PictureAddBean> mine = new ArrayList<>();
        mine.addAll(pictureAddBeans);

        pictureList.clear();
        //设定添加按钮
        pictureList.add(new PictureAddBean("", false));
        for (PictureAddBean picture : mine) {
            if (picture.isDeleteFlag()) {
                pictureList.add(picture);
            }
        }
        pictureList.add(new PictureAddBean(facePath, true));
        picturePaths.add(facePath);
        //显示还可以添加几张图片
        tvPicAddNum.setText("可添加" + (3 - picturePaths.size()) + "张");
        // Four rows means the add button plus three photos; this is only logged, the limit itself
        // is applied in the add handler.
        if (pictureList.size() >= 4) {
            Logger.d("图片上限");
        }
        pictureAdapter.notifyDataSetChanged();
    }

    //选择多张图片
    public void resetAddPictureByList(List<PictureAddBean> pictureAddBeans, ArrayList<String> paths) {
        ArrayList<PictureAddBean> mine = new ArrayList<>();
        mine.addAll(pictureAddBeans);
        pictureList.clear();
        //设定添加按钮
        pictureList.add(new PictureAddBean("", false));
        for (PictureAddBean picture : mine) {
            if (picture.isDeleteFlag()) {
                pictureList.add(picture);
            }
        }
        for (String path : paths) {
            if (!pictureList.contains(new PictureAddBean(path, true))) {
                pictureList.add(new PictureAddBean(path, true));
                picturePaths.add(path);
            } else {
                Logger.e("已包含...path=" + path);
            }
        }
        //显示还可以添加几张图片
        tvPicAddNum.setText("可添加" + (3 - picturePaths.size()) + "张");
        if (pictureList.size() >= 4) {
            Logger.d("图片上限");
        }
        pictureAdapter.notifyDataSetChanged();
    }


    /**
     * Routes four kinds of results: camera capture, crop, album selection and return from the car
     * detail screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AddPhotoDialog.REQUEST_CAMERA) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    try {
                        // A captured photo is not added directly; it is sent to cropping first and
                        // arrives later under REQUEST_CROP.
                        AddPhotoDialog.cropImage(AppointmentProtectActivity.this, AddPhotoDialog.cameraImageUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case Activity.RESULT_CANCELED://删除掉拍照时生成的文件
                    // On cancel the file created for the camera capture is deleted so no empty
                    // image is left behind.
                    AddPhotoDialog.deleteImageUri(AppointmentProtectActivity.this, AddPhotoDialog.cameraImageUri);
                    break;
                default:
                    break;
            }
        } else if (requestCode == AddPhotoDialog.REQUEST_CROP) {
            if (resultCode == RESULT_OK) {
                try {
                    // The crop output URI is queried and its DATA column read as a file path; only
                    // the first row is used, nothing is added when the cursor is empty, and any
                    // exception, including a null cursor, is caught and printed.
                    Uri uri = AddPhotoDialog.cropImageUri;
                    Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                    String path = null;
                    if (cursor.moveToFirst()) {
                        path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                        Logger.d("path=" + path);
                        resetAddPicture(pictureList, path);
                    }
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == AddPhotoDialog.REQUEST_ALBUM) {
            if (resultCode == RESULT_OK) {
                // The album screen returns its chosen paths under "select_result".
                resetAddPictureByList(pictureList, data.getStringArrayListExtra("select_result"));
            }
        } else if (requestCode == 400 && resultCode == Activity.RESULT_OK) {
            // Reloading the cars after the detail screen reports a change resets the selection to
            // the first car in getUserCarSuccess.
            userCarPresenter.getUserCarRequestOperation(token);
        }
    }

    @Override
    protected void initViews() {
        ivNavLeft.setOnClickListener(this);
        tvNavRight.setOnClickListener(this);
        btBookRightNow.setOnClickListener(this);
        ivAppointmentDate.setOnClickListener(this);
        clAppointmentTimeInfo.setOnClickListener(this);
        //监听输入
        etFeedbackContext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter is recomputed from the whole trimmed text, so leading and trailing
                // spaces are not counted; for example "  ab " shows 2/200. The 200 is displayed
                // only and not enforced here.
                remark = etFeedbackContext.getText().toString().trim();
                tvTextLength.setText(remark.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void showDatePicker() {
        //时间选择器
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.MONTH, 1);

        // A new picker is built on each tap, showing only year, month and day and limited from
        // today through the same day next month; a pick is formatted by DateUtil.getNowYMD into
        // appointmentDate.
        datePicker = new TimePickerBuilder(this,
                new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        appointmentDate = DateUtil.getNowYMD(date);
                        tvAppointmentDate.setTextColor(getResources().getColor(R.color.colorInputText));
                        tvAppointmentDate.setText(appointmentDate);
                    }
                }).setLayoutRes(R.layout.dialog_date_select, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // The custom layout's confirm button must call returnData, which fires
                // onTimeSelect with the wheel values, before dismissing; dismissing alone would
                // discard the pick.
                final TextView tvSubmit = v.findViewById(R.id.tv_sure);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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
     * Built like the date picker but showing only hour and minute with no range limit; a pick is
     * formatted into appointmentHourMinute.
     */
    private void showTimePicker() {
        //时间选择器
        timePicker = new TimePickerBuilder(this,
                new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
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
                        // returnData delivers the hour and minute to onTimeSelect before the
                        // dialog is dismissed.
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
     * An upload failure closes the loading dialog and shows the message; the booking is not sent,
     * and URLs already received stay until the next upload run clears them.
     */
    @Override
    public void updateUserHeadImageFail(String msg) {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        ToastUtil.showToast(AppointmentProtectActivity.this, msg);
    }

    /**
     * Each success appends one URL in arrival order; the booking is sent only when the count
     * matches picturePaths, for example after the second callback when two photos were chosen,
     * carrying all collected URLs.
     */
    @Override
    public void updateUserHeadImageSuccess(String url) {
        Logger.e("文件上传成功url=" + url);
        uploadedPictureUrls.add(url);
        if (uploadedPictureUrls.size() == picturePaths.size()) {
            //上传完成，关闭动画
            loadingDialog.cancel();
            appointmentPresenter.getAppointmentProtectRequestOperation(token, enterpriseId, selectedVehicleId
                    , appointmentDateTime, phone, remark, uploadedPictureUrls, selectedCategories);
        }
    }

    /**
     * Clears earlier URLs, shows a loading dialog created once and reused, then emits each path on
     * the io scheduler; each path is compressed and uploaded independently. The completion action
     * is empty because finishing is judged by the URL count in updateUserHeadImageSuccess.
     */
    private void uploadPictures(List<String> pics) {
        uploadedPictureUrls.clear();
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
        }
        loadingDialog.show(AppointmentProtectActivity.this);
        Observable<String> paths = Observable.from(pics);
        paths = paths.subscribeOn(Schedulers.io());
        paths = paths.observeOn(Schedulers.io());
        subscription = paths.subscribe(new Action1<String>() {
            @Override
            public void call(String path) {
                Logger.d("path=" + path);
                compressAndUpload(path);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        }, new Action0() {
            @Override
            public void call() {

            }
        });

    }

    /**
     * Compresses one photo with Luban into the image cache directory, leaving files under the 500
     * ignoreBy threshold uncompressed, and hands the resulting file to the upload presenter.
     */
    private void compressAndUpload(String path) {
        Luban.with(this)
                .load(new File(path))
                .ignoreBy(500)
                .setTargetDir(ImageCachePath.getPath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and .gif files are kept out of compression.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {     //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressed file's absolute path is uploaded with the token; the
                        // outcome arrives in updateUserHeadImageSuccess or
                        // updateUserHeadImageFail.
                        uploadPresenter.updateUserHeadImageRequestOperation(token, file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure closes the loading dialog and no upload is made
                        // for that photo, so the URL count never reaches the path count and the
                        // booking is not sent.
                        e.printStackTrace();
                        if (loadingDialog != null) {
                            loadingDialog.cancel();
                        }
                    }
                }).launch();
    }

    /**
     * Dispatches clicks on the views registered in initViews.
     */
    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
            case R.id.iv_appointment_date:
                showDatePicker();
                break;
            case R.id.cl_appointment_time_info:
                showTimePicker();
                break;
            case R.id.tv_nav_right:
                // 跳转至预约检测页面
                Intent intent = new Intent(this, AppointmentCheckActivity.class);
                intent.putExtra("enterpriseId", enterpriseId);
                startActivity(intent);
                break;
            case R.id.bt_book_right_now:
                //立即预约
                phone = etAppointmentPhone.getText().toString().trim();
                //选中的服务项目
                selectedCategories.clear();
                // The selection is rebuilt from the check flags on every submit, so unchecking a
                // category before resubmitting drops it.
                for (QueryEnterpriseCategoryBean.DataBean checked : categoryList) {
                    if (checked.isCheck()) {
                        selectedCategories.add(checked);
                    }
                }
                // Checks run in order: category, date, time, phone present, phone format, car; the
                // first failure shows a toast and stops, except a missing car, which shows the
                // bind-car dialog.
                if (selectedCategories.isEmpty()) {
                    ToastUtil.showToast(AppointmentProtectActivity.this, "至少选择一项服务项目");
                    return;
                }
                if (TextUtils.isEmpty(appointmentDate)) {
                    ToastUtil.showToast(AppointmentProtectActivity.this, "请选择预约日期");
                    return;
                }
                if (TextUtils.isEmpty(appointmentHourMinute)) {
                    ToastUtil.showToast(AppointmentProtectActivity.this, "请选择预约时间");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast(AppointmentProtectActivity.this, "手机号不能为空");
                    return;
                }
                if (!PhoneUtils.isMobileNO(phone)) {
                    ToastUtil.showToast(AppointmentProtectActivity.this, "请输入有效的手机号");
                    return;
                }
                if (TextUtils.isEmpty(selectedVehicleId)) {
                    bindCarDialog.show(AppointmentProtectActivity.this);
                    return;
                }

                // The booking time is the date text, a space and the hour-minute text, each in the
                // format DateUtil produced.
                appointmentDateTime = appointmentDate + " " + appointmentHourMinute;

                // Without photos the booking is sent at once with an empty URL list; with photos
                // it is sent later from updateUserHeadImageSuccess after every upload has
                // returned.
                if (picturePaths.isEmpty()) {
                    //提交预约
                    appointmentPresenter.getAppointmentProtectRequestOperation(token, enterpriseId, selectedVehicleId
                            , appointmentDateTime, phone, remark, new ArrayList<String>(), selectedCategories);
                } else {
                    //上传图片
                    uploadPictures(picturePaths);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int position) {
        // Carousel positions loop, so the position is mapped to a carList index before the
        // selected car's id and plate are recorded.
        int positionInDataSet = carScrollAdapter.getRealPosition(position);
        selectedVehicleId = carList.get(positionInDataSet).getVehicleId();
        licensePlate = carList.get(positionInDataSet).getVehicleLicensePlate();
        Logger.d("current pos=" + positionInDataSet + ",vehicleId=" + selectedVehicleId);
    }

    //-----------------------------------回调方法--------------------------------------
    @Override
    public void getMsgFail(String msg) {
        // Shared failure callback of the presenters; it only shows the message.
        ToastUtil.showToast(AppointmentProtectActivity.this, msg);
    }

    @Override
    public void getUserCarSuccess(List<QueryUserCarBean.DataBean> userCarList) {
        carList.clear();
        // An empty result empties the carousel, drops the selected car and prompts the user to
        // bind a car.
        if (userCarList.isEmpty()) {
            selectedVehicleId = "";
            carAdapter.notifyDataSetChanged();
            //弹窗
            bindCarDialog.show(AppointmentProtectActivity.this);
        } else {
            // The first car becomes the selection immediately; licensePlate is set only when the
            // carousel reports a current item.
            carList.addAll(userCarList);
            selectedVehicleId = carList.get(0).getVehicleId();
            carAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError() {
        // Closes the loading dialog if one was ever created, so an error during upload or booking
        // does not leave it spinning.
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    @Override
    public void complete() {

    }

    @Override
    public void getEnterpriseCategorySuccess(List<QueryEnterpriseCategoryBean.DataBean> categoryBeans) {
        // Replaces the grid contents; each bean's check flag is shown as received.
        categoryList.clear();
        categoryList.addAll(categoryBeans);
        categoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void appointmentProtectSuccess(String orderId) {
        // selectedCategories is non-empty here because submit refuses to send with no category
        // checked.
        appointmentSuccessDialog.show(AppointmentProtectActivity.this, licensePlate
                , selectedCategories.get(0).getCatName(), orderId);
    }

    @Override
    public void tokenExpire() {
        // Token expiry is handed to the base class's onTokenExpired.
        super.onTokenExpired();
    }

    @Override
    protected void onDestroy() {
        // Detaches every presenter that was created and stops the photo stream so their callbacks
        // no longer reach this destroyed screen.
        super.onDestroy();
        if (enterpriseCategoryPresenter != null) {
            enterpriseCategoryPresenter.detachView();
        }
        if (userCarPresenter != null) {
            userCarPresenter.detachView();
        }
        if (appointmentPresenter != null) {
            appointmentPresenter.detachView();
        }
        if (uploadPresenter != null) {
            uploadPresenter.detachView();
        }
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
