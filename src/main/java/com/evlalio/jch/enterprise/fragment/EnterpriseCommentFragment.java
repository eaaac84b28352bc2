/*
 * Shows an enterprise's comments in a paged list. initData reads the enterprise id, wires a
 * presenter and an adapter over one shared list, and requests page 1. Scrolling to the end raises
 * pageIndex and requests the next page. The presenter answers through getEnterpriseCommentSuccess,
 * getMsgFail or showError. A first page replaces the list or shows an empty notice, later pages
 * append or end loading, and failures step pageIndex back so a retry asks for the same page.
 */
package com.evlalio.jch.enterprise.fragment;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlalio.jch.R;
import com.evlalio.jch.adapter.EnterpriseCommentAdapter;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.base.TokenFragment;
import com.evlalio.jch.enterprise.bean.EnterpriseCommentBean;
import com.evlalio.jch.enterprise.contract.EnterpriseCommentContract;
import com.evlalio.jch.enterprise.presenter.EnterpriseCommentPresenter;
import com.evlalio.jch.util.DensityUtils;
import com.evlalio.jch.util.SimpleDividerDecoration;
import com.evlalio.jch.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseCommentFragment extends TokenFragment implements EnterpriseCommentContract.EnterpriseCommentView {
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.tv_no_comment)
    TextView tvNoComment;
    private EnterpriseCommentPresenter enterprisePresenter;
    /**
     * The same list object is handed to the adapter, so it is changed in place and never
     * reassigned; notifyDataSetChanged then shows the edits.
     */
    private List<EnterpriseCommentBean.DataBean> comments;
    private EnterpriseCommentAdapter commentAdapter;
    private String enterpriseId;
    /**
     * One-based page counter shared by the scroll listener and the callbacks; it is raised before
     * each later request and lowered again if that request fails.
     */
    private int pageIndex = 1;

    @Override
    protected void initData() {
        showContent();
        // Arguments must be set before the fragment is shown; without them getArguments() returns
        // null and this line throws.
        enterpriseId = getArguments().getString("enterpriseId");
        comments = new ArrayList<>();
        enterprisePresenter = new EnterpriseCommentPresenter(ApiClient.getInstance());
        enterprisePresenter.attachView(this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvComment.setLayoutManager(manager);
        SimpleDividerDecoration decoration = new SimpleDividerDecoration(getActivity(), 0, DensityUtils.dip2px(getActivity(), 10.0f), Color.parseColor("#f0f0f0"));
        rvComment.addItemDecoration(decoration);
        commentAdapter = new EnterpriseCommentAdapter(R.layout.item_enterprise_comment, comments);
        rvComment.setAdapter(commentAdapter);
        // The page number is sent as a string, so the first request asks for "1".
        enterprisePresenter.getEnterpriseCommentRequestOperation(enterpriseId, pageIndex + "");
        commentAdapter.setEnableLoadMore(true);
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before asking: after page 1 has loaded, the next scroll requests "2".
                pageIndex++;
                Logger.d("load more=" + pageIndex);
                enterprisePresenter.getEnterpriseCommentRequestOperation(enterpriseId, pageIndex + "");
            }
        }, rvComment);
    }

    @Override
    public void getMsgFail(String msg) {
        // On a first-page failure only the toast appears; pageIndex stays 1 and the list is left
        // as it is.
        ToastUtil.showToast(getActivity(), msg);
        // A failed later page is asked for again when the footer is tapped.
        if (pageIndex > 1) {
            pageIndex--;
            commentAdapter.loadMoreFail();
        }
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError() {
        // Same rollback as getMsgFail but with no message: a failed page 3 returns pageIndex to 2
        // and shows the retry footer.
        if (pageIndex > 1) {
            pageIndex--;
            commentAdapter.loadMoreFail();
        }
    }

    @Override
    public void getEnterpriseCommentSuccess(List<EnterpriseCommentBean.DataBean> data) {
        // The first page replaces any earlier rows; an empty first page hides the list and shows
        // the no-comment text instead.
        if (1 == pageIndex) {
            comments.clear();
            if (data.isEmpty()) {
                Logger.e("空数据");
                tvNoComment.setVisibility(View.VISIBLE);
                rvComment.setVisibility(View.GONE);
            } else {
                commentAdapter.disableLoadMoreIfNotFullPage();
                comments.addAll(data);
            }
        } else {
            // An empty later page marks the end of loading, and pageIndex keeps the empty page's
            // number.
            if (data.size() == 0) {
                commentAdapter.loadMoreEnd();
            } else {
                comments.addAll(data);
                commentAdapter.loadMoreComplete();
            }
        }
        // Runs in every branch, including the empty first page, so cleared rows also disappear
        // from the list.
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_enterprise_comment;
    }
}
