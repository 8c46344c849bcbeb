package com.belsaza.nepsetrainer.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Takes the same epoch-millisecond input as DateAxisFormatter, shown as 24-hour time in Kathmandu
 * time.
 */
public final class TimeAxisFormatter implements c.b.a.a.e.d_2 {
    @Override
    public String a(float value, c.b.a.a.c.a_2 axis) {

        java.util.Date date = new Date((long) value);
        SimpleDateFormat prettyFormat = new SimpleDateFormat("HH:mm");
        TimeZone timeZone = TimeZone.getTimeZone("Asia/Kathmandu");
        prettyFormat.setTimeZone(timeZone);
        String v = prettyFormat.format(date);
        return v;
    }
}
