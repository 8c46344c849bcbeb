/*
 * Chart axis formatter that treats each axis value as epoch milliseconds and labels it as
 * day/month in Kathmandu time, for example "05/03".
 */
package com.belsaza.nepsetrainer.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateAxisFormatter implements com.github.mikephil.charting.formatter.IAxisValueFormatter {
    @Override
    public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
        Date date = new Date((long) value);
        // A new formatter is built on each call, so calls share no formatter state.
        SimpleDateFormat prettyFormat = new SimpleDateFormat("dd/MM", Locale.ENGLISH);
        TimeZone timeZone = TimeZone.getTimeZone("Asia/Kathmandu");
        prettyFormat.setTimeZone(timeZone);
        String formatted = prettyFormat.format(date);
        String message = "value of date " + formatted;
        // Each label is also printed to standard output.
        System.out.println(message);
        return formatted;
    }
}
