// Small stand-in for Android-PickerView's OnTimeSelectListener, written from this project's
// callers (widget/MyPickerView). Not the real library.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    /**
     * Submit was pressed: the chosen date (fields without a wheel keep the initial date's value)
     * and the submit button.
     */
    void onTimeSelect(Date date, View v);
}
