// Small stand-in for Android-PickerView's PickerOptions, written from this project's callers
// (widget/MyPickerView). Not the real library.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * The settings a builder collects for its picker. Text sizes are in sp.
 */
public class PickerOptions {

    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    public String textContentCancel = "取消";
    public String textContentConfirm = "确定";
    public String textContentTitle;
    public int textSizeContent = 18;
    public int textSizeTitle = 18;
    public int textColorTitle = 0xFF000000;
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int bgColorTitle = 0xFFF5F5F5;
    public int bgColorWheel = 0xFFFFFFFF;
    public boolean cancelable = true;
    /**
     * Kept for the builder's chain; NumberPicker has its own spacing and always shows 3 rows.
     */
    public float lineSpacingMultiplier = 1.6f;
    public int itemsVisibleCount = 7;
    /**
     * Kept for the builder's chain; the picker always shows as a dialog at the bottom.
     */
    public ViewGroup decorView;

    // Options picker: first selected indexes and the text after each wheel's items.
    public int option1;
    public int option2;
    public int option3;
    public String label1;
    public String label2;
    public String label3;

    // Time picker: which of year, month, day, hour, minute, second get a wheel, the first date,
    // the range and the text after each wheel's numbers.
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public String[] timeLabels = new String[6];
    /**
     * Labels are shown after every item either way.
     */
    public boolean isCenterLabel = true;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
