/*
 * Exercises CalendarFragment, hosted in a bare FragmentActivity, against data seeded through the
 * test base. Day marks are read by reflection from the calendar view's private scheme map. Days
 * are selected by synthesising touches at computed cells of the month grid. The first test checks
 * mark colours against per-day counts, the selected-day panel, the jump to SmokeDetailActivity and
 * month switching. The second checks the info popup and that the add-brand prompt disappears once
 * a brand exists.
 */
package com.beldalia.smoking.ui.calendar;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.beldalia.smoking.AppTestBase;
import com.beldalia.smoking.R;
import com.haibin.calendarview.CalendarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CalendarFragmentTest extends AppTestBase {
    /**
     * These are the scheme colours the fragment gives marked days. markColor returns 0 for an
     * unmarked day, which matches none of them.
     */
    private static final int RED = 0xFFFF5B4D, YELLOW = 0xFFFFC625, GREEN = 0xFF1EE484;

    private FragmentActivity activity;
    private CalendarFragment fragment;

    /**
     * Uses commitNow so that the fragment's view and binding exist as soon as this returns.
     */
    private void show() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new CalendarFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    @SuppressWarnings("unchecked")
    private Map<String, com.haibin.calendarview.Calendar> marks() {
        try {
            // Reads the private mSchemeDate field. The map can be null before the fragment has set
            // any marks, which is why callers wait for it.
            Field field = CalendarView.class.getDeclaredField("mSchemeDate");
            field.setAccessible(true);
            return (Map<String, com.haibin.calendarview.Calendar>) field.get(fragment.binding.calendarView);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private int markColor(int year, int month, int day) {
        // Keys are year, month and day with no separators and a 1-based month. For example, 2024,
        // 3, 7 gives 20240307.
        String key = String.format("%d%02d%02d", year, month, day);
        return marks().containsKey(key) ? marks().get(key).getSchemeColor() : 0;
    }

    /**
     * Taps day d of the shown month (year, month) in the month grid.
     */
    private void tapDay(int year, int month, int day) {
        // Child 1 is used as the month grid. Its width is 0 until layout, so callers wait for a
        // positive width before tapping.
        View grid = fragment.binding.calendarView.getChildAt(1);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        // The cell index counts from a Sunday-first row. If the 1st falls on a Wednesday
        // (DAY_OF_WEEK 4), day 2 gives 3 + 1 = 4: row 0, column 4. The touch lands in the centre
        // of a 7-by-6 cell grid.
        int i = c.get(Calendar.DAY_OF_WEEK) - 1 + day - 1;
        float x = (i % 7 + 0.5f) * grid.getWidth() / 7, y = (i / 7 + 0.5f) * grid.getHeight() / 6;
        // A down and an up at the same point, 10 ms apart, read as a tap to the grid.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    private String text(int id) {
        return ((android.widget.TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    private boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    @Test
    public void marksDaysAndShowsSelectedDayAcrossMonths() throws Exception {
        registerAndLogin("cal", "pwd");
        String a = addCigarette("中华", "10", "20", "20");
        String b = addCigarette("玉溪", "", "", "");
        Calendar now = Calendar.getInstance();
        int y = now.get(Calendar.YEAR), m = now.get(Calendar.MONTH) + 1;
        // Gives the previous month, rolling the year back. In January this is December of the year
        // before.
        int py = m == 1 ? y - 1 : y, pm = m == 1 ? 12 : m - 1;
        // 5, 2 and 1 smokes: the average 2.67 is truncated to 2
        String[] day2 = {a, a, b, a, ""};
        for (int i = 0; i < day2.length; i++) addSmoke(day2[i], y, m, 2, 9, i);
        // Day 3 holds only brandless smokes, so its panel later hides the price, tar and name
        // rows.
        addSmoke("", y, m, 3, 9, 0);
        addSmoke("", y, m, 3, 10, 0);
        addSmoke(b, y, m, 4, 9, 0);
        addSmoke(a, py, pm, 10, 9, 0);

        show();
        waitFor(() -> fragment.binding.calendarView.getChildAt(1).getWidth() > 0);
        waitFor(() -> marks() != null);
        // Only this month's three days are marked. The previous month's day appears only once the
        // view moves there.
        assertEquals(3, marks().size());
        // With the truncated average of 2, day 2's five is above it (RED), day 3's two equals it
        // (YELLOW) and day 4's one is below it (GREEN). The previous month has one day with one
        // smoke, which equals its own average, so it expects YELLOW.
        assertEquals(RED, markColor(y, m, 2));
        assertEquals(YELLOW, markColor(y, m, 3));
        assertEquals(GREEN, markColor(y, m, 4));
        assertFalse(shown(fragment.binding.tvAdd));

        tapDay(y, m, 2);
        assertEquals("5支", text(R.id.tv_num));
        assertEquals("10分钟", text(R.id.tv_time));
        assertEquals("3元", text(R.id.tv_price));
        assertEquals("30mg", text(R.id.tv_tar));
        assertEquals("中华  玉溪", text(R.id.tv_name));
        assertTrue(shown(fragment.binding.llPrice) && shown(fragment.binding.llTar) && shown(fragment.binding.llName));

        // An unmarked day shows dashes and hides the price, tar and name rows.
        tapDay(y, m, 20);
        assertEquals("--", text(R.id.tv_num));
        assertEquals("--", text(R.id.tv_time));
        assertFalse(shown(fragment.binding.llPrice) || shown(fragment.binding.llTar) || shown(fragment.binding.llName));

        tapDay(y, m, 3);
        assertEquals("2支", text(R.id.tv_num));
        assertFalse(shown(fragment.binding.llPrice) || shown(fragment.binding.llTar) || shown(fragment.binding.llName));

        tapDay(y, m, 4);
        assertEquals("1支", text(R.id.tv_num));
        assertEquals("玉溪", text(R.id.tv_name));
        assertFalse(shown(fragment.binding.llPrice));
        fragment.binding.llNum.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SmokeDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The detail screen receives the tapped day as year-month-day with a zero-padded month.
        assertEquals(String.format("%d-%02d-04", y, m), intent.getStringExtra("time"));

        // Going back a month replaces the marks with that month's single day and resets the panel
        // to dashes.
        fragment.binding.imgPer.performClick();
        assertEquals(String.format("%d年%02d月", py, pm), text(R.id.tv_month));
        waitFor(() -> markColor(py, pm, 10) == YELLOW);
        assertEquals(1, marks().size());
        assertEquals("--", text(R.id.tv_num));
        tapDay(py, pm, 10);
        assertEquals("1支", text(R.id.tv_num));

        // Going forward again reloads the three current-month marks, and day 2 still reads five.
        fragment.binding.imgNext.performClick();
        waitFor(() -> marks().size() == 3);
        tapDay(y, m, 2);
        assertEquals("5支", text(R.id.tv_num));
    }

    @Test
    public void infoPopAndAddBrandPrompt() throws Exception {
        registerAndLogin("cal", "pwd");
        show();
        waitFor(() -> shown(fragment.binding.tvAdd));

        fragment.binding.llInfo.performClick();
        settle();
        PopupWindow info = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(info.isShowing());
        info.getContentView().findViewById(R.id.tv_sure).performClick();
        settle();
        assertFalse(info.isShowing());

        fragment.binding.tvAdd.performClick();
        settle();
        PopupWindow add = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((android.widget.EditText) add.getContentView().findViewById(R.id.et_name)).setText("中华");
        add.getContentView().findViewById(R.id.tv_add).performClick();
        waitFor(() -> !shown(fragment.binding.tvAdd));
    }
}
