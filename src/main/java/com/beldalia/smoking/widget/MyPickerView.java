/*
 * Builds preconfigured Android-PickerView pickers with Chinese cancel and confirm labels on a
 * white background. There are four: a year-month-day time picker limited to dates from the start
 * of 2023 to today, a one-column options picker and a two-column options picker for
 * caller-supplied lists, and a cascading year/month/day picker. The cascading picker reads three
 * static lists that initData rebuilds on each call. Its selection handler joins the chosen labels
 * and reports them to an OnChose callback together with a code for how precise the choice was.
 */
package com.beldalia.smoking.widget;

import android.content.Context;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.beldalia.smoking.R;
import com.beldalia.smoking.util.DateTimeUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class MyPickerView {

    /**
     * Year labels run from 2020 to the current year, and the three lists are indexed in parallel:
     * monthItems.get(y) holds the thirteen month labels for yearItems.get(y), and
     * dayItems.get(y).get(m) holds the day labels of that month.
     */
    private static final List<String> yearItems = new ArrayList<>();
    private static final List<List<String>> monthItems = new ArrayList<>();
    private static final List<List<List<String>>> dayItems = new ArrayList<>();
    /**
     * Zero-pads to two digits, so 3 becomes "03" in month and day labels.
     */
    private static final DecimalFormat df = new DecimalFormat("00");

    /**
     * Shows only year, month and day columns, opens on the current moment and is clamped to the
     * range below; the chosen date goes to listener.
     */
    public static TimePickerView initTimePicker(Context context, OnTimeSelectListener listener) {
        Calendar calendar = Calendar.getInstance();
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(2023, Calendar.JANUARY, 1);
        Calendar endCalendar = Calendar.getInstance();
        // Subtracting one maps the month from DateTimeUtil onto Calendar's zero-based months, so
        // the code treats that value as one-based.
        endCalendar.set(
                DateTimeUtil.getCurYear(),
                DateTimeUtil.getCurMonth()-1,
                DateTimeUtil.getCurDay());
        TimePickerView pvTime = new TimePickerBuilder(context, listener)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(16)
                .setTitleSize(15)
                .setTitleText("选择时间")
                .setOutSideCancelable(true)
                .setTitleColor(ContextCompat.getColor(context, R.color.black))
                .setSubmitColor(ContextCompat.getColor(context, R.color.black))
                .setCancelColor(ContextCompat.getColor(context, R.color.black))
                .setTitleBgColor(ContextCompat.getColor(context, R.color.white))
                .setBgColor(ContextCompat.getColor(context, R.color.white))
                .setLineSpacingMultiplier(1.8f)
                .setDate(calendar)
                .setRangDate(startCalendar, endCalendar)
                .setLabel("年","月","日","","","")
                .isCenterLabel(false)
                .build();
        return pvTime;
    }

    /**
     * Single-column picker over list, attached to decorView, with three visible rows and
     * selectOption as the initially highlighted index.
     */
    public static <T> OptionsPickerView<T> initListPicker(Context context,
                                                          ViewGroup decorView,
                                                          int selectOption,
                                                          List<T> list,
                                                          OnOptionsSelectListener listener) {
        OptionsPickerView<T> pvOption = new OptionsPickerBuilder(context, listener)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(20)
                .setTitleSize(14)
                .setTitleText(null)
                .setOutSideCancelable(true)
                .setTitleColor(ContextCompat.getColor(context, R.color.black))
                .setSubmitColor(ContextCompat.getColor(context, R.color.black))
                .setCancelColor(ContextCompat.getColor(context, R.color.grey9))
                .setTitleBgColor(ContextCompat.getColor(context, R.color.white))
                .setBgColor(ContextCompat.getColor(context, R.color.white))
                .setLineSpacingMultiplier(3f)//设置两横线之间的间隔倍数
                .setItemVisibleCount(3)
                .setDecorView(decorView)
                .setSelectOptions(selectOption)
                .build();
        pvOption.setPicker(list);
        return pvOption;
    }

    /**
     * Two independent columns, not cascading, for time and nicotine, with the initial indices
     * times and nicotines; the empty labels add no unit text.
     */
    public static <T, V> OptionsPickerView initListPicker(Context context,
                                                              ViewGroup decorView,
                                                              List<T> time,
                                                              int times,
                                                              List<V> nicotine, int nicotines,
                                                              String title,
                                                              OnOptionsSelectListener listener) {
        OptionsPickerView pvOption = new OptionsPickerBuilder(context, listener)
                .setLabels("", "", "")
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(17)
                .setTitleSize(17)
                .setTitleText(title)
                .setItemVisibleCount(5)
                .setOutSideCancelable(true)
                .setTitleColor(ContextCompat.getColor(context, R.color.black))
                .setSubmitColor(ContextCompat.getColor(context, R.color.black))
                .setCancelColor(ContextCompat.getColor(context, R.color.grey9))
                .setTitleBgColor(ContextCompat.getColor(context, R.color.white))
                .setBgColor(ContextCompat.getColor(context, R.color.white))
                .setLineSpacingMultiplier(3f)//设置两横线之间的间隔倍数
                .setOutSideCancelable(true)
                .setSelectOptions(times, nicotines)
                .setDecorView(decorView)
                .build();
        // Passing null as the third list leaves the picker with two columns.
        pvOption.setNPicker(time, nicotine, null);
        // The back key does not dismiss this picker, but tapping outside it still does.
        pvOption.setKeyBackCancelable(false);
        return pvOption;
    }

    /**
     * Cascading picker in which each column's options depend on the previous column. initData must
     * run first because both the handler and setSelectOptions read the static lists it fills.
     */
    public static OptionsPickerView initListPicker(Context context, OnChose chose){
        initData();
        OptionsPickerBuilder builder = new OptionsPickerBuilder(context, (year, month, day, v) -> {
            StringBuilder stringBuilder = new StringBuilder();
            int type = 0;
            // Index 0 in the month and day columns is "全部" (all). A month index of 0 always comes
            // with day index 0, because that month's day list holds only "全部". Example: year 1,
            // month 0, day 0 gives "2021年" with type 1. Year 1, month 2, day 0 gives "2021年02月"
            // with type 2. Day 5 instead gives "2021年02月05日" with type 3.
            if(month == 0 && day == 0){
                stringBuilder.append(yearItems.get(year));
                type = 1;
            }else if(day == 0){
                stringBuilder.append(yearItems.get(year)).append(monthItems.get(year).get(month));
                type = 2;
            }else {
                stringBuilder.append(yearItems.get(year)).append(monthItems.get(year).get(month)).append(dayItems.get(year).get(month).get(day));
                type = 3;
            }
            chose.chose(stringBuilder.toString(), type);
        })
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(16)
                .setTitleSize(15)
                .setTitleText("选择时间")
                .setOutSideCancelable(true)
                .setTitleColor(ContextCompat.getColor(context, R.color.black))
                .setSubmitColor(ContextCompat.getColor(context, R.color.black))
                .setCancelColor(ContextCompat.getColor(context, R.color.black))
                .setTitleBgColor(ContextCompat.getColor(context, R.color.white))
                .setBgColor(ContextCompat.getColor(context, R.color.white))
                .setLineSpacingMultiplier(2.5f)//设置两横线之间的间隔倍数
                .setSelectOptions(yearItems.size()-1, DateTimeUtil.getCurMonth() , 0)
                .setItemVisibleCount(6);//显示条数
        OptionsPickerView pvOption = builder.build();
        pvOption.setPicker(yearItems, monthItems, dayItems);//条件选择器
        return pvOption;
    }

    public interface OnChose{
        void chose(String date, int type);
    }

    /**
     * Clears before refilling, so repeated calls do not pile up duplicate entries and the year
     * range follows the current year.
     */
    private static void initData(){
        yearItems.clear();
        monthItems.clear();
        dayItems.clear();
        int curYearInt = DateTimeUtil.getCurYear();
        for (int i=2020; i<=curYearInt; i++) {
            yearItems.add(i + "年");
        }
        for (String year : yearItems){
            List<String> months = new ArrayList<>();
            List<List<String>> days = new ArrayList<>();
            List<Integer> days31 = Arrays.asList(1, 3, 5, 7, 8, 10, 12);
            List<Integer> days30 = Arrays.asList(4, 6, 9, 11);
            // Thirteen entries: index 0 is "全部" and indices 1 to 12 are the months, so each index
            // equals its month number.
            for (int i=0; i <= 12; i++){
                if(i == 0) {
                    months.add("全部");
                } else {
                    months.add(df.format(i) + "月");
                }
                List<String> temp = new ArrayList<>();
                // The "全部" month gets a one-entry day list so the third column still has an item
                // to show.
                if(i == 0) {
                    temp.add("全部");
                } else if (days31.contains(i)) {
                    addString(temp, 31);
                } else if (days30.contains(i)){
                    addString(temp, 30);
                } else {
                    // Strips the trailing "年" to recover the year number, then applies the
                    // Gregorian leap rule: 2024 gives 29 days, 2000 gives 29, and 2100 gives 28
                    // because it divides by 100 but not by 400.
                    int y = Integer.parseInt(year.substring(0, year.length()-1));
                    if ((y % 4 == 0 && y % 100 != 0) || (y % 400 == 0)) {
                        addString(temp, 29);
                    } else {
                        addString(temp, 28);
                    }
                }
                days.add(temp);
            }
            monthItems.add(months);
            dayItems.add(days);
        }
    }

    /**
     * Appends num+1 labels, "全部" first and then "01日" up to num, so index d is day d; for num 30
     * that is 31 entries.
     */
    private static void addString(List<String> list, int num){
        for (int i=0; i<=num; i++){
            if(i == 0){
                list.add("全部");
            } else {
                list.add(df.format(i) + "日");
            }
        }
    }


}
