/*
 * Shows a full-screen list of car models, sliding in with the rightPushDialog style, and reports
 * the tapped model's name and value to a listener. The list passed to show backs both the adapter
 * and the click lookup, so positions map directly to entries.
 */
package com.evlalio.jch.view.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.orhanobut.logger.Logger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlalio.jch.R;
import com.evlalio.jch.account.bean.QueryCarModelBean;
import com.evlalio.jch.adapter.CarModelAdapter;
import com.evlalio.jch.util.DensityUtils;

import java.util.List;

public class CarModelDialog {

    private CustomDialog dialog;
    private CarModelSelectListener listener;

    public void show(Context mContext, final List<QueryCarModelBean.DataBean> dataList) {
        // Width and height both come from the screen size, so the dialog covers the whole screen,
        // pinned to the top.
        dialog = new CustomDialog(mContext, R.style.rightPushDialog, R.layout.dialog_car_model_select,
                DensityUtils.getScreenWidth(mContext), DensityUtils.getScreenHeight(mContext), Gravity.TOP);
        RecyclerView rv = (RecyclerView) dialog.findViewById(R.id.rv_car_model);
        rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        CarModelAdapter adapter = new CarModelAdapter(R.layout.item_all_city_content, dataList);
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // dataList should not change while the dialog is open, since the tap position
                // indexes into it.
                String carModelName = dataList.get(position).getOptionName();
                String carModelValue = dataList.get(position).getOptionValue();
                Logger.e("optionName=" + carModelName);
                dialog.cancel();
                if (listener != null) {
                    // The option value is passed as the second argument, which the interface calls
                    // modelId.
                    listener.onConfirmClick(carModelName,carModelValue);
                }
            }
        });
        dialog.show();
    }

    public void setConfirmClickListener(CarModelSelectListener listener) {
        this.listener = listener;
    }

    public interface CarModelSelectListener {
        void onConfirmClick(String modelName,String modelId);
    }

    public void cancel() {
        // No-op before the first show; otherwise cancels only the latest dialog.
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
