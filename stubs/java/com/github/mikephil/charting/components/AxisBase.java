// Small stand-in for MPAndroidChart's AxisBase, written from this project's callers
// (RecordChartFragment, RecordChartActivity). Not the real library.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * Axis line colour, label step and an optional fixed minimum.
 */
public abstract class AxisBase extends ComponentBase {

    private int axisLineColor = Color.GRAY;
    private float granularity = 1f;
    private boolean customAxisMin;
    private float axisMinimum;

    public void setAxisLineColor(int color) {
        this.axisLineColor = color;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    /**
     * Smallest step between two labels, in axis units.
     */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setAxisMinimum(float min) {
        this.customAxisMin = true;
        this.axisMinimum = min;
    }

    public boolean isAxisMinCustom() {
        return customAxisMin;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }
}
