/*
 * Draws each day cell of the month calendar: a filled circle behind the selected day, a small dot
 * in the day's marker colour near the bottom of the cell for marked days, and the day number in a
 * paint that depends on selection, marking, today and whether the day belongs to the shown month.
 * onPreviewHook sizes the circle from the cell size before the cells are drawn.
 */
package com.beldalia.smoking.ui.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

public class SimpleMonthView extends MonthView {

    /**
     * Radius of the selection circle, set in onPreviewHook from the cell size.
     */
    private int mRadius;
    /**
     * Radius of the marker dot, 2 dp in pixels.
     */
    private int mPadding = dipToPx(getContext(), 2);

    public SimpleMonthView(Context context) {
        super(context);
    }

    @Override
    protected void onLoopStart(int x, int y) {
    }

    @Override
    protected void onPreviewHook() {
        // Division happens before multiplication, so a 100 px cell gives 100 / 40 = 2, then 34;
        // cells under 40 px give a radius of 0.
        mRadius = Math.min(mItemWidth, mItemHeight) / 40 * 17;
        mSchemePaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 如果需要点击Scheme没有效果，则return true
     *
     * @param canvas      canvas
     * @param calendar    日历日历calendar
     * @param x           日历Card x起点坐标
     * @param y           日历Card y起点坐标
     * @param hasScheme   hasScheme 是否有标记
     * @return false 则不绘制onDrawScheme，因为这里背景色是互斥的
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, mSelectedPaint);
        if(hasScheme){
            mSchemePaint.setColor(calendar.getSchemeColor());
            // The dot sits half a circle radius above the cell bottom: with a 100 px cell and
            // radius 34 its centre is 83 px below the cell top.
            canvas.drawCircle(x+mItemWidth/2, y+mItemHeight-mRadius/2, mPadding, mSchemePaint);
        }
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        mSchemePaint.setColor(calendar.getSchemeColor());
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight-mRadius/2, mPadding, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // mTextBaseLine is relative to the cell, so the row offset y is added to it.
        float baselineY = mTextBaseLine + y;
        int cx = x + mItemWidth / 2;
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint:
                            calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint:
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

    static int dipToPx(Context context, float dip) {
        // Rounds to the nearest pixel: 2 dp at density 3 gives 6.5, which truncates to 6.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

}
