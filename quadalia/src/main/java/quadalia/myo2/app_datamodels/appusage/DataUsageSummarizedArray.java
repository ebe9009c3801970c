package quadalia.myo2.app_datamodels.appusage;

import java.util.ArrayList;

/**
 * Bill cycles with their usage, oldest first.
 */
public class DataUsageSummarizedArray extends ArrayList<DataUsageSummarized>
{
    /** The mean usage of the past cycles (those not highlighted) that have a value; 0 without any. */
    public long getMeanHistoryValue()
    {
        long sum = 0;
        int count = 0;
        for (DataUsageSummarized item : this)
        {
            if (item != null && !item.m_Highlight && item.m_Value != null)
            {
                sum += item.m_Value;
                count++;
            }
        }
        return count > 0 ? sum / count : 0;
    }
}
