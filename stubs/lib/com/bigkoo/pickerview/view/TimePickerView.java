// Stand-in for Android-PickerView's TimePickerView (the library is not served): the wheels year ..
// second of the caller's layout are NumberPickers; the date starts at now, kept within the range;
// returnData() hands it to the listener.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Unlike the library, the wheels are plain NumberPickers looked up by the ids year to second, and
 * a null type or labels array fails in this constructor rather than taking the library's defaults.
 */
public class TimePickerView extends BasePickerView {
    private static final String[] WHEELS = {"year", "month", "day", "hour", "min", "second"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final Calendar startDate;
    private final Calendar endDate;
    private final String[] labels;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar date = Calendar.getInstance();

    public TimePickerView(Context context, int layoutRes, CustomListener customListener, ViewGroup decorView,
                          OnTimeSelectListener listener, boolean[] type, Calendar startDate, Calendar endDate, String[] labels) {
        super(context, layoutRes, customListener, decorView);
        this.listener = listener;
        this.startDate = startDate;
        this.endDate = endDate;
        this.labels = labels;
        for (int i = 0; i < 6; i++) {
            final int field = FIELDS[i];
            wheels[i] = (NumberPicker) findViewByName(WHEELS[i]);
            wheels[i].setVisibility(type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    setField(field, field == Calendar.MONTH ? newVal - 1 : newVal);
                }
            });
        }
        clamp();
        refreshWheels();
    }

    private void setField(int field, int value) {
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            // Keep the day within the new month.
            int day = date.get(Calendar.DAY_OF_MONTH);
            date.set(Calendar.DAY_OF_MONTH, 1);
            date.set(field, value);
            date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            date.set(field, value);
        }
        clamp();
        refreshWheels();
    }

    private void clamp() {
        if (startDate != null && date.before(startDate)) {
            date.setTimeInMillis(startDate.getTimeInMillis());
        }
        if (endDate != null && date.after(endDate)) {
            date.setTimeInMillis(endDate.getTimeInMillis());
        }
        date.set(Calendar.MILLISECOND, 0);
    }

    private void refreshWheels() {
        int year = date.get(Calendar.YEAR);
        int month = date.get(Calendar.MONTH) + 1;
        boolean startYear = startDate != null && year == startDate.get(Calendar.YEAR);
        boolean endYear = endDate != null && year == endDate.get(Calendar.YEAR);
        boolean startMonth = startYear && month == startDate.get(Calendar.MONTH) + 1;
        boolean endMonth = endYear && month == endDate.get(Calendar.MONTH) + 1;
        setWheel(0, startDate != null ? startDate.get(Calendar.YEAR) : 1900, endDate != null ? endDate.get(Calendar.YEAR) : 2100, year);
        setWheel(1, startYear ? startDate.get(Calendar.MONTH) + 1 : 1, endYear ? endDate.get(Calendar.MONTH) + 1 : 12, month);
        setWheel(2, startMonth ? startDate.get(Calendar.DAY_OF_MONTH) : 1,
                endMonth ? endDate.get(Calendar.DAY_OF_MONTH) : date.getActualMaximum(Calendar.DAY_OF_MONTH), date.get(Calendar.DAY_OF_MONTH));
        setWheel(3, 0, 23, date.get(Calendar.HOUR_OF_DAY));
        setWheel(4, 0, 59, date.get(Calendar.MINUTE));
        setWheel(5, 0, 59, date.get(Calendar.SECOND));
    }

    private void setWheel(int i, int min, int max, int value) {
        final String label = labels[i];
        NumberPicker picker = wheels[i];
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // Every value shows its label, as the library does with isCenterLabel(false); this
                // stub ignores isCenterLabel, so a centred label is never drawn.
                return value + label;
            }
        });
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
    }

    public void returnData() {
        listener.onTimeSelect(date.getTime(), null);
    }
}
