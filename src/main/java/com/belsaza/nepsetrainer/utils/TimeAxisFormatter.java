/*
 * Chart axis formatter that reads each axis value as epoch milliseconds and labels it as 24-hour
 * hours and minutes in Kathmandu time, for example "14:05".
 */
package com.belsaza.nepsetrainer.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class TimeAxisFormatter implements com.github.mikephil.charting.formatter.IAxisValueFormatter {
    @Override
    public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {

        java.util.Date date = new Date((long) value);
        // No locale is given, so the device's default locale determines how the digits are shown.
        SimpleDateFormat prettyFormat = new SimpleDateFormat("HH:mm");
        TimeZone timeZone = TimeZone.getTimeZone("Asia/Kathmandu");
        prettyFormat.setTimeZone(timeZone);
        String v = prettyFormat.format(date);
        return v;
    }
}
