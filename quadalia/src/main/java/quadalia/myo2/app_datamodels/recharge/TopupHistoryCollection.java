/*
 * Parses the top-up history and takes the period it covers from the first and last items.
 * parseJSON clears the list first, so a failed parse may leave only the items read before the
 * error. The date getters rely on the newest-first order, so the last item gives the start and the
 * first item gives the end.
 */
package quadalia.myo2.app_datamodels.recharge;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The top-up history response, {"topups": [items]}, newest first, and the period it covers.
 */
public class TopupHistoryCollection
{
    private final List<TopupHistoryItem> m_Items = new ArrayList<>();

    public int getItemCount()
    {
        return (m_Items.size());
    }

    public List<TopupHistoryItem> getItemContainer()
    {
        return (m_Items);
    }

    /** The day of the oldest top-up, as "dd.MM.yyyy"; "" without items. */
    public String getStartDate()
    {
        return (m_Items.isEmpty() ? "" : l_formatDay(m_Items.get(m_Items.size() - 1).m_DateTimeTopup));
    }

    /** The day of the newest top-up, as "dd.MM.yyyy"; "" without items. */
    public String getEndDate()
    {
        return (m_Items.isEmpty() ? "" : l_formatDay(m_Items.get(0).m_DateTimeTopup));
    }

    public boolean parseJSON(String pJson)
    {
        m_Items.clear();
        try
        {
            // A missing "topups" array yields an empty list and true.
            JSONArray sArray = new JSONObject(pJson).optJSONArray("topups");
            for (int i = 0; sArray != null && i < sArray.length(); i++)
            {
                TopupHistoryItem sItem = new TopupHistoryItem();
                // The item's own parse result is ignored, so the item is added either way.
                sItem.parseJSON(sArray.getJSONObject(i));
                m_Items.add(sItem);
            }
            return (true);
        }
        catch (Exception ex)
        {
            return (false);
        }
    }

    private static String l_formatDay(String pDateTime)
    {
        try
        {
            // A null or unparseable time makes this method return "" instead of throwing.
            Date sDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(pDateTime);
            // The day is formatted in the device's default time zone, so a time near midnight may
            // show a different day than the server meant.
            return (new SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY).format(sDate));
        }
        catch (Exception ex)
        {
            return ("");
        }
    }
}
