/*
 * Shows a full-width bottom sheet listing fuel categories and reports the tapped option's name and
 * value to a listener. It uses the same layout as the car category picker. The adapter and the
 * click handler share one list, so an item's position indexes straight into it. Close and cancel()
 * shut the sheet with no callback.
 */
package com.evlalio.jch.view.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlalio.jch.R;
import com.evlalio.jch.account.bean.CarFuelCategoryBean;
import com.evlalio.jch.adapter.CarFuelCategoryAdapter;
import com.evlalio.jch.base.BaseApplication;
import com.evlalio.jch.util.DensityUtils;

import java.util.List;

public class CarFuelCategoryDialog {

    private CustomDialog dialog;
    private FuelCategorySelectListener listener;

    /**
     * categories should stay unchanged while the sheet is open, because a tap resolves its
     * position against this list.
     */
    public void show(Context mContext, final List<CarFuelCategoryBean.DataBean> categories) {
        dialog = new CustomDialog(mContext, R.style.bottomPushDialog, R.layout.dialog_car_energy_and_category_select,
                DensityUtils.getScreenWidth(mContext), WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        RecyclerView rv = (RecyclerView) dialog.findViewById(R.id.rv_category);
        rv.setLayoutManager(new LinearLayoutManager(BaseApplication.getApp(), LinearLayoutManager.VERTICAL, false));

        CarFuelCategoryAdapter adapter = new CarFuelCategoryAdapter(R.layout.pop_item_car_size, categories);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Closed first, so the sheet goes away even with no listener set or if the lookup
                // throws.
                dialog.cancel();
                CarFuelCategoryBean.DataBean data = categories.get(position);
                final String carCategoryName = data.getOptionName();
                final String carCategoryValue = data.getOptionValue();
                if (listener != null) {
                    listener.onConfirmClick(carCategoryName, carCategoryValue);
                }
            }
        });
        rv.setAdapter(adapter);
        TextView tvClose = (TextView) dialog.findViewById(R.id.tvClose);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * The listener is read at click time, so it may be set before or after show.
     */
    public void setOnConfirmClickListener(FuelCategorySelectListener listener) {
        this.listener = listener;
    }

    public void cancel() {
        // Acts only on the dialog created by the latest show; a no-op before any show.
        if (dialog != null) {
            dialog.cancel();
        }
    }

    public interface FuelCategorySelectListener {
        void onConfirmClick(String name, String value);
    }
}
