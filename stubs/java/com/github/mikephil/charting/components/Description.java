// Small stand-in for MPAndroidChart's Description, written from this project's callers
// (RecordChartFragment, RecordChartActivity). Not the real library.
package com.github.mikephil.charting.components;

/**
 * The callers only switch it off; it has no text here, so the chart draws nothing for it.
 */
public class Description extends ComponentBase {
}
