/*
 * Holds a stored SMS, with text, time in milliseconds, contact name or number, id and a visibility
 * flag, and formats the time as German text. The list format shows the time alone for messages
 * from today and the date alone otherwise; the detail format shows both. Both formatters write
 * their hour and minute parts into static fields shared by every instance and call.
 */
package quadalia.myo2.app_datamodels.app2sms;

import java.util.Calendar;
import java.util.Locale;

public class SMSStoringData {
    private String mMessage;
    private long mTime;
    private String nameOrNumber;
    private long mId;
    /**
     * The constructor does not set this, so it stays false until setVisible is called.
     */
    private boolean isVisible;

    /**
     * The number argument is stored as nameOrNumber.
     */
    public SMSStoringData(String message, long time, String number, long id) {
        this.mMessage = message;
        this.mTime = time;
        this.nameOrNumber = number;
        this.mId = id;
    }


    public String getMessage() {
        return mMessage;
    }

    public String getDateTime() {
        return SMSStoringData.getDateTimeString(mTime);
    }
    public String getDateTimeMessageDetails() {
        return SMSStoringData.getDateTimeStringMessageDetails(mTime);
    }

    public String getNameOrNumber() {
        return nameOrNumber;
    }

    public long getId() {
        return mId;
    }

    /**
     * These are written during each formatting call and afterwards hold the parts of the most
     * recent call.
     */
    public static int hour;
    public static String hourString;
    public static int min;
    public static String minString;

    public static String getDateTimeString(long mTime) {
        // Both calendars use the default time zone, so "today" is judged in the device's local
        // time.
        Calendar mCalendar= Calendar.getInstance(Locale.getDefault());
        mCalendar.setTimeInMillis(mTime);

        Calendar c = Calendar.getInstance();
        int todayDate = c.get(Calendar.DATE);
        int messageDate = mCalendar .get(Calendar.DATE);
        StringBuilder sb = new StringBuilder();

        // Date, month and year must all match, so the same day of an earlier month takes the date
        // branch. A message at 9:05 today gives "  Heute 09:05 ".
        if (todayDate == messageDate
                && c.get(Calendar.MONTH) == mCalendar.get(Calendar.MONTH)
                && c.get(Calendar.YEAR) == mCalendar.get(Calendar.YEAR)) {
            sb.append("  Heute ");

            hour = mCalendar.get(Calendar.HOUR_OF_DAY);
            hourString = "" + hour;
            // A single-digit value gets a leading zero, so 9 becomes "09".
            if (hourString.length() == 1) {
                hourString = "0" + hourString;
            }
            sb.append(hourString);
            sb.append(":");

            min = mCalendar.get(Calendar.MINUTE);
            minString = "" + min;
            if (minString.length() == 1) {
                minString = "0" + minString;
            }
            sb.append(minString);

            sb.append(" ");
        }
        else {
            sb.append("  ");
            // Day and month are not padded, so day 5 with MONTH 2 prints as "5.3".
            sb.append(mCalendar.get(Calendar.DATE));
            sb.append(".");
            // Calendar.MONTH counts from 0, hence the +1.
            sb.append(mCalendar.get(Calendar.MONTH) + 1);
            sb.append(".");
            sb.append(mCalendar.get(Calendar.YEAR));
            sb.append("  ");
        }

        return sb.toString();
    }
    public static String getDateTimeStringMessageDetails(long mTime) {
        Calendar mCalendar = Calendar.getInstance(Locale.getDefault());
        mCalendar.setTimeInMillis(mTime);


        StringBuilder sb = new StringBuilder();
        // The result reads like "am 5.3.<year> um 09:05 Uhr", with a padded time but an unpadded
        // day and month.
        sb.append("am ");
        sb.append(mCalendar.get(Calendar.DATE));
        sb.append(".");
        sb.append(mCalendar.get(Calendar.MONTH) + 1);
        sb.append(".");
        sb.append(mCalendar.get(Calendar.YEAR));
        sb.append(" um ");

        hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        hourString = "" + hour;
        if (hourString.length() == 1) {
            hourString = "0" + hourString;
        }
        sb.append(hourString);
        sb.append(":");

        min = mCalendar.get(Calendar.MINUTE);
        minString = "" + min;
        if (minString.length() == 1) {
            minString = "0" + minString;
        }
        sb.append(minString);
        sb.append(" Uhr");

        return sb.toString();
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }
}
