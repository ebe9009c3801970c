package quadalia.myo2.app_datamodels.appusage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Mobile data the device used in one bill cycle, in bytes; the current cycle is highlighted.
 */
public class DataUsageSummarized
{
    public Date m_From;
    public Date m_To;
    public Long m_Value;
    public boolean m_Highlight;

    public boolean hasCycleData()
    {
        return m_From != null && m_To != null;
    }

    /** The bytes, 0 when unknown. */
    public double getDoubleValue()
    {
        return m_Value != null ? m_Value.doubleValue() : 0d;
    }

    /** The short name of the month the cycle ends in, e.g. "Apr.". */
    public String getShortEndMonthName()
    {
        return new SimpleDateFormat("MMM", Locale.GERMANY).format(m_To);
    }

    /** The cycle's days, e.g. "15.03.-14.04.". */
    public String getCycleDisplay()
    {
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.", Locale.GERMANY);
        return format.format(m_From) + "-" + format.format(m_To);
    }
}
