/*
 * Shows one repair record. Its date, description and workshop sit in a list header, the repair
 * items in a list nested inside that header, and the changed parts form the main list's rows.
 * initData reads vehicleFixId from the starting intent, requests the detail with the stored token,
 * and builds both adapters over empty lists that getRepairCommentDetailSuccess later fills. The
 * bottom button's label and target depend on whether the record has already been rated, and either
 * choice closes this screen after starting the next one.
 */
package com.evlalio.jch.account.ui;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evlalio.jch.R;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.account.contract.RepairCommentDetailContract;
import com.evlalio.jch.account.bean.RepairCommentDetailBean;
import com.evlalio.jch.account.presenter.RepairCommentDetailPresenter;
import com.evlalio.jch.adapter.RepairProjectAdapter;
import com.evlalio.jch.adapter.RepairRecordAdapter;
import com.evlalio.jch.base.BaseProgressActivity;
import com.evlalio.jch.util.SharedPrefUtil;
import com.evlalio.jch.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class RepairCommentDetailActivity extends BaseProgressActivity implements RepairCommentDetailContract.View {

    @BindView(R.id.bt_comment)
    Button btComment;
    /**
     * Taken from the intent extra of the same key and passed on unchanged to the work-order,
     * evaluation and view-evaluation screens.
     */
    private String vehicleFixId;
    private RepairCommentDetailPresenter presenter;
    private String token;
    @BindView(R.id.iv_nav_left)
    ImageView ivNavLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_nav_right)
    ImageView ivNavRight;
    @BindView(R.id.rv_repair_detail)
    RecyclerView rvRepairDetail;
    @BindView(R.id.cl_title_root)
    ConstraintLayout clTitleRoot;
    private RepairRecordAdapter recordAdapter;
    /**
     * These three text views live in the inflated header, not in the bound layout, so they are
     * found by hand in initData and stay null until then.
     */
    private TextView tvRepairTime;
    private TextView tvRepairItem;
    private TextView tvRepairEnterprise;
    private List<RepairCommentDetailBean.DataBean.ChangePartsBean> changePartsList;
    private List<RepairCommentDetailBean.DataBean.FixProjectBean> fixProjectList;
    private RepairProjectAdapter projectAdapter;
    //是否评论
    private boolean isComment;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_repair_comment_detail;
    }

    @Override
    protected void initViews() {
        ivNavLeft.setOnClickListener(this);
        btComment.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        showContent();

        ivNavLeft.setImageResource(R.drawable.icon_nav_back);
        tvTitleName.setText("维修评价详情");
        ivNavRight.setVisibility(View.GONE);
        changePartsList = new ArrayList<>();
        fixProjectList = new ArrayList<>();

        // getStringExtra yields null when the extra is absent, and that null would then be sent in
        // the request and forwarded by every button.
        vehicleFixId = getIntent().getStringExtra("vehicleFixId");
        Log.d("test", "vehicleFixId: " + vehicleFixId);
        presenter = new RepairCommentDetailPresenter(ApiClient.getInstance());
        presenter.attachView(this);
        token = SharedPrefUtil.getString(this, "token");
        presenter.getRepairCommentDetailRequestOperation(token, vehicleFixId);

        LinearLayoutManager manager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        rvRepairDetail.setLayoutManager(manager);

        recordAdapter = new RepairRecordAdapter(R.layout.item_repair_detail, changePartsList);

        // The header is inflated with clTitleRoot only for its layout parameters and is not
        // attached to it. It is handed to the record adapter as a header, so it scrolls above the
        // parts rows.
        View view = LayoutInflater.from(this).inflate(R.layout.head_repair_comment_detail, clTitleRoot, false);
        RecyclerView rvRepairItem = (RecyclerView) view.findViewById(R.id.rv_repair_item);
        TextView tvWorkOrderDetail = (TextView) view.findViewById(R.id.tv_work_order_detail);
        tvRepairTime = (TextView) view.findViewById(R.id.tv_repair_time);
        tvRepairItem = (TextView) view.findViewById(R.id.tv_repair_item);
        tvRepairEnterprise = (TextView) view.findViewById(R.id.tv_repair_enterprise);
        // The header's label uses this activity as its listener, and its id is matched in
        // onSingleClick together with the bound views.
        tvWorkOrderDetail.setOnClickListener(this);

        rvRepairItem.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        // Items and parts share the item_repair_detail row layout but have separate adapters and
        // lists.
        projectAdapter = new RepairProjectAdapter(R.layout.item_repair_detail, fixProjectList);
        rvRepairItem.setAdapter(projectAdapter);

        recordAdapter.addHeaderView(view);
        rvRepairDetail.setAdapter(recordAdapter);
    }

    @Override
    protected void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
            case R.id.tv_work_order_detail:
                Intent intent = new Intent(RepairCommentDetailActivity.this, WorkOrderDetailActivity.class);
                intent.putExtra("vehicleFixId", vehicleFixId);
                startActivity(intent);
                break;
            case R.id.bt_comment:
                // isComment is false until the detail reply sets it, so a tap before then takes
                // the evaluation branch.
                if (isComment) { //查看评价
                    Intent checkEvaluate = new Intent(RepairCommentDetailActivity.this, CheckEvaluateActivity.class);
                    checkEvaluate.putExtra("vehicleFixId", vehicleFixId);
                    startActivity(checkEvaluate);
                    // finish removes this screen, so leaving the next screen returns to whatever
                    // lies below it, not to this detail.
                    finish();
                } else { //服务评价
                    Intent evaluate = new Intent(RepairCommentDetailActivity.this, EvaluateActivity.class);
                    evaluate.putExtra("vehicleFixId", vehicleFixId);
                    startActivity(evaluate);
                    finish();
                }
                break;
        }
    }


    @Override
    public void getMsgFail(String msg) {
        ToastUtil.showToast(RepairCommentDetailActivity.this, msg);

    }

    @Override
    public void complete() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void getRepairCommentDetailSuccess(RepairCommentDetailBean.DataBean data) {
        tvRepairTime.setText(data.getFixRecord().getVehicleFixDate());
        tvRepairItem.setText(data.getFixRecord().getVehicleFixDescription());
        tvRepairEnterprise.setText(data.getFixRecord().getEnterpriseName());

        // The flag both picks the button label below and decides which branch onSingleClick takes.
        isComment = data.getFixRecord().isIsComment();
        if (isComment) {
            btComment.setText("查看评价");
        } else {
            btComment.setText("服务评价");
        }
        // Rows are appended to the lists the adapters were built on, without clearing, so each
        // successful reply adds to what is shown.
        fixProjectList.addAll(data.getFixProject());
        changePartsList.addAll(data.getChangeParts());

        // Each adapter is notified for its own list; the item list sits in the header's separate
        // RecyclerView.
        recordAdapter.notifyDataSetChanged();
        projectAdapter.notifyDataSetChanged();

    }

    //token过期
    @Override
    public void tokenExpire() {
        super.onTokenExpired();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
