/*
 * Collects feedback text, an optional contact and up to three photos, then submits them through
 * OpinionPresenter. Photos come from a dialog opened by the add tile or by a PictureAddEvent, and
 * return through onActivityResult into resetAddPicture or resetAddPictureByList. Those two methods
 * rebuild pictureList and append to picturePaths. On submit, feedback is sent at once if there are
 * no photos. Otherwise each path is compressed, then uploaded through headImagePresenter, and
 * updateUserHeadImageSuccess sends the feedback once the number of returned URLs equals the number
 * of paths. pictureList always holds the add tile at index 0, so photo i in picturePaths sits at
 * index i + 1 in pictureList.
 */
package com.evlalio.jch.account.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlalio.jch.R;
import com.evlalio.jch.account.bean.PictureAddBean;
import com.evlalio.jch.account.contract.OpinionContract;
import com.evlalio.jch.account.contract.UserHeadImageContract;
import com.evlalio.jch.account.presenter.OpinionPresenter;
import com.evlalio.jch.account.presenter.UserHeadImagePresenter;
import com.evlalio.jch.adapter.PictureAddAdapter;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.base.BaseProgressActivity;
import com.evlalio.jch.event.PictureAddEvent;
import com.evlalio.jch.util.ImageCachePath;
import com.evlalio.jch.util.SharedPrefUtil;
import com.evlalio.jch.util.ToastManager;
import com.evlalio.jch.util.ToastUtil;
import com.evlalio.jch.view.dialog.AddPhotoDialog;
import com.evlalio.jch.view.dialog.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 意见反馈主界面
 */

public class OpinionFeedbackActivity extends BaseProgressActivity implements OpinionContract.View, UserHeadImageContract.View {

