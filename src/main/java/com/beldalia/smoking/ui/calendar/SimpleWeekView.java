/*
 * Draws each day cell of the calendar's single-week row: a filled circle behind the selected day,
 * a marker-coloured dot below the cell centre for marked days, and the day number in a paint
 * chosen by selection, marking and today. onPreviewHook sizes the circle from the cell size before
 * drawing, and positions use only the x offset because the row starts at the top.
 */
package com.beldalia.smoking.ui.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

public class SimpleWeekView extends WeekView {

    private int mRadius;
    private int mPadding = dipToPx(getContext(), 2);

    public SimpleWeekView(Context context) {
        super(context);
    }

    @Override
    protected void onPreviewHook() {
        // Division first, so a 100 px cell gives a radius of 34 and any cell under 40 px gives 0.
        mRadius = Math.min(mItemWidth, mItemHeight) / 40 * 17;
        mSchemePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, mRadius, mSelectedPaint);
        if(hasScheme) {
            mSchemePaint.setColor(calendar.getSchemeColor());
            // The dot sits half a radius below the centre: with a 100 px cell and radius 34 its
            // centre is 67 px down.
            canvas.drawCircle(x+mItemWidth/2, mItemHeight/2+mRadius/2, mPadding, mSchemePaint);
        }
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;

        mSchemePaint.setColor(calendar.getSchemeColor());
        // Drawn at the same spot as in onDrawSelected, so a marked day's dot stays put when it is
        // selected.
        canvas.drawCircle(cx, cy+mRadius/2, mPadding, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {

        float baselineY = mTextBaseLine;
        int cx = x + mItemWidth / 2;
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint:
                            mSchemeTextPaint);

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint:
                            mCurMonthTextPaint);
        }
    }

    static int dipToPx(Context context, float dip) {
        // Rounds to the nearest pixel, so 2 dp at density 2 gives 4.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

}
