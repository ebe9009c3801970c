package quadalia.myo2.app_datamodels.recharge;

import org.json.JSONObject;

/**
 * One past top-up: when it happened (ISO 8601 text), why, and its amount.
 */
public class TopupHistoryItem
{
    public String m_DateTimeTopup;
    public String m_TopupInfo;
    public TopupAmount m_Value = new TopupAmount();

    public boolean parseJSON(JSONObject pJson)
    {
        m_DateTimeTopup = pJson.optString("dateTimeTopup", null);
        m_TopupInfo = pJson.optString("topupInfo", null);
        JSONObject sValue = pJson.optJSONObject("value");
        return (sValue == null || m_Value.parseJSON(sValue));
    }
}
