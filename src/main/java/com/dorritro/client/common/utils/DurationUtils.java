/*
 * Converts between colon-separated duration strings (s, mm:ss or hh:mm:ss) and whole seconds, and
 * formats seconds back with zero-padded two-digit fields.
 */
package com.dorritro.client.common.utils;

public class DurationUtils {
    public static final int MM = 60;
    public static final int HH = MM*60;

    public static int durationStringToInt(String duration){
        String[] timeArr = duration.split(":");

        if(timeArr.length == 1) return Integer.parseInt(timeArr[0]);
        if(timeArr.length == 2) return Integer.parseInt(timeArr[0])* MM + Integer.parseInt(timeArr[1]);
        // Fields past the third are ignored, and a non-numeric field throws NumberFormatException.
        if(timeArr.length > 2) return Integer.parseInt(timeArr[0]) * HH + Integer.parseInt(timeArr[1]) * MM + Integer.parseInt(timeArr[2]);

        return 0;
    }

    public static String IntToDurationString(int timeInSecond, boolean inMinute){
        // Zero returns "00:00" whatever inMinute is.
        if(timeInSecond == 0) return "00:00";
        int hour = timeInSecond / HH;
        timeInSecond = timeInSecond - hour * HH;
        int minute = timeInSecond / MM;
        int second = timeInSecond - minute * MM;

        StringBuilder sb = new StringBuilder();

        // With inMinute the result is hh:mm and the seconds are dropped; otherwise it is mm:ss,
        // with hours added in front only when they are nonzero. Example: 3725 s splits into 1 h, 2
        // min and 5 s, so the result is "01:02:05", or "01:02" with inMinute.
        if (hour > 0 || inMinute) {
            sb.append(FormattedTimeString(hour));
            sb.append(":");
        }

        sb.append(FormattedTimeString(minute));
        if (!inMinute) {
            sb.append(":");
            sb.append(FormattedTimeString(second));
        }
        return sb.toString();
    }
    public static String FormattedTimeString(int second){
        String formattedTimeString = "00";
        // Values of 10 or more print all their digits, so 100 gives "100".
        if(second < 10){
            formattedTimeString = "0"+String.valueOf(second);
        } else {
            formattedTimeString = String.valueOf(second);
        }
        return formattedTimeString;
    }
}
