// Small stand-in for MPAndroidChart's Legend, written from this project's callers
// (RecordChartFragment, RecordChartActivity). Not the real library.
package com.github.mikephil.charting.components;

/**
 * The data set's colour square and label. Each enum holds only the constant the callers use,
 * which is also the only layout the chart draws: one row at the bottom left, outside the bars.
 */
public class Legend extends ComponentBase {

    public enum LegendVerticalAlignment {
        BOTTOM
    }

    public enum LegendHorizontalAlignment {
        LEFT
    }

    public enum LegendOrientation {
        HORIZONTAL
    }

    public enum LegendForm {
        SQUARE
    }

    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private LegendForm form = LegendForm.SQUARE;
    private boolean drawInside;
    private float formSize = 8f;

    public void setVerticalAlignment(LegendVerticalAlignment value) {
        this.verticalAlignment = value;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
        this.horizontalAlignment = value;
    }

    public void setOrientation(LegendOrientation value) {
        this.orientation = value;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    /**
     * Only false (below the bars) is drawn.
     */
    public void setDrawInside(boolean value) {
        this.drawInside = value;
    }

    /**
     * Side of the colour square, in dp.
     */
    public void setFormSize(float size) {
        this.formSize = size;
    }

    public float getFormSize() {
        return formSize;
    }
}
