/*
 * Shared data and parsing for recharge configurations: type, active flag, allowed range, current
 * amount, default amount and allowed amounts. Subclasses set their type in the constructor and
 * call parseJSONBase from their own parseJSON before reading their extra keys. The range is parsed
 * before the allowed amounts because it filters which amounts are kept. The getters turn a missing
 * range or amount into 0.0 or "", except getEmptyAmountString.
 */
package quadalia.myo2.app_datamodels.recharge;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopupConfigurationBase
{
    // type definitions
    public static final String c_TopupType_Monthly = "MONTHLY";
    public static final String c_TopupType_Threshold = "THRESHOLD";
    public static final String c_TopupType_PackPayment = "PACK_PAYMENT";
    public static final String c_TopupType_Sms = "SMS";

    //=====================================================================================
    // Data
    //=====================================================================================

    // Type of this configuration
    public TopupConfigurationTypes m_ConfigType = TopupConfigurationTypes.UNKNOWN;

    // Status of the configuration
    public boolean m_Active;

    // Member: m_TopupRange
    public TopupRange m_TopupRange;

    // Member: m_Amount
    protected TopupAmount m_Amount;
    /**
     * May be null until parseJSONBase finds an "amount" object.
     */
    public TopupAmount getAmount() {return (m_Amount);}


    // Member: Amounts allowed for this recharge configuration
    public TopupAmountArray m_AmountsAllowed;

    // Member: default amount for this recharge
    public TopupAmount m_DefaultAmount;






    public double getUpperRange()
    {
        // Gives 0.0 when no range was parsed, so a missing range cannot be told apart from a zero
        // bound.
        double sResult = 0.0;
        if (m_TopupRange != null)
        {
            sResult = m_TopupRange.getUpperValue();
        }
        return (sResult);
    }

    public double getLowerRange()
    {
        double sResult = 0.0;
        if (m_TopupRange != null)
        {
            sResult = m_TopupRange.getLowerValue();
        }
        return (sResult);
    }

    public double getNativeAmount()
    {
        double sResult = 0.0;
        if (m_Amount != null)
        {
            sResult = m_Amount.getNativeValue();
        }
        return (sResult);
    }

    public String getNativeAmountString()
    {
        String sResult = "";
        if (m_Amount != null)
        {
            // Truncated integer plus currency sign, for example 15.75 EUR gives "15 €".
            sResult = m_Amount.getAmount() + m_Amount.getCurrencySign();
        }
        return (sResult);
    }

    public String getEmptyAmountString()
    {
        // Expects m_Amount to be set; with a null amount this throws NullPointerException.
        return ("0" + m_Amount.getCurrencySign());
    }


    protected boolean parseJSONBase(JSONObject pJson)
    {
        boolean sResult = false;
        try
        {
            if (!pJson.isNull("type"))
            {
                // When present, the parsed type replaces the one set by the subclass constructor,
                // and a string with no match sets UNKNOWN.
                m_ConfigType = l_getTypeByString(pJson.getString("type"));
            }

            if (!pJson.isNull("active"))
            {
                m_Active = pJson.getBoolean("active");
            }



            if (!pJson.isNull("amount"))
            {
                // getJSONObject throws if the value is not an object, which ends parsing with
                // false and leaves the later keys unread.
                JSONObject sAmount = pJson.getJSONObject("amount");
                if (sAmount != null)
                {
                    m_Amount = new TopupAmount();
                    m_Amount.parseJSON(sAmount);
                }
            }



            // Parsed before "amountsAllowed" so that the range can filter that list below.
            if (!pJson.isNull("topupRange"))
            {
                JSONObject sRange = pJson.getJSONObject("topupRange");
                if (sRange != null)
                {
                    m_TopupRange = new TopupRange();
                    m_TopupRange.parseJSON(sRange);
                }
            }

            if (!pJson.isNull("defaultAmount"))
            {
                JSONObject sDefaultAmount = pJson.getJSONObject("defaultAmount");
                if (sDefaultAmount != null)
                {
                    m_DefaultAmount = new TopupAmount();
                    m_DefaultAmount.parseJSON(sDefaultAmount);
                }
            }



            if (!pJson.isNull("amountsAllowed"))
            {
                // The cast throws ClassCastException if the value is not an array; the catch turns
                // that into a false result.
                JSONArray sArray = (JSONArray) pJson.get("amountsAllowed");
                if (sArray.length() > 0)
                {
                    m_AmountsAllowed = new TopupAmountArray();

                    // only take the values that lie within the range
                    if (m_TopupRange != null)
                    {
                        // Example: a range from 5 to 50 applied to allowed amounts [1, 10, 100]
                        // keeps only 10.
                        m_AmountsAllowed.parseJSON(sArray, m_TopupRange.getLowerValue(), m_TopupRange.getUpperValue());
                    }
                    else
                    {
                        // no range -> take all values
                        m_AmountsAllowed.parseJSON(sArray);
                    }
                }
            }

            sResult = true;
        }
        catch (Exception pEx)
        {
        }
        return(sResult);

    }

    /**
     * Case-insensitive match, so "monthly" gives MONTHLY. Only the monthly, threshold and SMS
     * strings are mapped; any other string, and null, gives UNKNOWN.
     */
    private TopupConfigurationTypes l_getTypeByString(String pType)
    {
        TopupConfigurationTypes sResult = TopupConfigurationTypes.UNKNOWN;
        if (pType != null)
        {
            if (pType.equalsIgnoreCase(c_TopupType_Monthly))
            {
                sResult = TopupConfigurationTypes.MONTHLY;
            }
            else if (pType.equalsIgnoreCase(c_TopupType_Threshold))
            {
                sResult = TopupConfigurationTypes.THRESHOLD;
            }
            else if (pType.equalsIgnoreCase(c_TopupType_Sms))
            {
                sResult = TopupConfigurationTypes.SMS;
            }
        }
        return(sResult);
    }





}
