// Stand-in for Android-PickerView's OptionsPickerView (the library is not served): up to three linked
// wheels options1..3 of the caller's layout, as NumberPickers (a TextView there just shows the item);
// returnData() hands the chosen indexes to the listener.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final View[] wheels = new View[3];
    private final int[] selected = new int[3];
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(Context context, int layoutRes, CustomListener customListener, ViewGroup decorView,
                             OnOptionsSelectListener listener) {
        super(context, layoutRes, customListener, decorView);
        this.listener = listener;
        for (int i = 0; i < 3; i++) {
            final int level = i;
            wheels[i] = findViewByName("options" + (i + 1));
            if (wheels[i] instanceof NumberPicker) {
                ((NumberPicker) wheels[i]).setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        selected[level] = newVal;
                        refreshWheels();
                    }
                });
            }
        }
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        selected[0] = 0;
        selected[1] = 0;
        selected[2] = 0;
        refreshWheels();
    }

    // Each level lists the items under the ones chosen before it; a choice past the end moves back.
    private void refreshWheels() {
        List<?> level1 = options1Items;
        List<?> level2 = options2Items == null || level1 == null || level1.isEmpty() ? null : options2Items.get(clamp(0, level1.size()));
        List<?> level3 = options3Items == null || level2 == null || level2.isEmpty() ? null
                : options3Items.get(selected[0]).get(clamp(1, level2.size()));
        if (level3 != null) {
            clamp(2, level3.size());
        }
        setWheel(0, level1);
        setWheel(1, level2);
        setWheel(2, level3);
    }

    private int clamp(int level, int size) {
        selected[level] = Math.max(0, Math.min(selected[level], size - 1));
        return selected[level];
    }

    private void setWheel(int level, List<?> items) {
        View wheel = wheels[level];
        if (wheel == null) {
            return;
        }
        wheel.setVisibility(items == null ? View.GONE : View.VISIBLE);
        if (items == null || items.isEmpty()) {
            return;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        if (wheel instanceof NumberPicker) {
            NumberPicker picker = (NumberPicker) wheel;
            picker.setDisplayedValues(null);
            picker.setMinValue(0);
            picker.setMaxValue(texts.length - 1);
            picker.setDisplayedValues(texts);
            picker.setValue(selected[level]);
        } else if (wheel instanceof TextView) {
            ((TextView) wheel).setText(texts[selected[level]]);
        }
    }

    public void returnData() {
        if (listener != null) {
            listener.onOptionsSelect(selected[0], selected[1], selected[2], null);
        }
    }
}
