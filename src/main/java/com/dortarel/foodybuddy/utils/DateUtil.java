/*
 * Converts between date strings and Date objects for display. Server times are parsed as GMT in
 * SERVER_FORMAT and formatted in the device's default time zone, so an instant shows in local
 * time. The higher-level methods all parse through getDateFromString. They turn malformed or null
 * input into "" or 0 instead of throwing. Relative day names compare calendar days at local
 * midnight, through dayName and startOfDay.
 */
package com.dortarel.foodybuddy.utils;

import android.content.Context;

import com.dortarel.foodybuddy.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Date parsing and formatting. Server times are "yyyy-MM-dd HH:mm:ss" in GMT; what is shown is in
 * the device's time zone.
 */
public class DateUtil {
    public static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String SERVER_TIME_ZONE = "GMT";

    public static Date getDateFromString(String format, String timeZone, String date) throws ParseException {
        // A new SimpleDateFormat is made per call because that class is not thread-safe. The
        // default locale affects month and day names in text patterns.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        dateFormat.setTimeZone(TimeZone.getTimeZone(timeZone));
        // Throws ParseException when the start of the text does not match the pattern. The callers
        // below also catch NullPointerException, which covers null input.
        return dateFormat.parse(date);
    }

    public Date getDateFromStringWithoutTizone(String format, String timeZone, String date) throws ParseException {
        return new SimpleDateFormat(format, Locale.getDefault()).parse(date);
    }

    public static String getStringOfDate(String format, Date date) {
        // No zone is set, so the date is formatted in the device's default time zone.
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    public static String getStringOfDate(String format, String timeZone, Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        dateFormat.setTimeZone(TimeZone.getTimeZone(timeZone));
        // Formats in the named zone instead of the device's zone.
        return dateFormat.format(date);
    }

    public String getStringOfDateWithoutTimeZone(String format, Date date) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    public String getDate(Date date, String outputFormat) {
        return getStringOfDate(outputFormat, date);
    }

    /**
     * A server time shown in outputFormat; "" when it cannot be read.
     */
    public String getDate(Context context, String serverTime, String outputFormat) {
        return getDate(context, serverTime, SERVER_FORMAT, outputFormat);
    }

    public String getDate(Context context, String input, String inputFormat, String outputFormat) {
        try {
            // Only input in exactly SERVER_FORMAT is read as GMT; any other inputFormat is parsed
            // in the device zone. The output is always in the device zone. Example: with the
            // device at GMT+5:30, a server time of 18:00:00 shows as 23:30.
            Date date = SERVER_FORMAT.equals(inputFormat)
                    ? getDateFromString(inputFormat, SERVER_TIME_ZONE, input)
                    : new SimpleDateFormat(inputFormat, Locale.getDefault()).parse(input);
            return getStringOfDate(outputFormat, date);
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    /**
     * "st", "nd", "rd" or "th" for a day of the month: 1 → "st", 12 → "th", 22 → "nd".
     */
    public String getOrdinal(int day) {
        // Catches 11, 12 and 13 (and 111 to 113) first, because their last digit would otherwise
        // give "st", "nd" or "rd".
        if (day % 100 >= 11 && day % 100 <= 13) {
            return "th";
        }
        // Example: 23 % 10 = 3 gives "rd"; 0 or 30 gives "th".
        switch (day % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    /**
     * Difference from date1 to date2 in the given unit: negative when date2 is earlier.
     */
    public long getDateDiff(Date date1, Date date2, TimeUnit timeUnit) {
        // Truncates toward zero. For TimeUnit.DAYS, 47 hours gives 1 and -47 hours gives -1.
        return timeUnit.convert(date2.getTime() - date1.getTime(), TimeUnit.MILLISECONDS);
    }

    /**
     * Minutes from now until a server time (negative once it has passed); 0 when it cannot be
     * read.
     */
    public long getTimeDifferenceFromNow(String serverTime) {
        try {
            Date date = getDateFromString(SERVER_FORMAT, SERVER_TIME_ZONE, serverTime);
            // Partial minutes are dropped toward zero. Example: 90 seconds ahead gives 1, and 90
            // seconds past gives -1.
            return TimeUnit.MILLISECONDS.toMinutes(date.getTime() - System.currentTimeMillis());
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * Minutes from startTime to endTime, both clock times "H:m": "9:30" to "11:0" gives 90.
     */
    public static int getTimeDifferenceInMinutes(String startTime, String endTime) {
        // Negative when endTime is earlier in the day. Times are not wrapped past midnight, so
        // "23:0" to "1:0" gives -1320.
        return toMinutes(endTime) - toMinutes(startTime);
    }

    private static int toMinutes(String time) {
        // Expects "H:m". With no colon, parts[1] throws ArrayIndexOutOfBoundsException; non-digits
        // throw NumberFormatException. Neither is caught here, and anything after a second colon
        // is ignored.
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
    }

    /**
     * "Today", "Tomorrow" or "Yesterday" for a server time on those days, else the day in format.
     */
    public String getDayString(Context context, String serverTime, String format) {
        try {
            Date date = getDateFromString(SERVER_FORMAT, SERVER_TIME_ZONE, serverTime);
            return dayName(context, date, format);
        } catch (ParseException | NullPointerException e) {
            // A malformed or null server time gives "" instead of a day name.
            return "";
        }
    }

    /**
     * The delivery day as in getDayString ("EEE, dd MMM" for other days), then the clock time
     * unless dayOnly: "Tomorrow, 7:30 PM".
     */
    public String getDeliveryTimeString(Context context, String serverTime, boolean dayOnly) {
        try {
            Date date = getDateFromString(SERVER_FORMAT, SERVER_TIME_ZONE, serverTime);
            // The fallback pattern is fixed here, unlike getDayString, which takes its format from
            // the caller.
            String day = dayName(context, date, "EEE, dd MMM");
            // The clock time uses the device zone, like the day part.
            return dayOnly ? day : day + ", " + getStringOfDate("h:mm a", date);
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    private String dayName(Context context, Date date, String format) {
        // Both Calendars are in the device zone, so "today" is the local calendar day, not the GMT
        // one.
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar today = Calendar.getInstance();
        // Both times are moved to local midnight before subtracting. Example: 23:59 today against
        // 00:01 tomorrow gives 1 day, not 0.
        long days = getDateDiff(startOfDay(today).getTime(), startOfDay(day).getTime(), TimeUnit.DAYS);
        if (days == 0) {
            return context.getString(R.string.adp_today);
        } else if (days == 1) {
            return context.getString(R.string.adp_tomorrow);
        } else if (days == -1) {
            return context.getString(R.string.adp_yesterday);
        }
        // A day two or more days away in either direction is formatted with format in the device
        // zone.
        return getStringOfDate(format, date);
    }

    private Calendar startOfDay(Calendar calendar) {
        // Mutates and returns the Calendar it is given. dayName passes freshly created instances,
        // so nothing else sees the change.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
