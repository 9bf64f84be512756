/*
 * Exercises the record screens against one seeded account: the tile grid, the tabbed history and
 * chart pages, and the stand-alone history and chart screens driven by the date picker. Several
 * helpers read state that the UI does not expose directly. bars() pulls chart entries out by
 * reflection, shown() turns them into a compact "x=y" string, tapBar() aims a touch at one column,
 * page() finds the visible fragment, and pick() works the picker dialog's wheels. Every expected
 * figure traces back to seed(). A smoke costs 1元 and carries 10mg, with three smokes this month
 * and one in another month of the same year.
 */
package com.beldalia.smoking.ui.record;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.beldalia.smoking.AppTestBase;
import com.beldalia.smoking.R;
import com.beldalia.smoking.ui.record.chose.RecordChartActivity;
import com.beldalia.smoking.ui.record.chose.RecordHistoryActivity;
import com.beldalia.smoking.ui.record.tab.RecordActivity;
import com.beldalia.smoking.ui.user.LoginActivity;
import com.beldalia.smoking.util.TokenUtil;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class RecordTest extends AppTestBase {
    private final Calendar now = Calendar.getInstance();
    private final int year = now.get(Calendar.YEAR);
    /**
     * Calendar months are zero-based, so adding 1 makes the value match the 01..12 labels and the
     * picker's month indexes.
     */
    private final int month = now.get(Calendar.MONTH) + 1;
    /** Another month of this year. */
    private final int other = month == 1 ? 2 : month - 1;

    /**
     * One brand (20 a pack for 20, 10mg tar: 1元 and 10mg a smoke); this month two smokes on the
     * 3rd (10:30, 15:30) and one on the 10th (09:30); one on the 5th of another month.
     */
    private void seed() throws Exception {
        registerAndLogin("smoker", "secret");
        String yid = addCigarette("中华", "10", "20", "20");
        smokeAt(yid, month, 3, 10);
        smokeAt(yid, month, 3, 15);
        smokeAt(yid, month, 10, 9);
        smokeAt(yid, other, 5, 20);
        server.setClock(null);
    }

    private void smokeAt(String yid, int m, int day, int hour) throws Exception {
        // Every smoke falls at minute 30, so in the hourly chart each one lands in the bar of its
        // hour.
        addSmoke(yid, year, m, day, hour, 30);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String ym(int y, int m) {
        // The month is zero-padded to two digits, so month 3 of year y renders as "y年03月".
        return String.format("%d年%02d月", y, m);
    }

    /** The entries the chart was given (the chart has no getter). */
    private static List<BarEntry> bars(BarChart chart) {
        try {
            // The field is private, so it is read by reflection. Before any data is set it is
            // null, which becomes an empty list so waitFor polls can call this early without
            // failing. Only the first data set's entries are returned.
            Field field = BarChart.class.getDeclaredField("data");
            field.setAccessible(true);
            BarData data = (BarData) field.get(chart);
            return data == null ? new ArrayList<>() : data.getDataSet().getEntries();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Bar values as "x=y" for the bars above zero. */
    private static String shown(BarChart chart) {
        StringBuilder s = new StringBuilder();
        for (BarEntry e : bars(chart)) {
            // Bars with a value of zero are skipped. x prints as an int and y as a float, giving
            // strings such as "3=2.0 10=1.0" for bars 3 and 10.
            if (e.getY() > 0) s.append((int) e.getX()).append('=').append(e.getY()).append(' ');
        }
        return s.toString().trim();
    }

    /** Taps the column of x (1..n) as a finger does. */
    private static void tapBar(BarChart chart, int x) {
        float density = chart.getResources().getDisplayMetrics().density;
        // The plot area is taken as the view minus a 36dp left and 8dp right margin. These are
        // fixed offsets, so a change in the chart's axis layout would move every tap.
        float left = 36 * density, right = chart.getWidth() - 8 * density;
        int n = bars(chart).size();
        // The tap aims at the middle of column x out of n columns at half the height. For example,
        // with a 300px plot area and n = 30, x = 3 lands (3 - 0.5) × 300 / 30 = 25px past the left
        // edge.
        float px = left + (x - 0.5f) * (right - left) / n, py = chart.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down event followed by an up event at the same point 50ms later is read by the chart
        // as a tap, not a drag.
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, px, py, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, px, py, 0));
    }

    private static Fragment page(RecordActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // This returns the first resumed fragment, or null before any has resumed. The tests
            // treat it as the page currently shown.
            if (f.isResumed()) return f;
        }
        return null;
    }

    /** Opens the calendar icon's picker, turns its wheels to these indexes and confirms. */
    private static void pick(android.app.Activity activity, int yearIndex, int monthIndex, int dayIndex) {
        activity.findViewById(R.id.img_bar_right).performClick();
        List<View> views = new ArrayList<>();
        // The picker is a dialog, so its views are found by walking its decor view rather than the
        // activity's own layout.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), views);
        List<NumberPicker> wheels = new ArrayList<>();
        for (View v : views) if (v instanceof NumberPicker) wheels.add((NumberPicker) v);
        // The wheels come in tree order as year, month and day. The callers use year index = year
        // − 2020, and month index 0 or day index 0 picks the whole year or the whole month.
        wheels.get(0).setValue(yearIndex);
        wheels.get(1).setValue(monthIndex);
        wheels.get(2).setValue(dayIndex);
        for (View v : views) {
            // Every TextView whose text is 确定 is clicked, so the dialog's confirm text is what
            // triggers the reload.
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) v.performClick();
        }
    }

    private static void collect(View view, List<View> out) {
        // The walk is a depth-first pre-order, so a parent is added before its children and
        // siblings keep their layout order.
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void tilesOpenLoginThenRecords() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view exists before settle() and
        // the lookups that follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RecordTypeFragment()).commitNow();
        settle();
        RecyclerView list = host.findViewById(R.id.recycler_view);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("焦油统计", text(list.getChildAt(2), R.id.tv_name));

        // While logged out, a tile opens the login screen instead of records.
        list.getChildAt(2).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        registerAndLogin("smoker", "secret");
        list.getChildAt(2).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(RecordActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("焦油统计", intent.getStringExtra("name"));
        assertEquals(2, intent.getIntExtra("type", -1));
    }

    @Test
    public void historyTabsShowTotalsOfTheirPeriod() throws Exception {
        seed();
        Intent intent = new Intent().putExtra("name", "历史数据").putExtra("type", 0);
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class, intent).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // There are 13 tabs per year, a year tab followed by 12 month tabs, and they start at 2023
        // because the count is yearPage + 13. A year two after 2023 gives yearPage 26, and month
        // m's tab is 26 + m.
        int yearPage = (year - 2023) * 13;
        waitFor(() -> tabs.getTabCount() == yearPage + 13 && "3支".equals(text(page(activity).getView(), R.id.tv_num)));
        assertEquals(yearPage + month, pager.getCurrentItem());
        assertEquals(yearPage + month, tabs.getSelectedTabPosition());
        assertEquals(String.format("%02d月", month), tabs.getTabAt(yearPage + month).getText().toString());
        View view = page(activity).getView();
        // Three smokes this month give 3 × 1元 = 3元 and 3 × 10mg = 30mg. They fall on 2 days (the
        // 3rd and the 10th), and 3 / 2 = 1.50 per day for both count and price, consistent with
        // averaging over the days that have smokes.
        assertEquals("3元", text(view, R.id.tv_price));
        assertEquals("30mg", text(view, R.id.tv_tar));
        assertEquals("1.50支", text(view, R.id.tv_num_avg));
        assertEquals("1.50元", text(view, R.id.tv_price_avg));

        tabs.getTabAt(yearPage).select();
        // The year tab adds the other month's smoke: 4 smokes and 40mg over 3 smoking days, and 4
        // / 3 rounds to 1.33.
        waitFor(() -> pager.getCurrentItem() == yearPage && "4支".equals(text(page(activity).getView(), R.id.tv_num)));
        assertEquals(year + "年", tabs.getTabAt(yearPage).getText().toString());
        assertEquals("1.33支", text(page(activity).getView(), R.id.tv_num_avg));
        assertEquals("40mg", text(page(activity).getView(), R.id.tv_tar));
    }

    @Test
    public void monthChartDrillsIntoADayAndBack() throws Exception {
        seed();
        Intent intent = new Intent().putExtra("name", "数量趋势").putExtra("type", 3);
        ActivityController<RecordActivity> controller = Robolectric.buildActivity(RecordActivity.class, intent).setup();
        RecordActivity activity = controller.get();
        // The page loads asynchronously. The day-3 peak of 2 smokes gives the max of 2.0支, so the
        // wait ends once this month's data is drawn.
        waitFor(() -> page(activity) != null && "2.0支".equals(text(page(activity).getView(), R.id.tv_max)));
        View view = page(activity).getView();
        BarChart chart = view.findViewById(R.id.chart);
        settle();
        // The month chart has one bar per day of the current month.
        assertEquals(now.getActualMaximum(Calendar.DAY_OF_MONTH), bars(chart).size());
        assertEquals("3=2.0 10=1.0", shown(chart));
        assertEquals("1.0支", text(view, R.id.tv_min));

        // Day 4 has no smokes, so tapping it leaves the chart on the month and the title
        // unchanged.
        tapBar(chart, 4);
        settle();
        assertEquals(ym(year, month), text(view, R.id.tv_time));
        // Tapping day 3 drills into 24 hourly bars. The smokes at 10:30 and 15:30 show as bars 10
        // and 15, and the back link appears.
        tapBar(chart, 3);
        waitFor(() -> bars(chart).size() == 24);
        assertEquals(ym(year, month) + "03日", text(view, R.id.tv_time));
        assertEquals("10=1.0 15=1.0", shown(chart));
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_back).getVisibility());

        // Back returns to the month view and its bars. The wait checks for "not 24" because the
        // month length varies.
        view.findViewById(R.id.tv_back).performClick();
        waitFor(() -> bars(chart).size() != 24);
        assertEquals(ym(year, month), text(view, R.id.tv_time));
        assertEquals("3=2.0 10=1.0", shown(chart));

        // re-created by the framework, as on rotation, the page gets its tab back
        controller.recreate();
        RecordActivity again = controller.get();
        waitFor(() -> page(again) != null && "2.0支".equals(text(page(again).getView(), R.id.tv_max)));
        // The recreated page still shows the current month's title.
        assertEquals(ym(year, month), text(page(again).getView(), R.id.tv_time));
    }

    @Test
    public void priceAndTarChartsPlotTheirValues() throws Exception {
        seed();
        Intent intent = new Intent().putExtra("name", "消费分析").putExtra("type", 1);
        RecordActivity price = Robolectric.buildActivity(RecordActivity.class, intent).setup().get();
        int yearPage = (year - 2023) * 13;
        // Selecting the year tab switches the page to the year view. Its max is this month's 3
        // smokes at 1元 each, giving 3.0元.
        price.<TabLayout>findViewById(R.id.tab_layout).getTabAt(yearPage).select();
        waitFor(() -> page(price) != null && "3.0元".equals(text(page(price).getView(), R.id.tv_max)));
        View view = page(price).getView();
        BarChart chart = view.findViewById(R.id.chart);
        assertEquals(year + "年", text(view, R.id.tv_time));
        assertEquals(12, bars(chart).size());
        // shown() lists bars in x order, so which month comes first depends on whether the other
        // month is earlier than this one.
        assertEquals(other < month ? other + "=1.0 " + month + "=3.0" : month + "=3.0 " + other + "=1.0", shown(chart));
        assertEquals("1.0元", text(view, R.id.tv_min));
        settle();
        // Tapping a month bar in the year chart does not drill down, so there are still 12 bars
        // and the back link stays invisible.
        tapBar(chart, month);
        settle();
        assertEquals(12, bars(chart).size());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.tv_back).getVisibility());

        intent.putExtra("name", "焦油统计").putExtra("type", 2);
        RecordActivity tar = Robolectric.buildActivity(RecordActivity.class, intent).setup().get();
        // The tar chart for this month shows day 3 as 2 × 10mg = 20.0 and day 10 as 10.0.
        waitFor(() -> page(tar) != null && "20.0mg".equals(text(page(tar).getView(), R.id.tv_max)));
        assertEquals("3=20.0 10=10.0", shown(page(tar).getView().findViewById(R.id.chart)));
        assertEquals("10.0mg", text(page(tar).getView(), R.id.tv_min));
    }

    @Test
    public void historyScreenReloadsForThePickedPeriod() throws Exception {
        seed();
        RecordHistoryActivity activity = Robolectric.buildActivity(RecordHistoryActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // The screen starts on the current month, which has 3 smokes.
        waitFor(() -> "3支".equals(text(root, R.id.tv_num)));
        assertEquals(ym(year, month), text(root, R.id.tv_time));

        // Month index 0 picks the whole year, giving 4 smokes and 4元 over 3 smoking days, which is
        // 1.33元.
        pick(activity, year - 2020, 0, 0);
        waitFor(() -> "4支".equals(text(root, R.id.tv_num)));
        assertEquals(year + "年", text(root, R.id.tv_time));
        assertEquals("1.33元", text(root, R.id.tv_price_avg));

        // Index 0 is the year, so month index m is month m itself. The other month holds a single
        // smoke.
        pick(activity, year - 2020, other, 0);
        waitFor(() -> "1支".equals(text(root, R.id.tv_num)));
        assertEquals(ym(year, other), text(root, R.id.tv_time));

        // Day 3 alone has 2 smokes on one day, so the average is 2.00 and the tar is 20mg.
        pick(activity, year - 2020, month, 3);
        waitFor(() -> "2支".equals(text(root, R.id.tv_num)));
        assertEquals(ym(year, month) + "03日", text(root, R.id.tv_time));
        assertEquals("2.00支", text(root, R.id.tv_num_avg));
        assertEquals("20mg", text(root, R.id.tv_tar));

        // a period without smokes: the server leaves the totals out
        pick(activity, 2023 - 2020, 0, 0);
        waitFor(() -> "0支".equals(text(root, R.id.tv_num)));
        assertEquals("0元 0mg 0.00支", text(root, R.id.tv_price) + " " + text(root, R.id.tv_tar) + " " + text(root, R.id.tv_num_avg));

        // Loopback port 1 normally refuses connections, so the next load fails and shows the
        // load-failure toast.
        System.setProperty("smoking.server", "http://127.0.0.1:1/");
        pick(activity, year - 2020, month, 0);
        waitFor(() -> activity.getString(R.string.load_result_fail).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void chartScreenReloadsForThePickedPeriod() throws Exception {
        seed();
        Intent intent = new Intent().putExtra("name", "数量趋势").putExtra("type", 3);
        RecordChartActivity activity = Robolectric.buildActivity(RecordChartActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        BarChart chart = activity.findViewById(R.id.chart);
        waitFor(() -> "3=2.0 10=1.0".equals(shown(chart)));
        assertEquals(now.getActualMaximum(Calendar.DAY_OF_MONTH), bars(chart).size());

        pick(activity, year - 2020, month, 3);
        // A specific day switches the chart to 24 hourly bars.
        waitFor(() -> bars(chart).size() == 24);
        assertEquals("10=1.0 15=1.0", shown(chart));
        assertEquals(ym(year, month) + "03日", text(root, R.id.tv_time));

        pick(activity, year - 2020, 0, 0);
        // The whole-year pick gives 12 monthly bars, with this month's 3 smokes as the max.
        waitFor(() -> bars(chart).size() == 12);
        assertEquals("3.0支", text(root, R.id.tv_max));
        assertEquals(year + "年", text(root, R.id.tv_time));

        // an error status (no body) and a refusal both end the loading and say so
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        broken.createContext("/", exchange -> {
            // A length of -1 sends the 500 status with no response body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        broken.start();
        System.setProperty("smoking.server", "http://127.0.0.1:" + broken.getAddress().getPort() + "/");
        pick(activity, year - 2020, month, 0);
        waitFor(() -> activity.getString(R.string.load_result_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, chart.getVisibility());
        broken.stop(0);
        // The working server is restored but the uid is cleared. The load then stops at the login
        // check, and in both failure cases the chart stays visible.
        System.setProperty("smoking.server", server.baseUrl());
        TokenUtil.setUid("");
        pick(activity, year - 2020, month, 0);
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, chart.getVisibility());
    }
}
