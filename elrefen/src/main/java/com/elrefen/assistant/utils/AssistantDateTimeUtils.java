/*
 * Formats date-time strings for the assistant screens. Each public format method hands a pattern
 * to formatDateTime or createDateFormat. The input is parsed with Joda-Time's DateTime.parse,
 * turned into a java.util.Date through its epoch milliseconds, and rendered with a
 * SimpleDateFormat. Every formatter made here shares one DateFormatSymbols instance, whose short
 * month and weekday names come from string-array resources. That instance is built on the first
 * createDateFormat call and kept in a field, so the Context must resolve those arrays before any
 * formatting.
 */
package com.elrefen.assistant.utils;

import telefonica.de.blau.R;
import android.annotation.SuppressLint;
import android.content.Context;

import com.elrefen.messenger.util.StringUtils;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.joda.time.DateTime;

public class AssistantDateTimeUtils {

    public final Context context;
    /**
     * Null until the first createDateFormat call fills it, then reused by every formatter this
     * instance creates.
     */
    public DateFormatSymbols dateFormatSymbols = null;

    public AssistantDateTimeUtils(Context context) {
        this.context = context;
    }

    public String formatAssistantAllowanceDate(String date) {
        return formatDateTime(date, "dd/MM/yyyy");
    }

    public String formatAssistantCircularGraphDate(String date) {
        // Two single quotes in a SimpleDateFormat pattern print one literal apostrophe, so a year
        // ending in 24 renders as '24 after the day and the short month name.
        return formatDateTime(date, "dd MMM ''yy");
    }

    public String formatAssistantCircularAccountV2GraphDate(String date) {
        return formatDateTime(date, "dd/M/yy");
    }

    /**
     * Null or empty input returns an empty string without parsing. Any other text must be in a
     * form DateTime.parse accepts, or the parse throws.
     */
    public final String formatDateTime(String dateTime, String pattern) {
        String formatedDateTime = "";
        if (StringUtils.isStringNotNullOrEmpty(dateTime)) {
            SimpleDateFormat dateFormat = createDateFormat(pattern);
            formatedDateTime = dateFormat.format(new Date(DateTime.parse(dateTime).getMillis()));
        }
        return formatedDateTime;
    }

    @SuppressLint("SimpleDateFormat")
    public final SimpleDateFormat createDateFormat(String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);

        // Localized short month and weekday names are loaded once and reused
        if (dateFormatSymbols == null) {
            dateFormatSymbols = new DateFormatSymbols();
            dateFormatSymbols.setShortMonths(
                    context.getResources().getStringArray(R.array.date_months_tiny));
            dateFormatSymbols.setShortWeekdays(
                    context.getResources().getStringArray(R.array.date_days_tiny));
        }
        dateFormat.setDateFormatSymbols(dateFormatSymbols);
        return dateFormat;
    }

    /**
     * The pattern comes from a string resource rather than a literal, and the empty-input check of
     * formatDateTime is not applied before DateTime.parse.
     */
    public String formatAssistantDateToDayAndMonth(String date) {
        String dateFormat = context.getResources().getString(R.string.date_day_month);
        SimpleDateFormat simpleDateFormat = createDateFormat(dateFormat);
        return simpleDateFormat.format(new Date(DateTime.parse(date).getMillis()));
    }
}
