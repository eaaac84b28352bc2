/*
 * Lets the user score a repair, identified by vehicleFixId from the intent, on five ratings, write
 * a text, attach photos and submit it all through EvaluatePresenter. Photos arrive from
 * AddPhotoDialog as camera or album results and are tracked in two lists. pictureList feeds the
 * horizontal adapter with a head entry at index 0, and pathList holds the same pictures' file
 * paths one index lower. With no photos the review is sent at once. Otherwise each path is
 * compressed with Luban and uploaded through UserHeadImagePresenter, and
 * updateUserHeadImageSuccess sends the review once the number of urls matches pathList. Both
 * success and failure of the review open a repair-comment screen and finish this one.
 */
package com.evlalio.jch.account.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlalio.jch.R;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.account.contract.EvaluateContract;
import com.evlalio.jch.account.contract.UserHeadImageContract;
import com.evlalio.jch.account.bean.EvaluateBean;
import com.evlalio.jch.account.bean.PictureAddBean;
import com.evlalio.jch.account.presenter.EvaluatePresenter;
import com.evlalio.jch.account.presenter.UserHeadImagePresenter;
import com.evlalio.jch.adapter.PictureAddAdapter;
import com.evlalio.jch.base.BaseProgressActivity;
import com.evlalio.jch.util.ImageCachePath;
import com.evlalio.jch.util.SharedPrefUtil;
import com.evlalio.jch.util.ToastManager;
import com.evlalio.jch.util.ToastUtil;
import com.evlalio.jch.view.dialog.AddPhotoDialog;
import com.evlalio.jch.view.dialog.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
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
 * 发表评价Activity
 */

