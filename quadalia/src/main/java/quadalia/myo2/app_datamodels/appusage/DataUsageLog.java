package quadalia.myo2.app_datamodels.appusage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One line of the usage collector's log: its type ("I", "E"...), the module that wrote it, the
 * text and when it was made.
 */
public class DataUsageLog
{
    private final String m_Type;
    private final String m_Module;
    private final String m_Text;
    private final String m_Date;

    public DataUsageLog(String type, String module, String text)
    {
        m_Type = type;
        m_Module = module;
        m_Text = text;
        m_Date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    public String getType()
    {
        return m_Type;
    }

    public String getModule()
    {
        return m_Module;
    }

    public String getText()
    {
        return m_Text;
    }

    /** "yyyy-MM-dd HH:mm:ss". */
    public String getDate()
    {
        return m_Date;
    }
}
