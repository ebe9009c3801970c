/*
 * Top-up configuration of type SMS. It builds the JSON body of an SMS top-up request and parses
 * only the fields shared with the other configurations.
 */
package quadalia.myo2.app_datamodels.recharge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Top-up by SMS; only the shared fields are parsed.
 */
public class TopupConfigurationSMS extends TopupConfigurationBase
{
    public TopupConfigurationSMS()
    {
        // Fixes the type at construction so callers can tell this configuration apart from the
        // other types.
        m_ConfigType = TopupConfigurationTypes.SMS;
    }

    public static String getJSON_SMSChangeRequest(double pAmount)
    {
        // {"amount":{"amount":15.0,"currency":"EUR"},"type":"SMS"}
        String sResult = "";
        try
        {
            JSONObject sObject = new JSONObject();
            JSONObject sRoot = new JSONObject();
            // org.json rejects a NaN or infinite amount here with a JSONException.
            sObject.put("amount", pAmount);
            sObject.put("currency", "EUR");
            sRoot.put("amount", sObject);
            sRoot.put("type", c_TopupType_Sms);
            sResult = sRoot.toString();
        }
        catch (JSONException ex)
        {
        }
        // When building fails, for example on a NaN amount, the catch leaves sResult as the empty
        // string, and that is what comes back.
        return (sResult);
    }

    public boolean parseJSON(JSONObject pJson)
    {
        boolean sResult = false;
        try
        {
            // Any exception thrown by parseJSONBase is caught, and the method then returns false.
            sResult = parseJSONBase(pJson);
        }
        catch (Exception pEx)
        {
        }
        return (sResult);
    }
}
