// Small stand-in for Android-PickerView's TimePickerView, written from this project's callers
// (widget/MyPickerView). Not the real library.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * A wheel for each date field that setType switches on (year, month, day, hour, minute,
 * second), limited to the setRangDate range (1900-01-01 to 2100-12-31 when unset) and starting
 * on setDate (now when unset). Submit calls OnTimeSelectListener with the chosen Date.
 */
public class TimePickerView extends BasePickerView {

    // Natural limits of each field; the year's come from the range only.
    private static final int[] FIELD_MIN = {0, 1, 1, 0, 0, 0};
    private static final int[] FIELD_MAX = {Integer.MAX_VALUE, 12, 31, 23, 59, 59};

    private final int[] mValues;
    private final int[] mStart;
    private final int[] mEnd;
    private final NumberPicker[] mWheels = new NumberPicker[6];

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        mStart = fields(pickerOptions.startDate != null ? pickerOptions.startDate : date(1900, 1, 1, 0, 0, 0));
        mEnd = fields(pickerOptions.endDate != null ? pickerOptions.endDate : date(2100, 12, 31, 23, 59, 59));
        mValues = fields(pickerOptions.date != null ? pickerOptions.date : Calendar.getInstance());
        for (int i = 0; i < 6; i++) {
            if (i < pickerOptions.type.length && pickerOptions.type[i]) {
                final int field = i;
                mWheels[i] = addWheel();
                mWheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                    mValues[field] = lower(field) + newVal;
                    refresh(field + 1);
                });
            }
        }
        refresh(0);
    }

    private static Calendar date(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, second);
        return calendar;
    }

    private static int[] fields(Calendar calendar) {
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND)};
    }

    /**
     * True when the fields before field are those of bound.
     */
    private boolean onBound(int[] bound, int field) {
        for (int i = 0; i < field; i++) {
            if (mValues[i] != bound[i]) {
                return false;
            }
        }
        return true;
    }

    private int lower(int field) {
        return onBound(mStart, field) ? mStart[field] : FIELD_MIN[field];
    }

    private int upper(int field) {
        int max = FIELD_MAX[field];
        if (field == 2) {
            max = date(mValues[0], mValues[1], 1, 0, 0, 0).getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        return onBound(mEnd, field) ? Math.min(max, mEnd[field]) : max;
    }

    /**
     * Keeps the fields from field on inside their range and refills their wheels.
     */
    private void refresh(int field) {
        for (int i = field; i < 6; i++) {
            int low = lower(i);
            int high = Math.max(low, upper(i));
            mValues[i] = Math.max(low, Math.min(mValues[i], high));
            if (mWheels[i] != null) {
                String label = mPickerOptions.timeLabels[i] == null ? "" : mPickerOptions.timeLabels[i];
                String[] texts = new String[high - low + 1];
                for (int v = low; v <= high; v++) {
                    texts[v - low] = v + label;
                }
                setWheel(mWheels[i], texts, mValues[i] - low);
            }
        }
    }

    @Override
    protected void returnData(View submit) {
        if (mPickerOptions.timeSelectListener == null) {
            return;
        }
        // Read every wheel again, as NumberPicker.setValue does not call the change listener.
        for (int i = 0; i < 6; i++) {
            if (mWheels[i] != null) {
                mValues[i] = lower(i) + mWheels[i].getValue();
            }
            mValues[i] = Math.max(lower(i), Math.min(mValues[i], upper(i)));
        }
        Calendar calendar = date(mValues[0], mValues[1], mValues[2], mValues[3], mValues[4], mValues[5]);
        mPickerOptions.timeSelectListener.onTimeSelect(calendar.getTime(), submit);
    }
}
