/*
 * Holds the threshold top-up configuration and builds the request that changes it. parseJSON lets
 * the base class parse the shared fields first. It then sets each of the three threshold fields
 * only when its key is present and not null, so absent keys leave that field null.
 * getJSON_ThresholdChangeRequest is static and needs no parsed instance.
 */
package quadalia.myo2.app_datamodels.recharge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Automatic top-up when the balance falls below a threshold: the threshold, its default and the
 * thresholds that may be chosen, besides the shared amount fields.
 */
public class TopupConfigurationThreshold extends TopupConfigurationBase
{
    public TopupAmount m_ThresholdAmount;
    public TopupAmount m_DefaultThresholdAmount;
    public TopupAmountArray m_ThresholdsAllowed;

    public TopupConfigurationThreshold()
    {
        m_ConfigType = TopupConfigurationTypes.THRESHOLD;
    }

    /**
     * Both amounts are sent in EUR, with the type taken from c_TopupType_Threshold. A
     * JSONException leaves the result "", so callers must treat "" as failure.
     */
    public static String getJSON_ThresholdChangeRequest(double pAmount, double pThreshold)
    {
        // {"amount":{"amount":15.0,"currency":"EUR"},"thresholdAmount":{"amount":5.0,...},"type":"THRESHOLD"}
        String sResult = "";
        try
        {
            JSONObject sRoot = new JSONObject();
            sRoot.put("amount", new JSONObject().put("amount", pAmount).put("currency", "EUR"));
            sRoot.put("thresholdAmount", new JSONObject().put("amount", pThreshold).put("currency", "EUR"));
            sRoot.put("type", c_TopupType_Threshold);
            sResult = sRoot.toString();
        }
        catch (JSONException ex)
        {
        }
        return (sResult);
    }

    public boolean parseJSON(JSONObject pJson)
    {
        boolean sResult = false;
        try
        {
            // When the shared fields fail to parse, no threshold field is touched and false is
            // returned.
            if (!parseJSONBase(pJson))
                return (sResult);
            if (!pJson.isNull("thresholdAmount"))
            {
                m_ThresholdAmount = new TopupAmount();
                m_ThresholdAmount.parseJSON(pJson.getJSONObject("thresholdAmount"));
            }
            if (!pJson.isNull("defaultThresholdAmount"))
            {
                m_DefaultThresholdAmount = new TopupAmount();
                m_DefaultThresholdAmount.parseJSON(pJson.getJSONObject("defaultThresholdAmount"));
            }
            if (!pJson.isNull("thresholdsAllowed"))
            {
                m_ThresholdsAllowed = new TopupAmountArray();
                m_ThresholdsAllowed.parseJSON(pJson.getJSONArray("thresholdsAllowed"));
            }
            // The nested parseJSON results are not checked, so only an exception, such as a key
            // that holds no object, makes the result false.
            sResult = true;
        }
        catch (Exception pEx)
        {
        }
        return (sResult);
    }
}
