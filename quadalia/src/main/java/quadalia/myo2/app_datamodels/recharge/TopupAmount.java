/*
 * Holds one recharge amount with its currency code, filled by parseJSON, by the constructors or by
 * Copy. It formats the amount as a truncated integer string with a currency sign, checks inclusive
 * ranges, compares values and builds the JSON body of a recharge request. The fields are public
 * and may be changed directly by other classes. An amount of -1 after clearMember, and any amount
 * below 0.005, counts as empty.
 */
package quadalia.myo2.app_datamodels.recharge;

import org.json.JSONException;
import org.json.JSONObject;

public class TopupAmount
{
    //=====================================================================================
    // interface
    //=====================================================================================

    // copy the members of the given source, or clear them if there is none
    public void Copy(TopupAmount pSource)
    {
        // A null source resets this object instead of leaving it unchanged.
        if (pSource != null)
        {
            m_Amount = pSource.m_Amount;
            m_Currency = pSource.m_Currency;
        }
        else
        {
            clearMember();
        }
    }

    // clear the object
    public void clearMember()
    {
        m_Amount = -1;
        m_Currency = null;
    }

    // determine state
    public boolean isEmpty()
    {
        // The 0.005 threshold covers the -1 set by clearMember, the 0 of a fresh object and
        // amounts that would round to 0.00; an amount of 0.01 is not empty.
        return (m_Amount < 0.005);
    }

    public boolean isEqual(double pValue)
    {
        // Exact double comparison, so 10.0 and 10.0000001 differ; getValuesAreEqual compares with
        // a tolerance instead.
        return (getNativeValue() == pValue);
    }


    //=====================================================================================
    // data
    //=====================================================================================

    public String m_Currency;
    /**
     * An object made by the no-argument constructor starts at 0 with a null currency until
     * parseJSON or Copy fills it.
     */
    public double m_Amount;

    //=====================================================================================
    // utils
    //=====================================================================================

    // Konstruktor
    public TopupAmount()
    {
    }

    // Konstruktor
    public TopupAmount(double pAmount, String pCurrency)
    {
        m_Amount = pAmount;
        if (pCurrency != null)
        {
            m_Currency = pCurrency;
        }
        else
        {
            // A null currency defaults to "EUR".
            m_Currency = "EUR";
        }
    }

    public String getCurrencySign()
    {
        // Null and "EUR" both give " €" with a leading space; any other code is appended as is,
        // for example "CHF" gives " CHF".
        if (m_Currency == null)
        {
            return " €";
        }
        if (m_Currency.equals("EUR"))
        {
            return " €";
        }
        else
        {
            return " " + m_Currency;
        }
    }

    //=====================================================================================
    // static utils
    //=====================================================================================

    public static String getCurrencyValue(double pValue)
    {
        // The int cast drops the fraction toward zero: 12.99 gives "12" and -1.5 gives "-1".
        return (String.valueOf((int) pValue));
    }

    public static boolean getValuesAreEqual(double pValueLeft, double pValueRight)
    {
        // Values closer than 0.001 count as equal: 5.0 and 5.0004 match, while 5.0 and 5.002 do
        // not.
        double EPS = 0.001;
        return (( Math.abs(pValueLeft - pValueRight) < EPS));
    }

    public String getEmptyAmount()
    {
        return ("0");
    }

    public String getAmount()
    {
        // Uses the same truncation as getCurrencyValue, so a stored 12.99 shows as "12".
        return (String.valueOf((int) m_Amount));
    }


    public double getNativeValue()
    {
        return (m_Amount);
    }

    public static boolean getIsInRange(String pFrom, String pTo, String pValue)
    {
        // determines if the given value is within the range pFrom -> pTo
        boolean sResult = false;

        try
        {
            // A null or unparsable string throws here, the exception is swallowed and the result
            // stays false. Example: ("5", "50", "50") is true because both bounds are inclusive,
            // while ("50", "5", "10") is false because the lower bound is above the upper one.
            double sFrom = Double.valueOf(pFrom);
            double sTo = Double.valueOf(pTo);
            double sValue = Double.valueOf(pValue);

            if (sFrom <= sTo)
            {
                if (sValue <= sTo && sValue >= sFrom)
                {
                    sResult = true;
                }
                else
                {
                    sResult = false;
                }
            }
        }
        catch (Exception ex)
        {
        }
        return (sResult);
    }

    public static boolean getIsInRange(double pFrom, double pTo, String pValue)
    {
        // determines if the given value is within the range pFrom -> pTo
        boolean sResult = false;

        try
        {
            double sFrom = pFrom;
            double sTo = pTo;
            // Only the value string is parsed; a null or non-numeric value yields false.
            double sValue = Double.valueOf(pValue);

            if (sFrom <= sTo)
            {
                if (sValue <= sTo && sValue >= sFrom)
                {
                    sResult = true;
                }
                else
                {
                    sResult = false;
                }
            }
        }
        catch (Exception ex)
        {
        }
        return (sResult);
    }

    public static boolean getIsInRange(double pFrom, double pTo, double pValue)
    {
        // determines if the given value is within the range pFrom -> pTo
        boolean sResult = false;

        double sFrom = pFrom;
        double sTo = pTo;
        double sValue = pValue;

        // Both bounds are inclusive; when pFrom is greater than pTo the result is false for every
        // value.
        if (sFrom <= sTo)
        {
            if (sValue <= sTo && sValue >= sFrom)
            {
                sResult = true;
            }
            else
            {
                sResult = false;
            }
        }

        return (sResult);
    }

    public static String getJSON_TopupRequest(double pAmount, String pCurrency)
    {
        // builds the JSON string for a recharge request
        String sResult = "";
        try
        {
            JSONObject sObject = new JSONObject();
            JSONObject sRoot = new JSONObject();

            sObject.put("amount", pAmount);
            // The currency written is always "EUR". The result has the shape
            // {"amount":{"amount":<pAmount>,"currency":"EUR"}}, and a JSONException leaves "" as
            // the result.
            sObject.put("currency", "EUR");
            sRoot.put("amount", sObject);

            sResult = sRoot.toString();
        }
        catch (JSONException ex)
        {
        }

        return (sResult);
    }

    //=====================================================================================
    // JSON parser
    //=====================================================================================

    public boolean parseJSON(JSONObject pJson)
    {
        // parses our representation of a "TopupAmount" from JSON
        // such an object is used in a variety of objects from recharge
        boolean sResult = false;
        try
        {
            // An absent or JSON-null key leaves the current field value in place, so parsing into
            // a reused object keeps old data for missing keys.
            if (!pJson.isNull("amount"))
            {
                Object sObject = pJson.get("amount");

                // An integral JSON number arrives as an Integer and is read with getInt; any other
                // value goes through getDouble.
                if (sObject instanceof Integer)
                {
                    m_Amount = pJson.getInt("amount");
                }
                else
                {
                    m_Amount = pJson.getDouble("amount");
                }
            }
            if (!pJson.isNull("currency"))
            {
                m_Currency = pJson.getString("currency");
            }
            // Reached only when no exception occurred; a null pJson or a non-numeric amount ends
            // parsing with false and keeps anything already assigned.
            sResult = true;
        }
        catch (Exception ex)
        {
        }
        return(sResult);

    }

}
