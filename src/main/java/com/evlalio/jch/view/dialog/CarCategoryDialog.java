/*
 * Shows a full-width bottom sheet listing car categories and reports the chosen option's name and
 * value to a listener. The adapter and the click handler use the same list, so an item's position
 * indexes straight into it. The close button and cancel() close the sheet without a callback.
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
import com.evlalio.jch.account.bean.CarCategoryBean;
import com.evlalio.jch.adapter.CarCategoryAdapter;
import com.evlalio.jch.base.BaseApplication;
import com.evlalio.jch.util.DensityUtils;

import java.util.List;

public class CarCategoryDialog {

    private CustomDialog dialog;
    private CategorySelectListener listener;

    /**
     * categories should stay unchanged while the sheet is open, because a tap resolves its
     * position against this list.
     */
    public void show(Context mContext, final List<CarCategoryBean.DataBean> categories) {
        dialog = new CustomDialog(mContext, R.style.bottomPushDialog, R.layout.dialog_car_energy_and_category_select,
                DensityUtils.getScreenWidth(mContext), WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        RecyclerView rv = (RecyclerView) dialog.findViewById(R.id.rv_category);
        rv.setLayoutManager(new LinearLayoutManager(BaseApplication.getApp(), LinearLayoutManager.VERTICAL, false));

        CarCategoryAdapter adapter = new CarCategoryAdapter(R.layout.pop_item_car_size, categories);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The sheet closes before the lookup, so it closes even if the listener is unset
                // or the lookup throws.
                dialog.cancel();
                CarCategoryBean.DataBean data = categories.get(position);
                final String carCategoryName = data.getOptionName();
                final String carCategoryValue = data.getOptionValue();
                if (listener != null) {
                    listener.onConfirmClick(carCategoryName, carCategoryValue);
                }
            }
        });
        rv.setAdapter(adapter);
        TextView tvClose = (TextView) dialog.findViewById(R.id.tvClose);
        // Close uses cancel, which fires any cancel listener on the dialog but reports no
        // selection.
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    public void setOnConfirmClickListener(CategorySelectListener listener) {
        this.listener = listener;
    }

    public void cancel() {
        // Only the dialog from the latest show is cancelled; before any show this is a no-op.
        if (dialog != null) {
            dialog.cancel();
        }
    }

    public interface CategorySelectListener {
        void onConfirmClick(String name, String value);
    }
}
