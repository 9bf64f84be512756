// Small stand-in for haibin CalendarView's WeekView, written from this project's callers
// (SimpleWeekView). Not the real library.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Base of a one-week row. This CalendarView has no collapsed week mode (nothing in the project
 * collapses it), so it always shows the month view; this class is here so the app's
 * week_view class (SimpleWeekView) compiles.
 */
public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);
}
