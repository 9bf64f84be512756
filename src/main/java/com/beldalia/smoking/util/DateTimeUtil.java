/*
 * Converts between date strings, Date objects, epoch timestamps and Calendar values, and measures
 * gaps between two times. One SimpleDateFormat per pattern is held in a static field and reused by
 * every method that needs that pattern. changeDateType parses with one format and formats with
 * another, and get_s2c turns a string into a Calendar for the year, month and day getters. Each
 * ParseException is caught, its stack trace printed, and a fixed fallback returned instead: an
 * empty string, 0, -1, false, the input itself or the current time.
 */
package com.beldalia.smoking.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimeUtil {

	// a "year" here is 12 months of 31 days
	private static final long year = 32140800000L;
	/**
	 * A month is 31 days, so a 30-day gap (2592000000 ms) stays below it and is reported in days,
	 * not months.
	 */
	private static final long month = 2678400000L;
	private static final long day = 86400000L;
	private static final long hour = 3600000L;
	private static final long minute = 60000L;
	
	/**
	 * Returns how long ago a yyyy-MM-dd HH:mm:ss time was, in the largest unit the gap strictly
	 * exceeds, truncated; a 90-minute gap exceeds an hour but not a day, so 5400000/3600000 gives
	 * 1小时. Because the tests are strict, a gap of exactly one day reports 24小时, and future times
	 * and gaps up to one minute give 0分钟.
	 */
	public static String getTimeFormatText(String date) {
		Date d = null;
		try {
			d = date_Format_ymdhms.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// An unparsable input leaves d null and yields an empty string rather than a duration.
		if(d == null) return "";
		long diff = new Date().getTime() - d.getTime();
		if(diff > year) return (diff/year) + "年";
		if(diff > month) return (diff/month) + "个月";
		if(diff > day) return (diff/day) + "天";
		if(diff > hour) return (diff/hour) + "小时";
		if(diff > minute) return (diff/minute) + "分钟";
		return "0分钟";
	}
	

	// date type
	public final static SimpleDateFormat date_Format_In = new SimpleDateFormat(
			"yyyy-MM-dd'T'HH:mm:ss");
	public final static SimpleDateFormat date_Format_ymdhm = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm");
	public final static SimpleDateFormat date_Format_ymdhms = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	public final static SimpleDateFormat date_Format_timestamp = new SimpleDateFormat(
			"yyyyMMddHHmmss");

	public final static SimpleDateFormat date_Format_ymd = new SimpleDateFormat(
			"yyyy-MM-dd");
	public final static SimpleDateFormat date_Format_ymd_c = new SimpleDateFormat(
			"yyyy年MM月dd日");
	public final static SimpleDateFormat date_Format_ymd_p = new SimpleDateFormat(
			"yyyy.MM.dd");

	public final static SimpleDateFormat date_Format_ym = new SimpleDateFormat(
			"yyyy-MM");
	public final static SimpleDateFormat date_Format_ym_c = new SimpleDateFormat(
			"yyyy年MM月");
	public final static SimpleDateFormat date_Format_md_c = new SimpleDateFormat(
			"MM月dd日");
	public final static SimpleDateFormat date_Format_md_p = new SimpleDateFormat(
			"MM.dd");
	public final static SimpleDateFormat date_Format_hm = new SimpleDateFormat(
			"HH:mm");
	public final static SimpleDateFormat date_Format_y_c = new SimpleDateFormat(
			"yyyy年");

	/******************************* 日期格式转换 ********************************/
	/**
	 * @param date 日期
	 * @return yyyy年MM月dd日
	 */
	public static String getData_D2S_ymd(Date date) {
		// A null date formats the current day instead.
		return date_Format_ymd_c.format(date == null ? new Date() : date);
	}

	/**
	 * yyyy年MM月dd日 转化为时间戳，解析失败返回 0
	 * 
	 * @param time
	 */
	public static Long dateToStamp(String time) {
		Date date = null;
		try {
			// The parsed Date is local midnight of that day in the default time zone, so the stamp
			// is that midnight's epoch milliseconds.
			date = date_Format_ymd_c.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (date == null)
			return 0L;

		return date.getTime();

	}

	/**
	 * 根据时间戳返回时间字符串
	 * 
	 * @param bufferstr
	 *            时间戳
	 * @return yyyy-MM-dd HH:mm
	 */
	public static String timestamp2Date(String bufferstr) {
		// A 13-character string is read as epoch milliseconds and any other length as epoch
		// seconds, so "1600000000" becomes 1600000000000 ms. Non-digits or values past int range
		// make Integer.parseInt throw NumberFormatException, which is not caught here.
		if (bufferstr.length() == 13) {
			return date_Format_ymdhm.format(new Date(Long.parseLong(bufferstr)));
		}
		// Multiplying by 1000L makes the product a long, so seconds near the int limit don't wrap
		// before the Date is built.
		return date_Format_ymdhm.format(new Date(Integer.parseInt(bufferstr) * 1000L));
	}

	/**
	 * 根据时间戳返回时间字符串
	 * 
	 * @param bufferstr
	 *            时间戳
	 * @return HH:mm
	 */
	public static String timestamp2hm(String bufferstr) {
		// Same length rule as timestamp2Date; only the output pattern differs.
		if (bufferstr.length() == 13) {
			return date_Format_hm.format(new Date(Long.parseLong(bufferstr)));
		}
		return date_Format_hm.format(new Date(Integer.parseInt(bufferstr) * 1000L));
	}

	/**
	 * 返回当前时间字符串
	 * 
	 * @return yyyy-MM-dd HH:mm:ss
	 */
	public static String getCurTime() {
		Date curdate = new Date(System.currentTimeMillis());
		return date_Format_ymdhms.format(curdate);
	}

	/**
	 * 返回当前时间戳
	 * 
	 * @return yyyyMMddHHmmss
	 */
	public static String getCurTimestamp() {
		Date curdate = new Date(System.currentTimeMillis());
		return date_Format_timestamp.format(curdate);
	}

	/**
	 * 返回当前日期字符串
	 * 
	 * @return yyyy年MM月dd日
	 */
	public static String getCurTime_ymd_c() {
		Date curdate = new Date(System.currentTimeMillis());
		return date_Format_ymd_c.format(curdate);
	}

	/**
	 * 返回当前日期字符串
	 * 
	 * @return yyyy-mm-dd
	 */
	public static String getCurTime_ymd() {
		Date curdate = new Date(System.currentTimeMillis());
		return date_Format_ymd.format(curdate);
	}

	/**
	 * 返回当前日期 月份
	 * 
	 * @return MM月dd日
	 */
	public static String getCurTime_md_c() {
		Date curdate = new Date(System.currentTimeMillis());
		return date_Format_md_c.format(curdate);
	}

	/**
	 * 返回当前日期年月
	 * 
	 * @return yyyy年MM月
	 */
	public static String getCurTime_ym_c() {
		Date curdate = new Date(System.currentTimeMillis());
		return date_Format_ym_c.format(curdate);
	}

	/**
	 * 返回当前日期年月
	 * 
	 * @return yyyy-MM
	 */
	public static String getCurTime_ym() {
		Date curdate = new Date(System.currentTimeMillis());
		return date_Format_ym.format(curdate);
	}

	/**
	 * 日期转化 yyyy-MM-dd'T'HH:mm:ss === yyyy-MM-dd HH:mm
	 * 
	 * @param time
	 */
	public static String getTimeS2S_ymdhm(String time) {
		// date_Format_In quotes the T, so it is matched literally between the date and the time.
		return changeDateType(date_Format_In, date_Format_ymdhm, time);
	}

	/**
	 * 日期转化 yyyy年MM月dd日 转化为 yyyy-MM-dd
	 * 
	 * @param time
	 */
	public static String getTimeS2S_ymd(String time) {
		return changeDateType(DateTimeUtil.date_Format_ymd_c, DateTimeUtil.date_Format_ymd, time);
	}

	/**
	 * 日期转化 yyyy-MM-dd 转化为 yyyy年MM月dd日
	 * 
	 * @param time
	 */
	public static String getTimeS2S_ymd_c(String time) {
		return changeDateType(DateTimeUtil.date_Format_ymd, DateTimeUtil.date_Format_ymd_c,
				time);
	}

	/**
	 * 日期转化 yyyy-MM-dd 转化为 yyyy年MM月
	 * 
	 * @param time
	 */
	public static String getTimeS2S_ym(String time) {
		return changeDateType(DateTimeUtil.date_Format_ymd, DateTimeUtil.date_Format_ym_c,
				time);
	}

	/**
	 * 日期转化 yyyy-MM-dd HH:mm:ss 转化为 HH:mm
	 * 
	 * @param time
	 */
	public static String getTimeS2S_hm(String time) {
		return changeDateType(DateTimeUtil.date_Format_ymdhms, DateTimeUtil.date_Format_hm,
				time);
	}

	/**
	 * 日期转化通用，解析失败时原样返回
	 * 
	 * @param cur
	 * @param after
	 * @param time
	 */
	private static String changeDateType(SimpleDateFormat cur,
			SimpleDateFormat after, String time) {
		// Input that StringUtil.isEmpty reports empty returns null, while unparsable input falls
		// through the catch and is returned unchanged, so callers can get the original format
		// back.
		if (StringUtil.isEmpty(time))
			return null;
		try {
			// parse(String) may stop before the end of the text, so trailing characters after a
			// matching prefix are ignored.
			time = after.format(cur.parse(time));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}

	/**
	 * 比较第二天时间是否比第一天时间大 yyyy年mm月dd日
	 * 
	 * @param startDate
	 * @param endDate
	 */
	public static boolean compareTwoTime(String startDate, String endDate) {
		boolean flag = false;
		try {
			Date dt1 = date_Format_ymd_c.parse(startDate);
			Date dt2 = date_Format_ymd_c.parse(endDate);
			// A difference of zero counts, so equal dates return true; a parse failure of either
			// argument returns false.
			if (dt2.getTime() - dt1.getTime() >= 0) {
				flag = true;
			}
		} catch (ParseException exception) {
			exception.printStackTrace();
		}
		return flag;
	}

	/**
	 * 比较两个日期的间隔天数
	 * 
	 * @param date1
	 * @param date2
	 */
	public static int getGapCount(String date1, String date2) {
		// Results are negative when date2 is before date1; an empty date1 or a parse failure also
		// returns -1.
		if (StringUtil.isEmpty(date1))
			return -1;
		try {
			Date d1 = date_Format_ymdhms.parse(date1);
			Date d2 = date_Format_ymdhms.parse(date2);

			Calendar c1 = Calendar.getInstance();
			c1.setTime(d1);
			// Clearing the time of day counts calendar-day boundaries, so 23:59 on one day and
			// 00:01 the next give 1 although only two minutes pass.
			c1.set(Calendar.HOUR_OF_DAY, 0);
			c1.set(Calendar.MINUTE, 0);
			c1.set(Calendar.SECOND, 0);
			c1.set(Calendar.MILLISECOND, 0);

			Calendar c2 = Calendar.getInstance();
			c2.setTime(d2);
			c2.set(Calendar.HOUR_OF_DAY, 0);
			c2.set(Calendar.MINUTE, 0);
			c2.set(Calendar.SECOND, 0);
			c2.set(Calendar.MILLISECOND, 0);

			long l = c2.getTime().getTime() - c1.getTime().getTime();
			// Rounded, as a daylight-saving switch makes a day 23 or 25 hours long.
			return (int) Math.round(l / (double) day);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * 比较两个日期的间隔小时数
	 * 
	 * @param date1
	 * @param date2
	 */
	public static int getGapCountHour(String date1, String date2) {
		if (StringUtil.isEmpty(date1))
			return -1;
		try {
			Date d1 = date_Format_ymdhms.parse(date1);
			Date d2 = date_Format_ymdhms.parse(date2);

			Calendar c1 = Calendar.getInstance();
			c1.setTime(d1);
			// Seconds are zeroed before subtracting and the division truncates, so 10:00:00 to
			// 11:59:59 becomes 119 minutes and gives 1 hour.
			c1.set(Calendar.SECOND, 0);
			c1.set(Calendar.MILLISECOND, 0);

			Calendar c2 = Calendar.getInstance();
			c2.setTime(d2);
			c2.set(Calendar.SECOND, 0);
			c2.set(Calendar.MILLISECOND, 0);
			long l = c2.getTime().getTime() - c1.getTime().getTime();
			return (int) (l / hour);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * 比较两个日期的间隔分钟数
	 * 
	 * @param date1
	 * @param date2
	 */
	public static int getGapCountMin(String date1, String date2) {
		if (StringUtil.isEmpty(date1))
			return -1;
		try {
			Date d1 = date_Format_ymdhms.parse(date1);
			Date d2 = date_Format_ymdhms.parse(date2);

			Calendar c1 = Calendar.getInstance();
			c1.setTime(d1);
			c1.set(Calendar.MILLISECOND, 0);

			Calendar c2 = Calendar.getInstance();
			c2.setTime(d2);
			c2.set(Calendar.MILLISECOND, 0);

			long l = c2.getTime().getTime() - c1.getTime().getTime();
			// The division truncates toward zero, so 10:00:30 to 10:01:29, 59 seconds apart, gives
			// 0.
			return (int) (l / minute);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * 得到一个月的最后一天
	 * 
	 * @param year
	 * @param month
	 */
	public static int getMonthLastDay(int year, int month) {
		// month is 1-based here; 0 returns 0 without touching the calendar.
		if (month == 0)
			return 0;
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, year); // 年
		cal.set(Calendar.MONTH, month - 1); // 月，因为Calendar里的月是从0开始，所以要减1
		// Moving to day 1 first keeps the date valid for any month; otherwise today's day number,
		// say 31, would spill into the following month once the month field is changed.
		cal.set(Calendar.DAY_OF_MONTH, 1);
		// roll wraps within the month without carrying into the month field, so stepping back from
		// day 1 lands on the month's last day, such as 28 or 29 for February.
		cal.roll(Calendar.DAY_OF_MONTH, -1);// 日期回滚一天，也就是本月最后一天
		return cal.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 返回当前年份
	 */
	public static int getCurYear() {
		final Calendar now = Calendar.getInstance();
		return now.get(Calendar.YEAR);
	}

	/**
	 * 返回指定日期的年份
	 * 
	 * @param date
	 */
	public static int getYear(final String date, SimpleDateFormat pattern) {
		// get_s2c falls back to the current time when parsing fails, so a bad date yields the
		// current year; getMonth and getDay behave the same way.
		return get_s2c(date, pattern).get(Calendar.YEAR);
	}

	/**
	 * 返回当前月份
	 */
	public static int getCurMonth() {
		final Calendar now = Calendar.getInstance();
		// Calendar numbers months from 0, hence the +1 to give 1 to 12.
		return now.get(Calendar.MONTH) + 1;
	}

	/**
	 * 返回指定日期的月份
	 * 
	 * @param date
	 */
	public static int getMonth(String date, SimpleDateFormat pattern) {
		return get_s2c(date, pattern).get(Calendar.MONTH) + 1;
	}

	/**
	 * 返回当前日
	 */
	public static int getCurDay() {
		final Calendar now = Calendar.getInstance();
		return now.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 返回指定日期的日
	 * 
	 * @param date
	 */
	public static int getDay(String date, SimpleDateFormat pattern) {
		return get_s2c(date, pattern).get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 返回当前星期
	 */
	public static int getCurWeek() {
		final Calendar now = Calendar.getInstance();
		// Uses Calendar's numbering, where 1 is Sunday and 7 is Saturday.
		return now.get(Calendar.DAY_OF_WEEK);
	}

	public static String getDayByDate(Calendar cal, int field, int amount) {
		// add changes the caller's Calendar itself and carries into larger fields, so adding one
		// day to a month's last day moves into the next month before formatting as yyyy年MM月dd日.
		cal.add(field, amount);
		Date date = cal.getTime();
		return date_Format_ymd_c.format(date);
	}

	public static Calendar getCalendarByDate(Calendar cal, int field, int amount) {
		// Returns the same instance it was given, already shifted, not a copy.
		cal.add(field, amount);
		return cal;
	}

	/**
	 * 字符串转Calendar，解析失败返回当前时间
	 * 
	 * @param date
	 */
	public static Calendar get_s2c(String date, SimpleDateFormat pattern) {
		try {
			Date d = pattern.parse(date);
			// A fresh Calendar is built on each call, so one caller changing the result does not
			// affect another.
			Calendar now = Calendar.getInstance();
			now.setTime(d);
			return now;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return Calendar.getInstance();
	}
}
