package quadalia.myo2.app_datamodels.recharge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pack payment setup; only the shared fields are parsed.
 */
public class TopupConfigurationPack extends TopupConfigurationBase
{
    public TopupConfigurationPack()
    {
        m_ConfigType = TopupConfigurationTypes.PACK_PAYMENT;
    }

    public static String getJSON_PackChangeRequest()
    {
        // builds the JSON string for a pack payment change request
        // a pack payment recharge has no parameter (no amount, no nothing)
        String sResult = "";
        try
        {
            JSONObject sRoot = new JSONObject();

            // The whole request is {"type":"PACK_PAYMENT"}.
            sRoot.put("type", "PACK_PAYMENT");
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

            sResult = parseJSONBase(pJson);
        }
        catch (Exception pEx)
        {
        }
        return(sResult);

    }

}