    @BindView(R.id.iv_nav_left)
    ImageView ivNavLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_nav_right)
    ImageView ivNavRight;
    @BindView(R.id.et_feedback_context)
    EditText etFeedbackContext;
    @BindView(R.id.tv_text_length)
    TextView tvTextLength;
    @BindView(R.id.rv_feedback_pic)
    RecyclerView rvFeedbackPic;
    @BindView(R.id.tv_pic_add_num)
    TextView tvPicAddNum;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.et_contact_way)
    EditText etContactWay;

    /**
     * Local paths of the chosen photos, in the order added. Its size caps new additions at three
     * and is the count that uploaded URLs must reach before feedback is sent.
     */
    private ArrayList<String> picturePaths;
    private OpinionPresenter opinionPresenter;
    private String token;
    /**
     * Trimmed text kept in step by the text watcher; it stays null until the user types.
     */
    private String feedbackText;
    /**
     * Trimmed contact text from the watcher; null if the field is never edited.
     */
    private String contactWay;

    //图片
    private List<PictureAddBean> pictureList;
    private PictureAddAdapter pictureAdapter;
    private UserHeadImagePresenter headImagePresenter;
    /**
     * URLs returned by the uploads of the current submit, cleared at the start of each
     * uploadPictures run.
     */
    private ArrayList uploadedUrls;
    private LoadingDialog loadingDialog;
    private Subscription subscription;

    @Override
    protected void initData() {
        showContent();
        ivNavLeft.setImageResource(R.drawable.icon_nav_back);
        ivNavRight.setVisibility(View.GONE);
        tvTitleName.setText("意见反馈");

        // EventBus rejects registering a subscriber that is already registered, so the check keeps
        // a repeated initData from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        picturePaths = new ArrayList<>();
        uploadedUrls = new ArrayList();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvFeedbackPic.setLayoutManager(layoutManager);

        pictureList = new CopyOnWriteArrayList<>();
        // Add tile, with an empty path and deleteFlag false; the reset methods keep only flagged
        // beans, so this tile is dropped and re-created at index 0 each time.
        pictureList.add(new PictureAddBean("", false));

        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.custom_divider));

        pictureAdapter = new PictureAddAdapter(R.layout.item_add_pic, pictureList);
        rvFeedbackPic.addItemDecoration(decoration);
        rvFeedbackPic.setAdapter(pictureAdapter);


        // Read once here and reused for both the feedback request and every photo upload.
        token = SharedPrefUtil.getString(this, "token");
        //调接口
        opinionPresenter = new OpinionPresenter(ApiClient.getInstance());
        opinionPresenter.attachView(this);
        headImagePresenter = new UserHeadImagePresenter(ApiClient.getInstance());
        headImagePresenter.attachView(this);

        pictureAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_add_pic:
                        Logger.d("添加事件");
                        // Both camera and read-storage permission must already be granted;
                        // otherwise all three permissions are requested with code 10001 and no
                        // dialog is opened on this tap.
                        if (ContextCompat.checkSelfPermission(OpinionFeedbackActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(OpinionFeedbackActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            // The dialog opens only while fewer than three photos are held; at
                            // three paths a limit toast is shown instead.
                            if (picturePaths.size() < 3) {
                                AddPhotoDialog chooseDialog = new AddPhotoDialog();
                                chooseDialog.show(OpinionFeedbackActivity.this, "上传照片", picturePaths);
                            } else {
                                ToastUtil.showToast(OpinionFeedbackActivity.this, "图片已达上限");
                            }
                        } else {
                            ActivityCompat.requestPermissions(OpinionFeedbackActivity.this, new String[]{Manifest.permission.CAMERA
                                    , Manifest.permission.READ_EXTERNAL_STORAGE
                                    , Manifest.permission.WRITE_EXTERNAL_STORAGE}
                                    , 10001);
                        }
                        break;
                    case R.id.iv_pic_del:
                        Logger.d("删除事件position=" + position);
                        // The tile offset shifts indexes by one: deleting the tile at position 2
                        // removes picturePaths[1], keeping both lists aligned.
                        pictureList.remove(position);
                        picturePaths.remove(position - 1);
                        pictureAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    /**
     * Opens the same photo dialog as the add tile when a PictureAddEvent is posted, or asks for the
     * same permissions.
     */
    @Subscribe
    public void onPictureAddEvent(PictureAddEvent event) {
        // Unlike the add tile handler, the photo count is not checked here, so the dialog opens at
        // any number of photos.
        if (ContextCompat.checkSelfPermission(OpinionFeedbackActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(OpinionFeedbackActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            AddPhotoDialog chooseDialog = new AddPhotoDialog();
            chooseDialog.show(OpinionFeedbackActivity.this, "上传照片", picturePaths);
        } else {
            ActivityCompat.requestPermissions(OpinionFeedbackActivity.this, new String[]{Manifest.permission.CAMERA
                    , Manifest.permission.READ_EXTERNAL_STORAGE
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE}
                    , 10001);
        }
    }

    /**
     * Called with pictureList itself, so the beans are copied before pictureList is cleared. Only
     * flagged beans (real photos) survive, the tile is put back first, and the new path is
     * appended to both lists.
     */
    public void resetAddPicture(List<PictureAddBean> pictureBeanList, String imagePath) {
        List<PictureAddBean> pictureBeans = new ArrayList<>();
        pictureBeans.addAll(pictureBeanList);
        pictureList.clear();
        pictureList.add(new PictureAddBean("", false));
        for (PictureAddBean bean : pictureBeans) {
            if (bean.isDeleteFlag()) {
                pictureList.add(bean);
            }
        }
        pictureList.add(new PictureAddBean(imagePath, true));
        picturePaths.add(imagePath);
        // Only logs once the list reaches four entries (tile plus three photos); nothing is
        // blocked here.
        if (pictureList.size() >= 4) {
            Logger.d("图片上限");
        }
        pictureAdapter.notifyDataSetChanged();
    }

    /**
     * Album variant of resetAddPicture; paths already present are skipped and logged, and nothing
     * here caps the count at three.
     */
    public void resetAddPictureByList(List<PictureAddBean> pictureBeanList, ArrayList<String> imagePathList) {
        List<PictureAddBean> pictureBeans = new ArrayList<>();
        pictureBeans.addAll(pictureBeanList);
        pictureList.clear();
        pictureList.add(new PictureAddBean("", false));
        for (PictureAddBean bean : pictureBeans) {
            if (bean.isDeleteFlag()) {
                pictureList.add(bean);
            }
        }

        for (String path : imagePathList) {
            // contains relies on how PictureAddBean defines equality for a bean built from the
            // same path and flag.
            if (!pictureList.contains(new PictureAddBean(path, true))) {
                pictureList.add(new PictureAddBean(path, true));
                picturePaths.add(path);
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AddPhotoDialog.REQUEST_CAMERA) {
            switch (resultCode) {
                case RESULT_OK:
                    try {
                        // The camera photo's file path is read from the _data column of the
                        // content entry behind cameraImageUri.
                        Cursor cursor = this.getContentResolver().query(AddPhotoDialog.cameraImageUri, null, null, null, null);
                        // A null cursor or missing column ends in the catch below, and no photo is
                        // added.
                        if (cursor.moveToFirst()) {
                            String path = cursor.getString(cursor.getColumnIndex("_data"));
                            Logger.d("path=" + path);

                            resetAddPicture(pictureList, path);
                        }
                        cursor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case RESULT_CANCELED:
                    // Cancelling the camera deletes the entry referenced by
                    // AddPhotoDialog.cameraImageUri.
                    AddPhotoDialog.deleteImageUri(this, AddPhotoDialog.cameraImageUri);
                    break;
            }
        } else if (requestCode == AddPhotoDialog.REQUEST_ALBUM && resultCode == RESULT_OK) {
            // The album picker's chosen paths arrive as a string list under "select_result".
            resetAddPictureByList(pictureList, data.getStringArrayListExtra("select_result"));
        }
    }

    @Override
    protected void initViews() {
        ivNavLeft.setOnClickListener(this);
        btSubmit.setOnClickListener(this);

        etFeedbackContext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the trimmed length against 200; for example "  abc " shows
                // 3/200. The 200 is not enforced by this watcher.
                feedbackText = etFeedbackContext.getText().toString().trim();
                if (TextUtils.isEmpty(feedbackText)) {
                    tvTextLength.setText("0/200");
                    return;
                }
                tvTextLength.setText(feedbackText.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etContactWay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                contactWay = etContactWay.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_opinion_feedback;
    }


    private void compressAndUpload(String path) {
        // Luban leaves files of 500 KB or less uncompressed, and writes its output under
        // ImageCachePath. The filter returns false for empty paths and .gif files, so those are
        // not compressed.
        Luban.with(this).load(new File(path)).ignoreBy(500).setTargetDir(ImageCachePath.getPath()).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String s) {
                return !TextUtils.isEmpty(s) && !s.toLowerCase().endsWith(".gif");
            }
        }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                //upload
                headImagePresenter.updateUserHeadImageRequestOperation(token, file.getAbsolutePath());
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // No URL is added on a compression error, so the URL count can no longer reach the
                // path count and this submit sends no feedback.
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
            }
        }).launch();
    }

    private void uploadPictures(List<String> paths) {
        // Clearing makes a later submit start counting URLs from zero.
        uploadedUrls.clear();
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
        }
        loadingDialog.show(this);
        // Each path is emitted on the io scheduler and starts its own compression and upload.
        // Nothing here ties the order of the returned URLs to the order of the paths.
        Observable<String> imageObservable = Observable.from(paths);
        imageObservable = imageObservable.subscribeOn(Schedulers.io());
        imageObservable = imageObservable.observeOn(Schedulers.io());
        subscription = imageObservable.subscribe(new Action1<String>() {
            @Override
            public void call(String imagePath) {
                Logger.d("path=" + imagePath);
                compressAndUpload(imagePath);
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
     * Presenters are detached, the screen leaves the event bus and the subscription is dropped so
     * late results are not delivered to a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (opinionPresenter != null) {
            opinionPresenter.detachView();
        }
        if (headImagePresenter != null) {
            headImagePresenter.detachView();
        }
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
            case R.id.bt_submit:
                // length() counts the raw text, spaces included, while the submitted feedbackText
                // is trimmed.
                if (etFeedbackContext.length() < 15) {
                    Toast.makeText(this, "输入的字数不能少于十五个字！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (picturePaths.isEmpty()) {
                    // No photos: the feedback is sent straight away with an empty URL list.
                    opinionPresenter.opinionRequestOperation(token, feedbackText, contactWay, new ArrayList<String>());
                } else {
                    //先上传图片后上传意见
                    uploadPictures(picturePaths);
                }
                break;
        }
    }

    @Override
    public void getMsgFail(String msg) {
        // Any request failure shows the message and closes the screen, discarding what was
        // entered.
        ToastManager.getInstance().getTipsToast(msg).show(2000);
        finish();
    }

    @Override
    public void opinionSuccess() {
        ToastManager.getInstance().getTipsToast("发表成功").show(2000);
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
    public void complete() {

    }

    @Override
    public void updateUserHeadImageSuccess(String avatarUrl) {
        // Upload success: with three paths, the third URL to arrive closes the dialog and sends
        // the feedback with all URLs. A failed upload leaves the count short, so nothing is sent.
        Logger.e("文件上传成功url=" + avatarUrl);
        uploadedUrls.add(avatarUrl);
        if (uploadedUrls.size() == picturePaths.size()) {
            loadingDialog.cancel();
            opinionPresenter.opinionRequestOperation(token, feedbackText, contactWay, uploadedUrls);
        }
    }

    @Override
    public void updateUserHeadImageFail(String msg) {
        // The dialog is closed and the message shown; URLs already collected stay until the next
        // submit clears them.
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        ToastUtil.showToast(this, msg);
    }
}
