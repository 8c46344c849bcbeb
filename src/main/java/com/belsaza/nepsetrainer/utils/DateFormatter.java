/*
 * Reformats a "yyyy-MM-dd HH:mm:ss" timestamp for display. For example, "2020-03-05 14:07:00"
 * becomes "Mar 5 2020 02:07 PM", and because both formats use the default time zone the clock time
 * is not shifted.
 */
package com.belsaza.nepsetrainer.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormatter {
    public static final DateFormatter.DateParser parser = new DateFormatter.DateParser();

    public static final class DateParser {
        public final String formatDate(String date) {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            SimpleDateFormat outputFormat = new SimpleDateFormat("MMM d yyyy hh:mm a", Locale.ENGLISH);

            try {
                String value = outputFormat.format(inputFormat.parse(date));
                return value;
            } catch (ParseException e) {
                // Input that cannot be parsed returns an empty string instead of throwing.
                e.printStackTrace();
                return "";
            }
        }

        private DateParser() {
        }
    }
}
