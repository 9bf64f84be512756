/*
 * Exercises MyPickerView's pickers in a bare Activity through their shown views only. open() walks
 * the latest dialog's view tree into views and picks out the NumberPicker wheels. turn() moves a
 * wheel so that its change listener fires. submit() clicks every TextView that shows the confirm
 * text. open() must run after each show() and before turn() or submit(), since both use the lists
 * it fills.
 */
package com.beldalia.smoking.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.beldalia.smoking.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class MyPickerViewTest extends AppTestBase {
    /**
     * The latest dialog's view tree in depth-first order. It is rebuilt on each open().
     */
    private final List<View> views = new ArrayList<>();
    private final List<NumberPicker> wheels = new ArrayList<>();

    /** The wheels of the picker just shown. */
    private void open() {
        views.clear();
        wheels.clear();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Wheels keep tree order, so index 0 is the first wheel found in the walk.
        for (View v : views) if (v instanceof NumberPicker) wheels.add((NumberPicker) v);
    }

    private void collect(View view) {
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Turns a wheel as a finger does: unlike setValue, the change listener hears it. */
    private static void turn(NumberPicker wheel, int value) {
        try {
            // Calls NumberPicker's private method with notify set to true. If the method is
            // missing, this fails with an AssertionError.
            Method method = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
            method.setAccessible(true);
            method.invoke(wheel, value, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private void submit() {
        for (View v : views) {
            // Clicks every view whose text matches, not only the first.
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) v.performClick();
        }
    }

    @Test
    public void periodPickerNamesTheChosenYearMonthOrDay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Calendar now = Calendar.getInstance();
        String[] chosen = new String[2];
        MyPickerView.initListPicker(activity, (date, type) -> {
            chosen[0] = date;
            chosen[1] = String.valueOf(type);
        }).show();
        open();
        // The period picker's year wheel counts from 2020: its value is the current year minus
        // 2020, so 2024 reads 4.
        assertEquals(now.get(Calendar.YEAR) - 2020, wheels.get(0).getValue());
        submit();
        // Submitted untouched, the picker gives the year and month text with type 2.
        assertArrayEquals(new String[]{String.format("%d年%02d月", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1), "2"}, chosen);

        MyPickerView.initListPicker(activity, (date, type) -> {
            chosen[0] = date;
            chosen[1] = String.valueOf(type);
        }).show();
        open();
        // Turning the day wheel makes the result a full day with type 3. Year value 4 gives 2024,
        // month value 2 gives 02 and day value 29 gives 29.
        turn(wheels.get(0), 4);
        turn(wheels.get(1), 2);
        turn(wheels.get(2), 29);
        submit();
        assertArrayEquals(new String[]{"2024年02月29日", "3"}, chosen);
    }

    @Test
    public void otherPickersReturnTheChosenValues() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        Date[] date = new Date[1];
        MyPickerView.initTimePicker(activity, (d, v) -> date[0] = d).show();
        open();
        // The expected date shows how the time picker's wheels map to a date. Year value 1 gives
        // 2024, and month and day count from 0, so month 1 is February and day 28 is the 29th.
        assertEquals(3, wheels.size());
        turn(wheels.get(0), 1);
        turn(wheels.get(1), 1);
        turn(wheels.get(2), 28);
        submit();
        assertEquals("2024-02-29", new SimpleDateFormat("yyyy-MM-dd").format(date[0]));

        int[] options = new int[2];
        MyPickerView.initListPicker(activity, decor, 1, Arrays.asList("10mg", "8mg", "6mg"),
                (o1, o2, o3, v) -> options[0] = o1).show();
        open();
        assertEquals(1, wheels.size());
        assertEquals(1, wheels.get(0).getValue());
        turn(wheels.get(0), 2);
        submit();
        assertEquals(2, options[0]);

        // Two lists, opening at indices 1 and 2. Turning only the first wheel to 0 gives 0 and 2.
        MyPickerView.initListPicker(activity, decor, Arrays.asList("早", "晚"), 1, Arrays.asList("0.8", "1.0", "1.2"), 2, "尼古丁",
                (o1, o2, o3, v) -> {
                    options[0] = o1;
                    options[1] = o2;
                }).show();
        open();
        assertEquals(2, wheels.size());
        assertEquals(2, wheels.get(1).getValue());
        turn(wheels.get(0), 0);
        submit();
        assertArrayEquals(new int[]{0, 2}, options);
    }
}
