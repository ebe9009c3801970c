package quadalia.myo2.app_datamodels.appusage;

import java.text.DecimalFormat;

/**
 * Texts for data amounts given in bytes.
 */
public class DataUsageHelper
{
    private static final double MB = 1024d * 1024d;

    /** Below 1000 MB in whole MB ("250 MB"), above in GB with up to two decimals ("1,46 GB"). */
    public static String getDataUsageDisplayString(double bytes)
    {
        double mb = bytes / MB;
        if (mb < 1000)
        {
            return new DecimalFormat("0").format(mb) + " MB";
        }
        return new DecimalFormat("0.##").format(mb / 1024d) + " GB";
    }
}
