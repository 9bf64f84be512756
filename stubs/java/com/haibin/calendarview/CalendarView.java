// Small stand-in for haibin CalendarView's CalendarView, written from this project's callers
// (CalendarFragment, the calendar_fragment layout). Not the real library.
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A month calendar: a row of week day names (Sunday first), then the month grid drawn by the
 * MonthView subclass named by the layout attribute app:month_view. It opens on today's month with
 * today selected. A tap on a day selects it (a greyed day of another month also moves there) and
 * calls onCalendarSelect(day, true); scrollToPre / scrollToNext show the month before / after,
 * select today if it is in that month or else its 1st, and call onCalendarSelect(day, false).
 * <p>
 * Children: getChildAt(0) is the week day row, getChildAt(1) the MonthView.
 */
public class CalendarView extends LinearLayout {

    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    private final MonthView mMonthView;
    private int mShowYear;
    private int mShowMonth;
    private Calendar mSelected;
    private Map<String, Calendar> mSchemeDate;
    private OnCalendarSelectListener mListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        addView(createWeekBar(context), new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics())));
        mMonthView = createMonthView(context, readString(context, attrs, "month_view"));
        mMonthView.mParent = this;
        addView(mMonthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        java.util.Calendar today = java.util.Calendar.getInstance();
        showMonth(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1);
        mSelected = findDay(today.get(java.util.Calendar.DAY_OF_MONTH));
    }

    /**
     * Reads a string attribute declared in stubs/res (not in the app's committed R).
     */
    private static String readString(Context context, AttributeSet attrs, String name) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        String value = a.getString(0);
        a.recycle();
        return value;
    }

    private static MonthView createMonthView(Context context, String className) {
        try {
            return (MonthView) Class.forName(className).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new IllegalStateException("CalendarView needs app:month_view naming a MonthView, got " + className, e);
        }
    }

    private static LinearLayout createWeekBar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        for (String name : WEEK_NAMES) {
            TextView text = new TextView(context);
            text.setText(name);
            text.setGravity(Gravity.CENTER);
            text.setTextColor(0xFF999999);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            bar.addView(text, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        return bar;
    }

    /**
     * Fills the grid with the 42 days from the Sunday on or before the 1st of the month.
     */
    private void showMonth(int year, int month) {
        mShowYear = year;
        mShowMonth = month;
        java.util.Calendar now = java.util.Calendar.getInstance();
        String todayKey = key(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));

        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - c.get(java.util.Calendar.DAY_OF_WEEK));
        List<Calendar> items = new ArrayList<>();
        for (int i = 0; i < MonthView.ROWS * 7; i++) {
            Calendar day = new Calendar();
            day.setYear(c.get(java.util.Calendar.YEAR));
            day.setMonth(c.get(java.util.Calendar.MONTH) + 1);
            day.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
            day.setCurrentMonth(day.getYear() == year && day.getMonth() == month);
            day.setCurrentDay(day.toString().equals(todayKey));
            items.add(day);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        mMonthView.mItems = items;
        applySchemes();
        mMonthView.invalidate();
    }

    private static String key(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar.toString();
    }

    /**
     * The shown month's day of that number.
     */
    private Calendar findDay(int day) {
        for (Calendar item : mMonthView.mItems) {
            if (item.isCurrentMonth() && item.getDay() == day) {
                return item;
            }
        }
        return null;
    }

    /**
     * Copies each day's mark (text, colour) from the scheme map onto the shown days.
     */
    private void applySchemes() {
        for (Calendar item : mMonthView.mItems) {
            Calendar scheme = mSchemeDate == null ? null : mSchemeDate.get(item.toString());
            item.setScheme(scheme == null ? null : scheme.getScheme());
            item.setSchemeColor(scheme == null ? 0 : scheme.getSchemeColor());
        }
    }

    boolean hasScheme(Calendar calendar) {
        return mSchemeDate != null && mSchemeDate.containsKey(calendar.toString());
    }

    boolean isSelected(Calendar calendar) {
        return mSelected != null && mSelected.toString().equals(calendar.toString());
    }

    /**
     * A tap on a day of the grid.
     */
    void onDayClick(Calendar calendar) {
        if (!calendar.isCurrentMonth()) {
            showMonth(calendar.getYear(), calendar.getMonth());
            calendar = findDay(calendar.getDay());
        }
        mSelected = calendar;
        mMonthView.invalidate();
        if (mListener != null) {
            mListener.onCalendarSelect(calendar, true);
        }
    }

    /**
     * Replaces all marks. Keys are Calendar.toString() of the marked days.
     */
    public void setSchemeDate(Map<String, Calendar> mSchemeDates) {
        this.mSchemeDate = mSchemeDates;
        applySchemes();
        mMonthView.invalidate();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.mListener = listener;
    }

    public void scrollToPre() {
        if (mShowMonth == 1) {
            moveToMonth(mShowYear - 1, 12);
        } else {
            moveToMonth(mShowYear, mShowMonth - 1);
        }
    }

    public void scrollToNext() {
        if (mShowMonth == 12) {
            moveToMonth(mShowYear + 1, 1);
        } else {
            moveToMonth(mShowYear, mShowMonth + 1);
        }
    }

    private void moveToMonth(int year, int month) {
        showMonth(year, month);
        java.util.Calendar now = java.util.Calendar.getInstance();
        boolean thisMonth = now.get(java.util.Calendar.YEAR) == year && now.get(java.util.Calendar.MONTH) + 1 == month;
        mSelected = findDay(thisMonth ? now.get(java.util.Calendar.DAY_OF_MONTH) : 1);
        mMonthView.invalidate();
        if (mListener != null) {
            mListener.onCalendarSelect(mSelected, false);
        }
    }

    public interface OnCalendarSelectListener {

        /**
         * A day outside the allowed range was picked (this calendar has no range, so never).
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }
}
