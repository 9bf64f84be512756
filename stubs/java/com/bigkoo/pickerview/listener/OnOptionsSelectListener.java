// Small stand-in for Android-PickerView's OnOptionsSelectListener, written from this project's
// callers (widget/MyPickerView). Not the real library.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /**
     * Submit was pressed: the chosen index of each wheel (0 for a wheel that is not shown) and
     * the submit button.
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
