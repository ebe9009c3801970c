package quadalia.myo2.app_datamodels.appusage;

import android.graphics.drawable.Drawable;

/**
 * Mobile data one app used in a period: bytes, its share of all apps in percent, and the app's
 * package, user id, label and icon.
 */
public class DataUsageApp
{
    public Long m_Value;
    public int m_Percent;
    public String m_PackageName;
    public Integer m_UID;
    public String m_Label;
    public Drawable m_Icon;
}
