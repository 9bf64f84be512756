// Small stand-in for haibin CalendarView's MonthView, written from this project's callers
// (SimpleMonthView, CalendarFragment). Not the real library.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of one month: 6 rows of 7 days, Sunday first, mItemHeight (56dp) high each and a
 * seventh of the width wide. The subclass draws each day through the hooks; a tap on a day
 * selects it.
 */
public abstract class MonthView extends BaseView {

    static final int ROWS = 6;

    /**
     * Set by CalendarView: the owner, and the 42 days shown.
     */
    CalendarView mParent;
    List<Calendar> mItems = new ArrayList<>();

    private float mDownX;
    private float mDownY;

    public MonthView(Context context) {
        super(context);
    }

    /**
     * Called for each day before it is drawn; x, y is its cell's top left.
     */
    protected void onLoopStart(int x, int y) {
    }

    /**
     * Draws the selection of a day. Returning false skips onDrawScheme for it.
     */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    /**
     * Draws the mark of a day that is in the scheme map.
     */
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mItemHeight * ROWS);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = w / 7;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mParent == null || mItemWidth == 0) {
            return;
        }
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            onLoopStart(x, y);
            boolean hasScheme = mParent.hasScheme(calendar);
            boolean isSelected = mParent.isSelected(calendar);
            if (isSelected) {
                boolean drawScheme = onDrawSelected(canvas, calendar, x, y, hasScheme);
                if (drawScheme && hasScheme) {
                    onDrawScheme(canvas, calendar, x, y);
                }
            } else if (hasScheme) {
                onDrawScheme(canvas, calendar, x, y);
            }
            onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                boolean tap = Math.abs(event.getX() - mDownX) <= slop && Math.abs(event.getY() - mDownY) <= slop;
                if (tap && mParent != null && mItemWidth > 0 && event.getX() >= 0 && event.getY() >= 0) {
                    int col = (int) (event.getX() / mItemWidth);
                    int index = (int) (event.getY() / mItemHeight) * 7 + col;
                    if (col < 7 && index < mItems.size()) {
                        performClick();
                        mParent.onDayClick(mItems.get(index));
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
