/*
 * Lists unused red-pack tickets in a vertical RecyclerView, rows built in memory and drawn by
 * RedPackTicketAdapter with red_pack_divider between them. Unlike the used and invalid lists,
 * tapping a row opens RedPackTicketDetailActivity. getLayoutId and initData override the inherited
 * base fragment, and initData needs rvContent already bound because it uses the field immediately.
 */
package com.evlalio.jch.account.fragment;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlalio.jch.R;
import com.evlalio.jch.account.bean.RedpackBean;
import com.evlalio.jch.account.ui.RedPackTicketDetailActivity;
import com.evlalio.jch.adapter.RedPackTicketAdapter;
import com.evlalio.jch.base.TokenFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：未使用红包
 */

public class UnusedRedPackTicketFragment extends TokenFragment {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    /**
     * Rebuilt on every initData call, and the adapter keeps a reference to this list.
     */
    private List<RedpackBean> redPackTickets;

    @Override
    protected int getLayoutId() {
        return R.layout.widget_recyclerview;
    }

    @Override
    protected void initData() {
        showContent();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        rvContent.setLayoutManager(layoutManager);
        redPackTickets = new ArrayList<>();
        // Ten entries, i from 0 to 9. The amount concatenates text, so i = 0 gives "￥100" and i =
        // 9 gives "￥109".
        for (int i = 0; i < 10; i++) {
            RedpackBean redPackTicket = new RedpackBean();
            redPackTicket.setRedpackMoney("￥10"+i);
            redPackTicket.setRedpackName("示例专业养护服务"+i);
            redPackTicket.setRedpackUseCondition("·消费洗车可用 满100可用\n"+"·使用期限：2015.03.06-20");
            redPackTickets.add(redPackTicket);
        }
        RedPackTicketAdapter adapter = new RedPackTicketAdapter(R.layout.item_red_pack_ticket,redPackTickets);
        // Vertical divider to match the layout manager, drawn with red_pack_divider instead of the
        // default drawable.
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.red_pack_divider));
        rvContent.addItemDecoration(divider);
        rvContent.setAdapter(adapter);

        // The listener is set after setAdapter, on the adapter object itself, so it covers every
        // row.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The Intent carries no extras, so neither position nor the RedpackBean at that
                // position is handed to the detail screen.
                Intent intent = new Intent(getActivity(), RedPackTicketDetailActivity.class);
                startActivity(intent);
            }
        });

    }
}
