// Small stand-in for haibin CalendarView's BaseView, written from this project's callers
// (SimpleMonthView, SimpleWeekView). Not the real library.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

/**
 * Cell size and the paints the day views draw with. The subclasses read these fields.
 */
public abstract class BaseView extends View {

    protected int mItemWidth;
    protected int mItemHeight;
    /**
     * Baseline of the day number, measured from the top of its cell.
     */
    protected float mTextBaseLine;

    protected Paint mCurMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mOtherMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSchemeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mCurDayTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseView(Context context) {
        super(context);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, metrics);
        setupText(mCurMonthTextPaint, 0xFF111111, textSize);
        setupText(mOtherMonthTextPaint, 0xFFE1E1E1, textSize);
        setupText(mSchemeTextPaint, 0xFF111111, textSize);
        setupText(mCurDayTextPaint, Color.RED, textSize);
        setupText(mSelectTextPaint, Color.WHITE, textSize);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0xFF46A3FF);
        mSchemePaint.setStyle(Paint.Style.FILL);

        mItemHeight = (int) (56 * metrics.density + 0.5f);
        Paint.FontMetrics font = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (font.ascent + font.descent) / 2f;
    }

    private static void setupText(Paint paint, int color, float textSize) {
        paint.setColor(color);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Called before each drawing pass, once mItemWidth and mItemHeight are known.
     */
    protected void onPreviewHook() {
    }
}
