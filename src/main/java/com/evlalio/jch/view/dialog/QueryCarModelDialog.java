/*
 * Shows a near-full-screen expandable list of car series, each with its models, and reports the
 * chosen series and model, both names and values, to a listener. show copies each entry, in order,
 * into a new item for the adapter, so a group position from the adapter also indexes the original
 * dataList, which the click handler reads. A failure in that lookup is printed and the listener is
 * skipped.
 */
package com.evlalio.jch.view.dialog;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;

import com.orhanobut.logger.Logger;
import com.evlalio.jch.R;
import com.evlalio.jch.account.bean.QueryCarModelBean;
import com.evlalio.jch.adapter.CarModelExpandAdapter;
import com.evlalio.jch.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class QueryCarModelDialog {

    private CustomDialog dialog;
    private QueryCarModelSelectListener listener;

    public void show(Context mContext, final List<QueryCarModelBean.DataBean> dataList) {
        // Height is the screen height minus 60 and the dialog is centered, so it stops short of
        // the full screen.
        dialog = new CustomDialog(mContext, R.style.rightPushDialog, R.layout.dialog_car_model_select,
                DensityUtils.getScreenWidth(mContext), DensityUtils.getScreenHeight(mContext) - 60
                , Gravity.CENTER);
        RecyclerView rv = (RecyclerView) dialog.findViewById(R.id.rv_car_model);
        // Change animations are turned off on the default animator, so rows updated through
        // notifyItemChanged redraw without a crossfade.
        RecyclerView.ItemAnimator itemAnimator = rv.getItemAnimator();
        if (itemAnimator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        List<QueryCarModelBean.DataBean> items = new ArrayList<>();
        // One item per entry, in order: for three series, items holds three rows at positions 0 to
        // 2 that match dataList.
        for (QueryCarModelBean.DataBean model : dataList) {
            QueryCarModelBean.DataBean item = new QueryCarModelBean.DataBean(model.getOptionName(), model.getChildren(), model.getChildren());
            items.add(item);
        }

        CarModelExpandAdapter adapter = new CarModelExpandAdapter(items);

        rv.setAdapter(adapter);

        adapter.setOnChildrenItemClickListener(new CarModelExpandAdapter.OnChildrenItemClickListener() {
            @Override
            public void onChildrenItemClick(int groupPosition, int childPosition) {
                // The dialog closes before the lookup, so it closes even when the lookup fails.
                dialog.cancel();
                try {
                    String carSeriesName = dataList.get(groupPosition).getOptionName();
                    String carSeriesId = dataList.get(groupPosition).getOptionValue();
                    String carModelName = dataList.get(groupPosition).getChildren().get(childPosition).getOptionName();
                    String carModelId = dataList.get(groupPosition).getChildren().get(childPosition).getOptionValue();
                    Logger.e("carSeriesName=" + carSeriesName + ",carSeriesId=" + carSeriesId
                            + ",carModelName=" + carModelName + ",carModelId=" + carModelId);
                    if (listener != null) {
                        listener.onConfirmClick(carSeriesName, carSeriesId, carModelName, carModelId);
                    }
                } catch (Exception e) {
                    // A bad group or child index, or a null child list, lands here; the error is
                    // printed and no selection is reported.
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }

    public void setConfirmClickListener(QueryCarModelSelectListener listener) {
        this.listener = listener;
    }

    public interface QueryCarModelSelectListener {
        void onConfirmClick(String carSeriesName, String carSeriesId, String modelName, String modelId);
    }

    public void cancel() {
        // Only the latest dialog is cancelled; a no-op before any show.
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
