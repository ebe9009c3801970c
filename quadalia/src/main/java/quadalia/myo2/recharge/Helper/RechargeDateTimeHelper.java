/*
 * Static helpers that parse a timestamp with a numeric zone offset and reformat it, either as a
 * dotted day.month.year string or as hours:minutes. Both return an empty string when parsing
 * fails.
 */
package quadalia.myo2.recharge.Helper;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RechargeDateTimeHelper
{
    public static String getDateFromString (String pDateTime, boolean pShort)
    {
        String sResult = "";
        SimpleDateFormat dateFormat = new SimpleDateFormat ("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault ());
        NumberFormat    f           = new DecimalFormat ("00");

        try
        {
            Date convertedDate = dateFormat.parse (pDateTime);
            // The calendar uses the device's default time zone, so the printed fields are local
            // time, not the offset written in the input.
            Calendar c         = Calendar.getInstance();
            c.setTime(convertedDate);


            int sYear  = c.get (Calendar.YEAR);
            // Calendar.MONTH counts from 0, so January's 0 becomes 1 and prints as 01.
            int sMonth = c.get (Calendar.MONTH) + 1;
            int sDay   = c.get (Calendar.DAY_OF_MONTH);

            if (pShort)  {
                // Year 2031 becomes 31; years below 2000 are unchanged and still print with all
                // their digits.
                sYear = sYear % 2000;
            }


            sResult = f.format(sDay) + "." + f.format(sMonth) + "." + f.format(sYear);

        } catch (ParseException e) {
            return sResult;
        }

        return sResult;
    }

    public static String getTimeFromString (String pDateTime)
    {
        String sResult = "";
        SimpleDateFormat dateFormat = new SimpleDateFormat ("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault ());
        NumberFormat    f           = new DecimalFormat ("00");

        try {
            Date convertedDate = dateFormat.parse (pDateTime);
            Calendar c          = Calendar.getInstance();
            c.setTime(convertedDate);

            int sHour      = c.get (Calendar.HOUR_OF_DAY);
            int sMinutes   = c.get (Calendar.MINUTE);

            sResult = f.format (sHour) + ":" + f.format(sMinutes);
        } catch (ParseException e) {
            return sResult;
        }

        return sResult;
    }
}
