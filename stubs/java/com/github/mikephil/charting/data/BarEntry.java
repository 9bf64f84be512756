// Small stand-in for MPAndroidChart's BarEntry, written from this project's callers
// (RecordChartFragment, RecordChartActivity). Not the real library.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
