// Small stand-in for MPAndroidChart's BarChart, written from this project's callers
// (RecordChartFragment, RecordChartActivity and their bindings). Not the real library.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Draws the bars of its BarData scaled to the largest value, with the x axis at the bottom, the
 * left (and right) value axis and the legend below. All bars always fit the view, so there is no
 * zoom or drag.
 * <p>
 * Geometry (px, view coordinates): the bar area runs from LEFT = 36dp (8dp when the left axis is
 * off) to width - 8dp (36dp when the right axis is on), from 8dp to above the x labels and legend.
 * The x range is [smallest x - 0.5, largest x + 0.5], so with x = 1..n each x owns 1/n of that
 * width. A tap (ACTION_DOWN then ACTION_UP without moving) anywhere in the column of an x value
 * selects that bar and calls onValueSelected with its Entry; a tap beside every column calls
 * onNothingSelected.
 */
public class BarChart extends View {

    private static final DecimalFormat VALUE_FORMAT = new DecimalFormat("0.#");

    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private final RectF bar = new RectF();

    private BarData data;
    private OnChartValueSelectedListener listener;
    private Highlight highlight;
    private boolean touchEnabled = true;
    private boolean drawGridBackground;
    private boolean drawBarShadow;
    private float downX;
    private float downY;

    // Scale of the last layout, set by computeBounds.
    private float xMin;
    private float xRange;
    private float yMin;
    private float yMax;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        this.drawBarShadow = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        // Every bar is always on screen, so there is nothing to drag.
    }

    public void setScaleEnabled(boolean enabled) {
        // No zoom in this chart.
    }

    public void setScaleXEnabled(boolean enabled) {
        // No zoom in this chart.
    }

    public void setScaleYEnabled(boolean enabled) {
        // No zoom in this chart.
    }

    public void setPinchZoom(boolean enabled) {
        // No zoom in this chart.
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces what is shown and clears the selection.
     */
    public void setData(BarData data) {
        this.data = data;
        this.highlight = null;
        invalidate();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private List<BarEntry> entries() {
        if (data == null || data.getDataSet() == null || data.getDataSet().getEntries() == null) {
            return null;
        }
        List<BarEntry> list = data.getDataSet().getEntries();
        return list.isEmpty() ? null : list;
    }

    /**
     * Sets the bar area and the value ranges from the view size and the entries.
     */
    private void computeBounds(List<BarEntry> list) {
        float left = dp(axisLeft.isEnabled() ? 36 : 8);
        float right = getWidth() - dp(axisRight.isEnabled() ? 36 : 8);
        float bottom = getHeight() - xLabelHeight() - legendHeight();
        content.set(left, dp(8), right, bottom);

        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE;
        float minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (BarEntry e : list) {
            minX = Math.min(minX, e.getX());
            maxX = Math.max(maxX, e.getX());
            minY = Math.min(minY, e.getY());
            maxY = Math.max(maxY, e.getY());
        }
        xMin = minX - 0.5f;
        xRange = maxX - minX + 1f;
        yMin = axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : Math.min(0f, minY);
        yMax = maxY;
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }
    }

    private float xLabelHeight() {
        return xAxis.isEnabled() ? dp(xAxis.getTextSize() + 6) : 0;
    }

    private float legendHeight() {
        return legend.isEnabled() ? dp(Math.max(legend.getFormSize(), legend.getTextSize()) + 8) : 0;
    }

    private float xToPixel(float x) {
        return content.left + (x - xMin) / xRange * content.width();
    }

    private float yToPixel(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<BarEntry> list = entries();
        if (list == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        computeBounds(list);
        BarDataSet set = data.getDataSet();
        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }

        float half = data.getBarWidth() / 2f;
        float base = Math.max(yMin, 0f);
        float basePx = yToPixel(base);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(dp(9));
        for (BarEntry e : list) {
            float left = xToPixel(e.getX() - half);
            float right = xToPixel(e.getX() + half);
            if (drawBarShadow) {
                paint.setColor(Color.rgb(215, 215, 215));
                canvas.drawRect(left, content.top, right, content.bottom, paint);
            }
            float topPx = yToPixel(Math.max(e.getY(), yMin));
            bar.set(left, Math.min(topPx, basePx), right, Math.max(topPx, basePx));
            paint.setColor(set.getColor());
            canvas.drawRect(bar, paint);
            if (highlight != null && highlight.getX() == e.getX()) {
                paint.setColor(set.getHighLightColor());
                paint.setAlpha(set.getHighLightAlpha());
                canvas.drawRect(bar, paint);
                paint.setAlpha(255);
            }
            if (data.isDrawValuesEnabled()) {
                paint.setColor(Color.DKGRAY);
                canvas.drawText(VALUE_FORMAT.format(e.getY()), (left + right) / 2f, bar.top - dp(2), paint);
            }
        }
        drawXAxis(canvas, list);
        drawYAxis(canvas, axisLeft, content.left, Paint.Align.RIGHT, -dp(4));
        drawYAxis(canvas, axisRight, content.right, Paint.Align.LEFT, dp(4));
        drawLegend(canvas, set);
    }

    private void drawXAxis(Canvas canvas, List<BarEntry> list) {
        if (!xAxis.isEnabled()) {
            return;
        }
        paint.setColor(xAxis.getAxisLineColor());
        paint.setStrokeWidth(dp(1));
        canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);

        paint.setColor(xAxis.getTextColor());
        paint.setTextSize(dp(xAxis.getTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        // Every step-th label, with step at least the granularity and wide enough for the text.
        float column = content.width() / xRange;
        float labelWidth = paint.measureText("00") + dp(4);
        int step = Math.max(1, (int) Math.ceil(xAxis.getGranularity()));
        while (step * column < labelWidth && step < list.size()) {
            step++;
        }
        float y = content.bottom + dp(xAxis.getTextSize() + 2);
        for (int i = 0; i < list.size(); i += step) {
            float x = list.get(i).getX();
            canvas.drawText(formatAxis(x), xToPixel(x), y, paint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float x, Paint.Align align, float textOffset) {
        if (!axis.isEnabled()) {
            return;
        }
        paint.setColor(axis.getAxisLineColor());
        paint.setStrokeWidth(dp(1));
        canvas.drawLine(x, content.top, x, content.bottom, paint);

        paint.setColor(axis.getTextColor());
        paint.setTextSize(dp(axis.getTextSize()));
        paint.setTextAlign(align);
        int steps = 4;
        for (int i = 0; i <= steps; i++) {
            float value = yMin + (yMax - yMin) * i / steps;
            canvas.drawText(VALUE_FORMAT.format(value), x + textOffset, yToPixel(value) + dp(3), paint);
        }
    }

    private void drawLegend(Canvas canvas, BarDataSet set) {
        if (!legend.isEnabled() || set.getLabel() == null) {
            return;
        }
        float size = dp(legend.getFormSize());
        float centerY = getHeight() - legendHeight() / 2f;
        float left = content.left;
        paint.setColor(set.getColor());
        canvas.drawRect(left, centerY - size / 2f, left + size, centerY + size / 2f, paint);
        paint.setColor(legend.getTextColor());
        paint.setTextSize(dp(legend.getTextSize()));
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(set.getLabel(), left + size + dp(4), centerY + dp(legend.getTextSize()) / 3f, paint);
    }

    private static String formatAxis(float value) {
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    performClick();
                    selectAt(event.getX());
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Selects the bar whose column holds the pixel x, as a tap does.
     */
    private void selectAt(float px) {
        List<BarEntry> list = entries();
        BarEntry hit = null;
        if (list != null && getWidth() > 0) {
            computeBounds(list);
            if (px >= content.left && px <= content.right) {
                float x = xMin + (px - content.left) / content.width() * xRange;
                float best = 0.5f;
                for (BarEntry e : list) {
                    float distance = Math.abs(e.getX() - x);
                    if (distance <= best) {
                        best = distance;
                        hit = e;
                    }
                }
            }
        }
        if (hit == null) {
            highlight = null;
            invalidate();
            if (listener != null) {
                listener.onNothingSelected();
            }
            return;
        }
        highlight = new Highlight(hit.getX(), hit.getY());
        invalidate();
        if (listener != null) {
            listener.onValueSelected(hit, highlight);
        }
    }
}
