/*
 * Monthly recharge configuration that adds a default day, the chosen day and the list of allowed
 * days to the shared data of TopupConfigurationBase. parseJSON runs the base parsing first and
 * then reads the day keys. It then makes sure the current amount appears among the allowed amounts
 * and sorts them ascending. The day helpers look up days and indexes in the allowed list and give
 * -1 or false when the list is missing.
 */
package quadalia.myo2.app_datamodels.recharge;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopupConfigurationMonthly extends TopupConfigurationBase
{
    public int m_DefaultRechargeDay;
    public ArrayList<Integer> m_RechargeDaysAllowed;
    public int m_RechargeDay;

    /**
     * -1 marks a day the JSON did not supply; the allowed list stays null until parseJSON finds a
     * non-empty array.
     */
    public TopupConfigurationMonthly()
    {
        m_ConfigType = TopupConfigurationTypes.MONTHLY;
        m_DefaultRechargeDay = -1;
        m_RechargeDaysAllowed = null;
        m_RechargeDay = -1;
    }


    public boolean getDayIsAllowed(int pDay)
    {
        // determines if the given day is in the list of configured days
        boolean sResult = false;

        if (m_RechargeDaysAllowed==null)
            return (sResult);
        if (m_RechargeDaysAllowed.size()<1)
            return (sResult);

        for (int i=0; i < m_RechargeDaysAllowed.size(); i++)
        {
            Integer sValue = m_RechargeDaysAllowed.get(i);
            // The Integer is unboxed, so this is a numeric comparison and not a reference check.
            if (sValue != null && sValue == pDay)
            {
                return (true);
            }
        }
        return (sResult);
    }

    /**
     * Returns the first position of the day, for example allowed [1, 15, 28] and day 15 give 1; a
     * day not in the list gives -1.
     */
    public int getDayIndex(int pDay)
    {
        // returns the index of the given day in the list of configured days
        int sResult = -1;

        if (m_RechargeDaysAllowed==null)
            return (sResult);
        if (m_RechargeDaysAllowed.size()<1)
            return (sResult);

        for (int i=0; i < m_RechargeDaysAllowed.size(); i++)
        {
            Integer sValue = m_RechargeDaysAllowed.get(i);
            if (sValue != null && sValue == pDay)
            {
                return (i);
            }
        }
        return (sResult);
    }

    public boolean hasNextDay(int pIndex)
    {
        if (m_RechargeDaysAllowed == null)
            return (false);

        // True when a later position exists: with three days, index 1 gives true and index 2 gives
        // false.
        return (pIndex < (m_RechargeDaysAllowed.size() - 1));
    }

    public boolean hasPrevDay(int pIndex)
    {
        // Checks only the index and not the list, so it is true for any positive index even when
        // no days are loaded.
        return (pIndex > 0);
    }

    public int getDay(int pDayIndex)
    {
        // returns the configured day at the given index, or -1 if there is none
        int sResult = -1;

        if (m_RechargeDaysAllowed==null)
            return (sResult);
        if (m_RechargeDaysAllowed.isEmpty())
            return (sResult);
        // The bounds check keeps get() from throwing; an invalid index returns -1, the same value
        // used for "no day".
        if (pDayIndex < 0 || pDayIndex >= m_RechargeDaysAllowed.size())
            return (sResult);

        sResult = m_RechargeDaysAllowed.get(pDayIndex);
        return (sResult);
    }

    /**
     * The result has the shape
     * {"amount":{"amount":<pAmount>,"currency":"EUR"},"rechargeDay":<pDay>,"type":"MONTHLY"}; a
     * JSONException returns "".
     */
    public static String getJSON_MonthlyChangeRequest(double pAmount, int pDay)
    {
        // builds the JSON string for a monthly recharge request, using the given amount and recharge day
        String sResult = "";
        try
        {
            JSONObject sObject = new JSONObject();
            JSONObject sRoot = new JSONObject();

            sObject.put("amount", pAmount);
            sObject.put("currency", "EUR");
            sRoot.put("amount", sObject);

            sRoot.put("rechargeDay", pDay);
            sRoot.put("type", "MONTHLY");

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

            // Base parsing must succeed first; on failure the day keys are not read and false is
            // returned.
            if (!parseJSONBase(pJson))
                return (sResult);

            if (!pJson.isNull("defaultRechargeDay"))
            {
                m_DefaultRechargeDay = pJson.getInt("defaultRechargeDay");
            }
            if (!pJson.isNull("rechargeDay"))
            {
                m_RechargeDay = pJson.getInt("rechargeDay");
            }

            if (!pJson.isNull("rechargeDaysAllowed"))
            {
                JSONArray sArray = (JSONArray) pJson.get("rechargeDaysAllowed");
                // Days are kept in JSON order and not sorted; an empty array leaves the list null.
                if (sArray.length() > 0)
                {
                    m_RechargeDaysAllowed = new ArrayList<>();
                    for (int i=0; i < sArray.length(); i++)
                    {
                        // getInt throws for a non-numeric element, which ends parsing with false
                        // and leaves the list partly filled.
                        Integer sValue = sArray.getInt(i);
                        m_RechargeDaysAllowed.add(sValue);
                    }
                }
            }

            // is the current amount contained in the allowed amounts?
            if (m_Amount != null && m_AmountsAllowed != null)
            {
                // The lookup compares values exactly. A current amount missing from the list is
                // appended even if it lies outside the range used to filter the list.
                int sIndex = m_AmountsAllowed.getIndexOf(this.m_Amount);
                if (sIndex < 0)
                {
                    // add it
                    m_AmountsAllowed.add(this.m_Amount);
                }
            }

            // sort the list
            if (m_AmountsAllowed != null)
            {
                // Sorting after the append puts the current amount in order: allowed [10, 20, 50]
                // with a current amount of 15 becomes [10, 15, 20, 50].
                m_AmountsAllowed.SortList();
            }

            sResult = true;
        }
        catch (Exception pEx)
        {
        }
        return(sResult);

    }
}
