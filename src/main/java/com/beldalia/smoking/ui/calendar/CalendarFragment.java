/*
 * Shows a month calendar of the user's smoking records, with each day marked by how its count
 * compares to the month's average, and a detail panel for the selected day. Loading starts in
 * loadData, which fetches the brand list and then the month's day records; a successful month
 * reply fills the detail panel through setSmokeInfo, then requests the month totals, whose reply
 * runs initView to place the day markers. The year, month and day fields hold the shown date and
 * change only inside setSmokeInfo. The selection counter is shared between the date-select
 * listener and the month callback, and all UI work happens in Retrofit callbacks.
 */
package com.beldalia.smoking.ui.calendar;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.beldalia.smoking.R;
import com.beldalia.smoking.base.BaseFragment;
import com.beldalia.smoking.base.ResultEntity;
import com.beldalia.smoking.databinding.CalendarFragmentBinding;
import com.beldalia.smoking.request.RetrofitUtil;
import com.beldalia.smoking.ui.cigarette.CigaretteAddPop;
import com.beldalia.smoking.ui.entity.CigaretteEntity;
import com.beldalia.smoking.ui.entity.SmokeCountEntity;
import com.beldalia.smoking.ui.entity.SmokeDayInfoEntity;
import com.beldalia.smoking.ui.entity.TagBean;
import com.beldalia.smoking.util.DateTimeUtil;
import com.beldalia.smoking.util.LogUtil;
import com.beldalia.smoking.util.LoginUtil;
import com.beldalia.smoking.util.StringUtil;
import com.beldalia.smoking.util.TokenUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CalendarFragment extends BaseFragment {
    CalendarFragmentBinding binding;

    /**
     * Month totals from getSmokeInfoCount; initView reads the average count from it, so it must be
     * set before initView runs.
     */
    private SmokeCountEntity mDataMonth;
    /**
     * Day records for the month being shown, replaced in full by each accepted month reply and
     * searched by both setSmokeInfo and initView.
     */
    private List<SmokeDayInfoEntity> mDataSmoke;
    private List<CigaretteEntity> mDataCigarette;

    /**
     * The shown date; setSmokeInfo sets them, and the select listener compares against them to
     * decide whether a new month must be fetched.
     */
    private int year, month, day;
    /**
     * Counts the selections, so that a month reply for an older one is left unused.
     */
    private int selection;
    /**
     * Lets onResume skip its first call and reload on each later one.
     */
    private boolean isFirst = true;


    @Override
    protected View getLayoutRes(LayoutInflater inflater, ViewGroup container) {
        binding = CalendarFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    protected void initStateBar() {

    }

    @Override
    protected void initHeaderView() {
        // Only the header text is set here; the calendar markers and detail panel wait for the
        // network replies.
        binding.tvMonth.setText(DateTimeUtil.getCurTime_ym_c());

        year = DateTimeUtil.getCurYear();
        month = DateTimeUtil.getCurMonth();
        day = DateTimeUtil.getCurDay();
    }

    @Override
    protected void loadData(View view) {
        // Without a user id nothing is requested, so the calendar stays unmarked and the panel
        // keeps its layout defaults.
        if (isEmpty(TokenUtil.getUid())){
            return;
        }
        loadCigarette();
        // Uses the date fields from initHeaderView on the first load and the last shown date on
        // later reloads.
        getSmokeInfoMonth(year, month, day);
    }


    /**
     * 获取烟品牌信息
     */
    private void loadCigarette() {
        if (!LoginUtil.isLogin(mContext)) {
            return;
        }
        // Only the presence of brands is used here; the list decides whether the add-brand prompt
        // is visible.
        RetrofitUtil.getRequest().getCigaretteAll().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A reply without a body makes body() null, and the resulting
                    // NullPointerException is caught below and reported as a load failure.
                    String result = response.body().string();
                    LogUtil.e(result);
                    ResultEntity resultEntity = parseResult(result);
                    if (resultEntity == null) return;
                    if (resultEntity.isSuccess()) {
                        Type type = new TypeToken<List<CigaretteEntity>>() {}.getType();
                        List<CigaretteEntity> dataList = parseData(result, type);
                        if (dataList == null) {
                            showShortToast(R.string.data_fail);
                            return;
                        }
                        mDataCigarette = dataList;
                        // The prompt to add a brand is shown only while the user has no brands at
                        // all.
                        if (mDataCigarette.size() > 0) {
                            binding.tvAdd.setVisibility(View.GONE);
                        } else {
                            binding.tvAdd.setVisibility(View.VISIBLE);
                        }
                    } else {
                        resultEntity.getError();
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                    showShortToast(R.string.load_result_fail);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    /**
     * 获取月吸烟信息
     *
     * @param year  年
     * @param month 月
     * @param day   日
     */
    private void getSmokeInfoMonth(final int year, final int month, int day) {
        if (!LoginUtil.isLogin(mContext)) {
            return;
        }
        // Pads the month to two digits, so month 3 gives the range Y-03-01 to Y-03-N, where N is
        // the last day returned by getMonthLastDay.
        DecimalFormat df = new DecimalFormat("00");
        int monthDay = DateTimeUtil.getMonthLastDay(year, month);
        String time_start = year + "-" + df.format(month) + "-" + "01";
        String time_end = year + "-" + df.format(month) + "-" + monthDay;
        // Each call takes a new ticket; the reply is used only if no later fetch or same-month
        // selection has raised the counter since.
        final int current = ++selection;

        RetrofitUtil.getRequest().getSmokeListByDay(1, time_start, time_end)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String result = response.body().string();
                            LogUtil.e(result);
                            ResultEntity resultEntity = parseResult(result);
                            // The stale check comes after parsing, so an outdated reply is still
                            // read and logged but changes nothing.
                            if (resultEntity == null || current != selection) return;
                            if (resultEntity.isSuccess()) {
                                Type type = new TypeToken<List<SmokeDayInfoEntity>>() {}.getType();
                                List<SmokeDayInfoEntity> dataList = parseData(result, type);
                                if (dataList == null) {
                                    showShortToast(R.string.data_fail);
                                    return;
                                }
                                mDataSmoke = dataList;
                                // setSmokeInfo runs first because it moves the date fields to the
                                // new month, and initView, reached through getSmokeInfoCount,
                                // builds its markers from those fields.
                                setSmokeInfo(year, month, day);
                                getSmokeInfoCount(year, month);
                            } else {
                                resultEntity.getError();
                            }
                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            e.printStackTrace();
                            showShortToast(R.string.load_result_fail);
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        showShortToast(R.string.load_result_fail);
                    }
                });
    }

    private void getSmokeInfoCount(int year, int month) {
        if (!LoginUtil.isLogin(mContext)) {
            return;
        }
        // Year and month go as plain numbers, so month 3 is sent as "3", unlike the zero-padded
        // dates of the range query.
        RetrofitUtil.getRequest().getSmokeInfo(2, year + "", month + "", "")
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String result = response.body().string();
                            LogUtil.e(result);
                            ResultEntity resultEntity = parseResult(result);
                            // This reply has no stale check, so totals for an older month can
                            // still arrive and trigger initView.
                            if (resultEntity == null) return;
                            if (resultEntity.isSuccess()) {
                                Type type = new TypeToken<SmokeCountEntity>() {}.getType();
                                SmokeCountEntity smokeCountEntity = parseData(result, type);
                                if (smokeCountEntity == null) {
                                    showShortToast(R.string.data_fail);
                                    return;
                                }
                                mDataMonth = smokeCountEntity;
                                initView();
                            } else {
                                resultEntity.getError();
                            }
                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            e.printStackTrace();
                            showShortToast(R.string.load_result_fail);
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        showShortToast(R.string.load_result_fail);
                    }
                });
    }


    /**
     * Builds a marker day carrying the label text and the colour that SimpleMonthView and
     * SimpleWeekView draw as a dot.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }


    @Override
    protected void initView() {
        // 自定义标签
        List<TagBean> tagList = new ArrayList<>(Arrays.asList(
                new TagBean("数量多", 0xFFFF5B4D),
                new TagBean("数量平均", 0xFFFFC625),
                new TagBean("数量少", 0xFF1EE484)));
        // Index into tagList: 0 for more than average, 1 for equal, 2 for fewer.
        int monthDay = DateTimeUtil.getMonthLastDay(year, month);
        Map<String, Calendar> map = new HashMap<>();
        for (int i = 1; i <= monthDay; i++) {
            // Only the day number is compared, because mDataSmoke holds a single month's range;
            // the first match wins and days without a record get no marker.
            for (SmokeDayInfoEntity bean : mDataSmoke) {
                if (bean.getRi() == i) {
                    // The cast drops the fraction, so an average of 4.6 becomes 4; a day with 3
                    // gets index 2, with 4 index 1, with 5 index 0.
                    int avg = (int) mDataMonth.getPinjun().getNum();
                    int num = bean.getNum();
                    int type = 0;// 标签类别
                    if (num < avg) type = 2;
                    else if (num == avg) type = 1;
                    else type = 0;
                    TagBean tag = tagList.get(type);
                    // The calendar view looks markers up by the day's string form, so each key is
                    // built from a Calendar equal to the stored value.
                    map.put(getSchemeCalendar(year, month, i, tag.getColor(), tag.getName()).toString(), getSchemeCalendar(year, month, i, tag.getColor(), tag.getName()));
                    break;
                }
            }
        }
        // Replaces all markers at once, so days left out of the map lose any earlier marker.
        binding.calendarView.setSchemeDate(map);
    }

    @SuppressLint("SetTextI18n")
    private void setSmokeInfo(int year, int month, int day) {
        if (mDataSmoke == null) {
            return;
        }
        // The fields change even when no record matches, so the shown date follows the selection
        // on empty days too.
        this.year = year;
        this.month = month;
        this.day = day;
        // Drops trailing zeros, so 12.5 shows as "12.5" and 12.0 as "12".
        DecimalFormat df = new DecimalFormat("0.##");
        SmokeDayInfoEntity entity = null;
        for (SmokeDayInfoEntity element : mDataSmoke) {
            if (element.getNian() == year && element.getYue() == month && element.getRi() == day) {
                entity = element;
                break;
            }
        }
        // A date without a record shows "--" and hides the price, tar and brand rows.
        if (entity == null) {
            binding.tvNum.setText("--");
            binding.tvTime.setText("--");

            binding.llPrice.setVisibility(View.GONE);
            binding.llTar.setVisibility(View.GONE);
            binding.llName.setVisibility(View.GONE);
        } else {
            binding.tvNum.setText(entity.getNum() + "支");
            binding.tvTime.setText(entity.getShijian() + "分钟");

            if (entity.getJiage() > 0) {
                binding.llPrice.setVisibility(View.VISIBLE);
                binding.tvPrice.setText(df.format(entity.getJiage()) + "元");
            } else {
                binding.llPrice.setVisibility(View.GONE);
            }
            if (entity.getJiaoyou() > 0) {
                binding.llTar.setVisibility(View.VISIBLE);
                binding.tvTar.setText(df.format(entity.getJiaoyou()) + "mg");
            } else {
                binding.llTar.setVisibility(View.GONE);
            }
            if (entity.getPinpai().size() > 0) {
                binding.llName.setVisibility(View.VISIBLE);
                List<String> nameList = new ArrayList<>();
                for (CigaretteEntity item : entity.getPinpai()) {
                    // Skips repeated and empty brand names, keeping the first-seen order.
                    if (!nameList.contains(item.getName()) && !StringUtil.isEmpty(item.getName())) {
                        nameList.add(item.getName());
                    }
                }
                if (nameList.size() > 0) {
                    // Turns the list's bracketed text into space-separated names, so [A, B]
                    // becomes "A  B" with two spaces.
                    binding.tvName.setText(nameList.toString().replace(",", " ").replace("[", "").replace("]", ""));
                } else {
                    binding.llName.setVisibility(View.GONE);
                }
            } else {
                binding.llName.setVisibility(View.GONE);
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onViewClicked() {
        DecimalFormat df = new DecimalFormat("00");
        binding.calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                int year = calendar.getYear();
                int month = calendar.getMonth();
                int day = calendar.getDay();
                String time_name = year + "年" + df.format(month) + "月";
                binding.tvMonth.setText(time_name);
                // Within the shown month the cached records are reused; bumping the counter drops
                // any month reply still in flight so it cannot overwrite this choice.
                if (year == CalendarFragment.this.year && month == CalendarFragment.this.month) {
                    selection++;
                    setSmokeInfo(year, month, day);
                } else {
                    // The date fields keep the old month until this request's reply passes the
                    // stale check.
                    getSmokeInfoMonth(year, month, day);
                }
            }
        });
        binding.imgPer.setOnClickListener(v -> binding.calendarView.scrollToPre());
        binding.imgNext.setOnClickListener(v -> binding.calendarView.scrollToNext());
        binding.llInfo.setOnClickListener(v -> {
            CalendarInfoPop pop = new CalendarInfoPop(mContext);
            pop.showPopupWindow();
        });
        binding.llNum.setOnClickListener(v -> {
            if (!LoginUtil.isLogin(mContext)) {
                return;
            }
            // Opens the detail screen for the shown date as yyyy-MM-dd, so month 3 day 7 gives
            // Y-03-07.
            String time = year + "-" + df.format(month) + "-" + df.format(day);
            startActivity(SmokeDetailActivity.class, "time", time);
        });
        binding.tvAdd.setOnClickListener(v -> {
            if (!LoginUtil.isLogin(mContext)) {
                return;
            }
            CigaretteAddPop pop = new CigaretteAddPop(mContext, null);
            // After a brand is added the brand list reloads, which hides the add prompt once it is
            // non-empty.
            pop.setOnAdd(entity -> loadCigarette());
            pop.showPopupWindow();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
        } else {
            // Each return to this screen refetches brands and the month that was last shown.
            loadData(mRootView);
        }
    }

    @Override
    protected void setData() {

    }

}
