// Small stand-in for MPAndroidChart's YAxis, written from this project's callers
// (RecordChartFragment, RecordChartActivity). Not the real library.
package com.github.mikephil.charting.components;

/**
 * The left or the right value axis of a BarChart.
 */
public class YAxis extends AxisBase {
}
