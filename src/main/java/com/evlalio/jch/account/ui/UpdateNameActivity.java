/*
 * Edits a nickname passed in through the launching intent and returns it to the caller as a
 * result, without any network call. A TextWatcher keeps the nickname field in step with the
 * trimmed input and switches the submit button's background between the selected and unselected
 * drawables. Submit checks that field, not the EditText, and finishes with RESULT_OK.
 */
package com.evlalio.jch.account.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evlalio.jch.R;
import com.evlalio.jch.base.BaseProgressActivity;
import com.evlalio.jch.util.ToastManager;
import com.evlalio.jch.util.ToastUtil;

/**
 * 修改昵称
 */
public class UpdateNameActivity extends BaseProgressActivity {
    @BindView(R.id.iv_nav_left)
    ImageView ivNavLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_nav_right)
    ImageView ivNavRight;
    @BindView(R.id.tv_nav_right)
    TextView tvNavRight;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    /**
     * Holds the trimmed text of etName as last seen by the watcher. It stays null until the
     * watcher first fires, and submit treats null as empty.
     */
    private String nickname;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_update_name;
    }

    @Override
    protected void initData() {
        showContent();
        // The text set here reaches the nickname field only through the watcher.
        etName.setText(getIntent().getStringExtra("nickname"));
        // Moves the cursor to the end of the prefilled nickname.
        etName.setSelection(etName.length());

        tvTitleName.setText("我的资料");
        ivNavLeft.setImageResource(R.drawable.icon_nav_back);
        ivNavRight.setVisibility(View.GONE);
    }

    @Override
    protected void initViews() {
        ivNavLeft.setOnClickListener(this);
        btSubmit.setOnClickListener(this);
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field again rather than using s, so a name made only of spaces
                // is stored as empty and shows the unselected button.
                nickname = etName.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)) {
                    btSubmit.setBackgroundResource(R.drawable.button_submit_unselect);
                } else {
                    btSubmit.setBackgroundResource(R.drawable.button_submit_select);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
            case R.id.bt_submit:
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtil.showToast(this, "昵称不能为空");
                    return;
                }
                ToastManager.getInstance().getTipsToast("提交成功").show();
                // Returns the launching intent itself as the result data, with the nickname extra
                // overwritten by the edited value.
                Intent data = getIntent();
                data.putExtra("nickname", nickname);
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

}
