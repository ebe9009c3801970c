/*
 * Parses the top-up configurations response and answers which kinds exist and which are active.
 * parseJSON sets one field per record whose type matches a TopupConfigurationBase constant,
 * ignoring case, and the query methods read only those fields and the single-recharge flag. Fields
 * are not reset before parsing, so a second parse keeps types that the new response lacks. A later
 * record of the same type replaces an earlier one.
 */
package quadalia.myo2.app_datamodels.recharge;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The top-up configurations response: {"records": [configurations], "singleRechargeAvailable":
 * bool}. A type counts as available when it has a record, and as active when that record is
 * active.
 */
public class TopupConfigurations
{
    public TopupConfigurationMonthly m_Monthly;
    public TopupConfigurationThreshold m_Threshold;
    public TopupConfigurationPack m_PackPayment;
    public TopupConfigurationSMS m_SMS;
    private boolean m_SingleRecharge;

    /**
     * SMS does not count as automatic here; only monthly, threshold and pack payment do.
     */
    public boolean isAnyAutomaticAvailable()
    {
        return (m_Monthly != null || m_Threshold != null || m_PackPayment != null);
    }

    public boolean isAnyAutomaticActive()
    {
        return (isMonthlyActive() || isThresholdActive() || isPackPaymentActive());
    }

    public boolean isMonthlyActive()
    {
        return (m_Monthly != null && m_Monthly.m_Active);
    }

    public boolean isThresholdActive()
    {
        return (m_Threshold != null && m_Threshold.m_Active);
    }

    public boolean isPackPaymentActive()
    {
        return (m_PackPayment != null && m_PackPayment.m_Active);
    }

    public boolean isSmsAvailable()
    {
        return (m_SMS != null);
    }

    public boolean isSingleRechargeAvailable()
    {
        return (m_SingleRecharge);
    }

    /** False when the text is no such object; records of unknown type are skipped. */
    public boolean parseJSON(String pJson)
    {
        try
        {
            JSONObject sRoot = new JSONObject(pJson);
            // optBoolean yields false when the key is missing or holds no boolean.
            m_SingleRecharge = sRoot.optBoolean("singleRechargeAvailable");
            JSONArray sRecords = sRoot.optJSONArray("records");
            // A missing "records" array means no configurations and still returns true.
            for (int i = 0; sRecords != null && i < sRecords.length(); i++)
            {
                // getJSONObject throws when an entry is no object, which ends the loop with false
                // but keeps the records already parsed.
                JSONObject sRecord = sRecords.getJSONObject(i);
                String sType = sRecord.optString("type");
                if (TopupConfigurationBase.c_TopupType_Monthly.equalsIgnoreCase(sType))
                {
                    m_Monthly = new TopupConfigurationMonthly();
                    // The record's own parse result is ignored, so the field is set even when that
                    // parse fails.
                    m_Monthly.parseJSON(sRecord);
                }
                else if (TopupConfigurationBase.c_TopupType_Threshold.equalsIgnoreCase(sType))
                {
                    m_Threshold = new TopupConfigurationThreshold();
                    m_Threshold.parseJSON(sRecord);
                }
                else if (TopupConfigurationBase.c_TopupType_PackPayment.equalsIgnoreCase(sType))
                {
                    m_PackPayment = new TopupConfigurationPack();
                    m_PackPayment.parseJSON(sRecord);
                }
                else if (TopupConfigurationBase.c_TopupType_Sms.equalsIgnoreCase(sType))
                {
                    m_SMS = new TopupConfigurationSMS();
                    m_SMS.parseJSON(sRecord);
                }
            }
            return (true);
        }
        catch (Exception ex)
        {
            return (false);
        }
    }
}