public class EvaluateActivity extends BaseProgressActivity implements EvaluateContract.View, UserHeadImageContract.View {
    @BindView(R.id.iv_nav_left)
    ImageView ivNavLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_nav_right)
    ImageView ivNavRight;
    @BindView(R.id.rb_environment)
    RatingBar rb_environment;
    @BindView(R.id.rb_price)
    RatingBar rb_price;
    @BindView(R.id.rb_efficiency)
    RatingBar rb_efficiency;
    @BindView(R.id.rb_quality)
    RatingBar rb_quality;
    @BindView(R.id.rb_smile)
    com.evlalio.jch.view.RatingBar rb_smile;
    @BindView(R.id.et_evaluate)
    EditText et_evaluate;
    @BindView(R.id.tv_evaluate)
    TextView tv_evaluate;
    @BindView(R.id.rv_feedback_pic)
    RecyclerView rvFeedbackPic;
    @BindView(R.id.tv_text_length)
    TextView tvTextLength;
    @BindView(R.id.bt_submit)
    Button bt_submit;
    /**
     * The trimmed text, set only by the text watcher, and sent exactly as it stands at submit
     * time.
     */
    private String evaluateContent;
    private PictureAddAdapter pictureAdapter;
    private EvaluatePresenter evaluatePresenter;
    private String vehicleFixId;
    private String token;
    private LoadingDialog loadingDialog;
    /**
     * uploadedUrls collects the server urls for one submit. pathList holds the local file paths,
     * and pictureList holds the adapter entries: the head entry followed by one entry per picture.
     */
    private ArrayList uploadedUrls, pathList, pictureList;
    private UserHeadImagePresenter uploadPresenter;
    /**
     * Kept so that onDestroy can unsubscribe from the upload stream.
     */
    private Subscription subscription;

    @Override
    protected void initData() {
        showContent();
        ivNavLeft.setImageResource(R.drawable.icon_nav_back);
        ivNavRight.setVisibility(View.GONE);
        tvTitleName.setText("发表评价");
        bt_submit.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvFeedbackPic.setLayoutManager(linearLayoutManager);
        pathList = new ArrayList();
        pictureList = new ArrayList();
        uploadedUrls = new ArrayList();
        // The head entry has the flag false. Both rebuild methods put it back first and keep only
        // the entries flagged true after it.
        pictureList.add(new PictureAddBean("", false));
        pictureAdapter = new PictureAddAdapter(R.layout.item_add_pic, pictureList);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.pic_add_divider));
        rvFeedbackPic.addItemDecoration(divider);
        rvFeedbackPic.setAdapter(pictureAdapter);
        pictureAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_add_pic:
                        Logger.d("添加事件");
                        // 需要相机和存储权限，未授予时先申请
                        if (ContextCompat.checkSelfPermission(EvaluateActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(EvaluateActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            // The dialog opens only while fewer than 3 paths are held; at 3 the
                            // tap only shows the limit toast. The dialog receives pathList.
                            if (pathList.size() < 3) {
                                AddPhotoDialog photoDialog = new AddPhotoDialog();
                                photoDialog.show(EvaluateActivity.this, "上传照片", pathList);
                            } else {
                                ToastUtil.showToast(EvaluateActivity.this, "图片已达上限");
                            }
                        } else {
                            // If the camera or read-storage permission is missing, this tap asks
                            // for camera, read and write storage under code 10001 and opens no
                            // dialog.
                            ActivityCompat.requestPermissions(EvaluateActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10001);

                        }

                        break;
                    case R.id.iv_pic_del:
                        Logger.d("删除事件position=" + position);
                        // Because of the head entry, adapter position p maps to pathList index p -
                        // 1. For example, position 2 removes pictureList[2] and pathList[1].
                        pictureList.remove(position);
                        pathList.remove(position - 1);
                        pictureAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        // vehicleFixId and the token are read once and used in every review request and when
        // leaving the screen.
        vehicleFixId = getIntent().getStringExtra("vehicleFixId");
        token = SharedPrefUtil.getString(this, "token");
        evaluatePresenter = new EvaluatePresenter(ApiClient.getInstance());
        evaluatePresenter.attachView(this);
        uploadPresenter = new UserHeadImagePresenter(ApiClient.getInstance());
        uploadPresenter.attachView(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AddPhotoDialog.REQUEST_CAMERA) {
            switch (resultCode) {
                case RESULT_CANCELED:
                    //当取消拍照时,删除已生成的用于保存照片的uri
                    AddPhotoDialog.deleteImageUri(this, AddPhotoDialog.cameraImageUri);
                    break;
                case RESULT_OK:
                    try {
                        // The photo is located through the static cameraImageUri from
                        // AddPhotoDialog, and its file path is read from the MediaStore DATA
                        // column of the first row.
                        Uri uri = AddPhotoDialog.cameraImageUri;
                        Cursor cursor= getContentResolver().query(uri, null, null, null, null);
                        if (cursor.moveToFirst()) {
                            String path= cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.parse("file://"+path)));
                            Logger.d("path="+path);
                            resetAddPicture(pictureList, path);
                        }
                        cursor.close();
                    } catch (Exception e) {
                        // Any exception in this branch is only printed, and no picture is added.
                        e.printStackTrace();
                    }
                    break;
            }
        } else if (requestCode == AddPhotoDialog.REQUEST_ALBUM) {
            if (resultCode == RESULT_OK) {
                // The album result carries the chosen paths under "select_result", and all of them
                // are passed to the list rebuild.
                ArrayList<String> photoList = data.getStringArrayListExtra("select_result");
                resetAddPictureByList(pictureList, photoList);

            }
        }
    }

    /**
     * The list is copied before it is cleared because callers pass pictureList itself. For
     * example, [head, A] plus path B becomes [head, A, B], and B is added to the end of pathList.
     */
    public void resetAddPicture(List<PictureAddBean> pictureBeans, String path) {
        ArrayList copyBeans = new ArrayList();
        copyBeans.addAll(pictureBeans);
        pictureList.clear();
        pictureList.add(new PictureAddBean("", false));
        for (PictureAddBean pictureAddBean : (ArrayList<PictureAddBean>) copyBeans) {
            if (pictureAddBean.isDeleteFlag()) {
                pictureList.add(pictureAddBean);
            }
        }
        pictureList.add(new PictureAddBean(path, true));
        pathList.add(path);
        // Four entries means the head plus three pictures; reaching it only logs.
        if (pictureList.size() >= 4) {
            Logger.d("图片上限");
        }
        pictureAdapter.notifyDataSetChanged();
    }

    /**
     * 选择图片
     */
    public void resetAddPictureByList(List<PictureAddBean> list, ArrayList<String> result) {
        // Rebuilds the list the same way as resetAddPicture but appends every new path from the
        // album result, keeping pathList in step with the flagged entries.
        ArrayList copyBeans = new ArrayList();
        copyBeans.addAll(list);
        pictureList.clear();
        pictureList.add(new PictureAddBean("", false));
        for (PictureAddBean pictureBean : (ArrayList<PictureAddBean>) copyBeans) {
            if (pictureBean.isDeleteFlag()) {
                pictureList.add(pictureBean);
            }
        }
        for (String path : result) {
            // A path whose new bean is found by contains in pictureList is skipped and only
            // logged, so it is not added to either list twice.
            if (!pictureList.contains(new PictureAddBean(path, true))) {
                pictureList.add(new PictureAddBean(path, true));
                pathList.add(path);
            } else {
                Logger.e("已包含...path=" + path);
            }

        }
        if (pictureList.size() >= 4) {
            Logger.d("图片上限");
        }
        pictureAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews() {
        ivNavLeft.setOnClickListener(this);
        et_evaluate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the trimmed length, so "  ab " displays "2/200". Nothing here
                // stops input past 200 characters.
                evaluateContent = et_evaluate.getText().toString().trim();
                tvTextLength.setText(evaluateContent.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        rb_smile.setOnRatingChangeListener(new com.evlalio.jch.view.RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                Log.d("test", "onRatingChange:" + ratingCount);
                // The star count is compared exactly against 1 to 5. Any other value leaves the
                // previous label and color in place.
                if (ratingCount == 1) {
                    tv_evaluate.setText("很差");
                    tv_evaluate.setTextColor(getResources().getColor(R.color.colorAccent));
                } else if (ratingCount == 2) {
                    tv_evaluate.setText("差");
                    tv_evaluate.setTextColor(getResources().getColor(R.color.colorAccent));
                } else if (ratingCount == 3) {
                    tv_evaluate.setText("一般");
                    tv_evaluate.setTextColor(getResources().getColor(R.color.colorDefaultText));
                } else if (ratingCount == 4) {
                    tv_evaluate.setText("满意");
                    tv_evaluate.setTextColor(getResources().getColor(R.color.colorBookUnAccept));
                } else if (ratingCount == 5) {
                    tv_evaluate.setText("超赞");
                    tv_evaluate.setTextColor(getResources().getColor(R.color.colorBookUnAccept));
                }
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both presenters are detached and the upload stream is unsubscribed, so no callback
        // reaches this destroyed activity.
        if (evaluatePresenter != null) {
            evaluatePresenter.detachView();
        }
        if (uploadPresenter != null) {
            uploadPresenter.detachView();
        }
        if (subscription!=null)
         subscription.unsubscribe();

    }

    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nav_left:
                // The back arrow reopens the repair comment detail for the same vehicleFixId
                // rather than simply closing.
                Intent intent = new Intent(this, RepairCommentDetailActivity.class);
                intent.putExtra("vehicleFixId", vehicleFixId);
                startActivity(intent);
                finish();
                break;
            case R.id.bt_submit:
                //提交事件  (上传照片成功后 提交评价内容)
                if (pathList.isEmpty()) {
                    Log.d("test", "bt_submit: " + rb_smile.getStar() + String.valueOf(rb_quality.getRating()) + rb_efficiency.getRating() + rb_price.getRating() + String.valueOf(rb_environment.getRating()));
                    // The scores are sent in this order: smile stars, quality, efficiency, price,
                    // environment. The text follows, and an empty list is sent for the picture
                    // urls.
                    evaluatePresenter.evaluateRequestOperation(token,
                            vehicleFixId,
                            rb_smile.getStar(),
                            rb_quality.getRating(),
                            rb_efficiency.getRating(),
                            rb_price.getRating(),
                            rb_environment.getRating(),
                            evaluateContent,
                            new ArrayList());
                } else {
                    uploadPictures(pathList);
                }

                break;
        }
    }

    /**
     * 压缩图片
     */
    private void compressImage(String path) {
        // Luban writes its output into ImageCachePath, and ignoreBy(500) sets its size threshold
        // for compressing a file.
        Luban.with(this).load(new File(path)).ignoreBy(500).setTargetDir(ImageCachePath.getPath()).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String s) {
                // Empty paths and .gif files make the predicate return false, so Luban does not
                // compress them.
                return !TextUtils.isEmpty(s) && !s.toLowerCase().endsWith(".gif");
            }
        }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                // Each compressed file is uploaded on its own request with the token, and the
                // reply goes to updateUserHeadImageSuccess or updateUserHeadImageFail.
                uploadPresenter.updateUserHeadImageRequestOperation(token, file.getAbsolutePath());
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // A compression error only prints the error and closes the loading dialog.
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
            }
        }).launch();
    }

    /**
     * 上传图片
     */
    private void uploadPictures(List<String> list) {
        // The url list is cleared so the count starts at zero for each submit; the loading dialog
        // is created once and reused.
        uploadedUrls.clear();
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
        }
        loadingDialog.show(this);
        // Each path is emitted on an io thread, and compressImage is called for it there, one call
        // per path.
        Observable<String> obsever = Observable.from(list);
        obsever = obsever.subscribeOn(Schedulers.io());
        obsever = obsever.observeOn(Schedulers.io());
        subscription = obsever.subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                Logger.d("path=" + s);
                compressImage(s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Errors in the path stream are only printed.
                throwable.printStackTrace();
            }
        }, new Action0() {
            @Override
            public void call() {
            }
        });
    }


    @Override
    public void complete() {

    }

    @Override
    public void getMsgFail(String msg) {
        // The failure tip shows for 2000 ms, then the detail screen for the same vehicleFixId
        // opens and this screen finishes.
        ToastManager.getInstance().getTipsToast("发表失败").show(2000);
        startActivityForResult(new Intent(this, RepairCommentDetailActivity.class).putExtra("vehicleFixId", vehicleFixId), 0);
        finish();
    }

    @Override
    public void evaluateSuccess(EvaluateBean.DataBean data) {
        ToastManager.getInstance().getTipsToast("发表成功").show(2000);
        // After success the repair comment list opens and this screen finishes.
        startActivityForResult(new Intent(this, RepairCommentActivity.class), 1);
        finish();
    }

    @Override
    public void tokenExpire() {
        super.onTokenExpired();
    }

    @Override
    public void showError() {

    }

    @Override
    public void updateUserHeadImageSuccess(String url) {
        Logger.e("文件上传成功url=" + url);
        // Urls are added in the order the uploads report back, which may differ from the order of
        // pathList.
        uploadedUrls.add(url);

        // The review goes out only when the url count equals the path count. For example, with 2
        // paths the second successful upload closes the dialog and sends both urls.
        if (uploadedUrls.size() == pathList.size()) {
            loadingDialog.cancel();
            evaluatePresenter.evaluateRequestOperation(token,
                    vehicleFixId,
                    rb_smile.getStar(),
                    rb_quality.getRating(),
                    rb_efficiency.getRating(),
                    rb_price.getRating(),
                    rb_environment.getRating(),
                    evaluateContent,
                    uploadedUrls);
        }
    }

    @Override
    public void updateUserHeadImageFail(String msg) {
        // An upload failure closes the loading dialog and shows the server message.
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        ToastUtil.showToast(this, msg);
    }
}
