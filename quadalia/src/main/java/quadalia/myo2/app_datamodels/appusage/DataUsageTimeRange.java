package quadalia.myo2.app_datamodels.appusage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A bill cycle, from its first to its last day, and whether the charts highlight it.
 */
public class DataUsageTimeRange
{
    public Date m_From;
    public Date m_To;
    public boolean m_Highlight;

    public DataUsageTimeRange(Date from, Date to, boolean highlight)
    {
        m_From = from;
        m_To = to;
        m_Highlight = highlight;
    }

    /** The name of the month the cycle ends in, e.g. "April". */
    public String getMonthNameEnd()
    {
        return new SimpleDateFormat("MMMM", Locale.GERMANY).format(m_To);
    }
}
