/*
 * Shows a vertical RecyclerView of red-pack tickets that are built in memory, drawn by
 * RedPackTicketAdapter with the red_pack_divider drawable between rows. getLayoutId and initData
 * override the inherited base fragment. initData uses rvContent at once, so it must run only after
 * view binding has filled that field.
 */
package com.evlalio.jch.account.fragment;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.evlalio.jch.R;
import com.evlalio.jch.account.bean.RedpackBean;
import com.evlalio.jch.adapter.RedPackTicketAdapter;
import com.evlalio.jch.base.TokenFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：已失效红包
 */

public class AlreadyInvalidRedPackTicketFragment extends TokenFragment {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    /**
     * Replaced with a new list on every initData call, and the adapter is handed this same list
     * instance.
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
        // Ten entries, i from 0 to 9. The amount is "￥10" joined with the index as text, so i = 3
        // gives "￥103" and not a numeric sum.
        for (int i = 0; i < 10; i++) {
            RedpackBean redPackTicket = new RedpackBean();
            redPackTicket.setRedpackMoney("￥10"+i);
            redPackTicket.setRedpackName("示例专业养护服务"+i);
            redPackTicket.setRedpackUseCondition("·消费洗车可用 满100可用\n"+"·使用期限：2017.03.06-20");
            redPackTickets.add(redPackTicket);
        }
        RedPackTicketAdapter adapter = new RedPackTicketAdapter(R.layout.item_red_pack_ticket,redPackTickets);
        // A vertical divider matches the vertical LinearLayoutManager above, and setDrawable swaps
        // the default line for the app's own drawable.
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.red_pack_divider));
        rvContent.addItemDecoration(divider);
        rvContent.setAdapter(adapter);

    }
}
