/*
 * Turns millisecond timestamps into chat-style time labels. getTimeContent keeps the last shown
 * time in a static field and blanks any label within three minutes of it; otherwise it uses
 * formatTime, which chooses today, yesterday, weekday or date wording by comparing the calendar
 * year and day of year with now.
 */
package com.torvirex.bussiness.utils;

import com.blankj.utilcode.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    /**
     * Shared by all callers and updated only when a label is actually produced.
     */
    private static long lastTime = 0;

    public static String getTimeContent(long time) {
        // 1000*60*3 = 180000 ms. With times t, t+2 min and t+4 min, the second label is blank and
        // lastTime stays at t, so the third is shown; an earlier or equal time is always shown and
        // resets lastTime.
        if (lastTime != 0 && lastTime < time){
            if (time - lastTime < 1000 * 60 * 3){
                return "";
            }
        }
        lastTime = time;
        return formatTime(time);
    }

    /**
     * getTimeContent's label, without leaving out a time close to the one before (the
     * conversation list shows every row's time).
     */
    public static String formatTime(long time) {
        Date d = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        // Kept separate because calendar is reused below for the current time; showCalendar keeps
        // the message's own hour and minute.
        Calendar showCalendar = Calendar.getInstance();
        showCalendar.setTime(d);

        // 消息创建时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        int year = calendar.get(Calendar.YEAR);
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        // 当前时间
        Date currentData = new Date(System.currentTimeMillis());
        calendar.setTime(currentData);
        int currentYear = calendar.get(Calendar.YEAR);
        int currentDay = calendar.get(Calendar.DAY_OF_YEAR);

        // Year boundary: unless today is 1 January the full date is shown; on 1 January only a
        // message from last year's final day becomes yesterday.
        if ((currentYear - year) == 1) {
            if (currentDay != 1) {
                return sdf.format(time);
            } else {
                int maxDay = 0;
                // Gregorian leap rule: 2000 and 2024 give 366, 1900 gives 365.
                if (year % 400 == 0) {
                    maxDay = 366;
                } else if (year % 4 == 0 && year % 100 != 0) {
                    maxDay = 366;
                } else {
                    maxDay = 365;
                }
                if (day == maxDay) {
                    return "昨天 "+ timeFormat(""+showCalendar.get(Calendar.HOUR_OF_DAY))+":"+ timeFormat(""+showCalendar.get(Calendar.MINUTE));
                }
            }
        } else if ((currentYear - year) == 0){
            if ((currentDay - day) == 1){
                return "昨天 "+ timeFormat(""+showCalendar.get(Calendar.HOUR_OF_DAY))+":"+ timeFormat(""+showCalendar.get(Calendar.MINUTE));
            }else if ((currentDay - day) == 0){
                // 今天
                return timeFormat(""+showCalendar.get(Calendar.HOUR_OF_DAY))+":"+ timeFormat(""+showCalendar.get(Calendar.MINUTE));
            }
            else {
                Calendar curCalendar = Calendar.getInstance();
                curCalendar.setTime(new Date());
                // 把时分秒都至零
                curCalendar.set(Calendar.HOUR_OF_DAY, 0);
                curCalendar.set(Calendar.MINUTE, 0);
                curCalendar.set(Calendar.SECOND, 0);
                long currentDayTime = curCalendar.getTime().getTime();
                // 前7天
                curCalendar.add(Calendar.DAY_OF_MONTH, -7);
                // The span of the last seven days in ms, normally 7*86400000 = 604800000, measured
                // back from today's midnight.
                long sevenTime = currentDayTime -  curCalendar.getTime().getTime();
                // 在7天内
                if ((currentDayTime - time) < sevenTime){
                    return TimeUtils.getChineseWeek(time)+" "+ timeFormat(""+showCalendar.get(Calendar.HOUR_OF_DAY))+":"+ timeFormat(""+showCalendar.get(Calendar.MINUTE));
                }else{
                    return (showCalendar.get(Calendar.MONTH ) + 1)+"月"+showCalendar.get(Calendar.DAY_OF_MONTH)+"日 "+ timeFormat(""+showCalendar.get(Calendar.HOUR_OF_DAY))+":"+ timeFormat(""+showCalendar.get(Calendar.MINUTE));
                }
            }
        }
        // Reached for year gaps other than 0 or 1, and on 1 January for a message not dated on the
        // previous year's last day.
        return "";
    }

    private static String timeFormat(String time){
        // Pads a one-digit hour or minute: "7" becomes "07", "12" is unchanged.
        if (time.length() < 2){
            time = "0"+time;
        }
        return time;
    }

    /**
     * 判断当前时间与消息时间是否相差大于两分钟
     * @param msgMin 消息时间(毫秒)
     * @return 是否已过两分钟
     */
    public static boolean curDataToTwoMin(long msgMin){
        boolean isOK = true;
        long curMin = new Date().getTime();
        long writeMin = 1000 * 60 * 2;
        // Example: a message 90 s ago gives msgMin + 120000 = now + 30 s, which is later than now,
        // so the result is false; a future msgMin also gives false.
        if ((msgMin + writeMin) > curMin){
            isOK = false;
        }
        return isOK;
    }
}
