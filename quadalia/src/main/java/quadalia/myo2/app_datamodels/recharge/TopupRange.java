package quadalia.myo2.app_datamodels.recharge;

import org.json.JSONObject;

/**
 * The lowest and highest amount a top-up may have, parsed from the "topupRange" object of a
 * configuration: {"lowerValue": {amount}, "upperValue": {amount}}. A missing bound stays 0.
 */
public class TopupRange
{
    private final TopupAmount m_Lower = new TopupAmount();
    private final TopupAmount m_Upper = new TopupAmount();

    public TopupRange()
    {
    }

    /** A range given as JSON text, such as a CMS resource; text that is no JSON object leaves 0 to 0. */
    public TopupRange(String pJson)
    {
        try
        {
            parseJSON(new JSONObject(pJson));
        }
        catch (Exception ex)
        {
        }
    }

    public double getLowerValue()
    {
        return (m_Lower.getNativeValue());
    }

    public double getUpperValue()
    {
        return (m_Upper.getNativeValue());
    }

    public boolean parseJSON(JSONObject pJson)
    {
        boolean sResult = true;
        if (!pJson.isNull("lowerValue"))
        {
            sResult = m_Lower.parseJSON(pJson.optJSONObject("lowerValue"));
        }
        if (sResult && !pJson.isNull("upperValue"))
        {
            sResult = m_Upper.parseJSON(pJson.optJSONObject("upperValue"));
        }
        return (sResult);
    }
}
