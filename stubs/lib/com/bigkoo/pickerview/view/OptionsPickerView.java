// Stand-in for Android-PickerView's OptionsPickerView (the library is not served): three linked
// wheels options1..3 of the caller's layout, as NumberPickers; returnData() hands the chosen indexes
// to the listener.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Unlike the library, which hides the wheels whose lists are null so that one or two levels can be
 * used, setPicker here needs all three lists, because refreshWheels reads each level on every
 * change. The wheels are plain NumberPickers looked up by the ids options1 to options3, not the
 * library's own wheel views.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker[] wheels = new NumberPicker[3];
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
            wheels[i] = (NumberPicker) findViewByName("options" + (i + 1));
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    selected[level] = newVal;
                    refreshWheels();
                }
            });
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
        List<T> level2 = options2Items.get(clamp(0, options1Items.size()));
        List<T> level3 = options3Items.get(selected[0]).get(clamp(1, level2.size()));
        clamp(2, level3.size());
        setWheel(0, options1Items);
        setWheel(1, level2);
        setWheel(2, level3);
    }

    private int clamp(int level, int size) {
        selected[level] = Math.max(0, Math.min(selected[level], size - 1));
        return selected[level];
    }

    private void setWheel(int level, List<T> items) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        NumberPicker picker = wheels[level];
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(selected[level]);
    }

    public void returnData() {
        listener.onOptionsSelect(selected[0], selected[1], selected[2], null);
    }
}
