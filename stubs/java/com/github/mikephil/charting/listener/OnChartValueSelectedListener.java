// Small stand-in for MPAndroidChart's OnChartValueSelectedListener, written from this project's
// callers (RecordChartFragment, RecordChartActivity). Not the real library.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {

    /**
     * A tap landed on the bar of e.
     */
    void onValueSelected(Entry e, Highlight h);

    /**
     * A tap landed on no bar.
     */
    void onNothingSelected();
}
