package quadalia.myo2.app_datamodels.appusage;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Mobile data the device used on one day, in bytes, and whether the day chart labels this day.
 */
public class DataUsageDay
{
    public Date m_Date;
    public Long m_Value;
    public boolean m_ShowXLabel;

    public boolean hasDate()
    {
        return m_Date != null;
    }

    /** Millis of 00:00:00.000 that day. */
    public long getStartOfDay()
    {
        Calendar cal = Calendar.getInstance();
        cal.setTime(m_Date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /** Millis of 23:59:59.999 that day. */
    public long getEndOfDay()
    {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(getStartOfDay());
        cal.add(Calendar.DAY_OF_MONTH, 1);
        return cal.getTimeInMillis() - 1;
    }

    /** The day of the month, e.g. "14.". */
    public String getDisplayDate()
    {
        return new SimpleDateFormat("d.", Locale.GERMANY).format(m_Date);
    }

    /** The month's short name, e.g. "Apr.". */
    public String getMonthName()
    {
        return new SimpleDateFormat("MMM", Locale.GERMANY).format(m_Date);
    }
}
