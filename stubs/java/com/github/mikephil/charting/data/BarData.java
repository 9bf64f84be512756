// Small stand-in for MPAndroidChart's BarData, written from this project's callers
// (RecordChartFragment, RecordChartActivity). Not the real library.
package com.github.mikephil.charting.data;

/**
 * What a BarChart shows: one data set, the bar width in x units and whether values are written
 * over the bars.
 */
public class BarData {

    private final BarDataSet dataSet;
    private float barWidth = 0.85f;
    private boolean drawValues = true;

    public BarData(BarDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public BarDataSet getDataSet() {
        return dataSet;
    }

    /**
     * Width of a bar in x units: with x values one apart, 0.75 leaves a quarter gap.
     */
    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }
}
