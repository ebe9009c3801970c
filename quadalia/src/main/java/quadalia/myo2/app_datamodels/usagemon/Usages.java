/*
 * Holds a subscriber's usage counters as Gson fills them from JSON: voice and SMS counters split
 * by destination network, mobile data in MB and minutes, roaming data per zone keyed by a zone
 * string, and grouped B2B counters. The getters turn each optional counter into a plain number and
 * yield 0 when the JSON lacked that counter, so callers never handle a null Usage. Roaming data
 * and B2B groups likewise come back as an empty map or the shared empty group rather than null.
 */
package quadalia.myo2.app_datamodels.usagemon;

import android.support.annotation.NonNull;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.app_datamodels.subscription.TechnicalZone;

import com.google.gson.annotations.SerializedName;

import java.util.Map;
import java.util.TreeMap;

@SuppressWarnings("unused")
public class Usages extends BaseDataModel {
    // voice:
    @SerializedName("voiceTotal")
    private Usage voiceTotal;
    @SerializedName("voiceO2Net")
    private Usage voiceO2Net;
    @SerializedName("voiceEPlusNet")
    private Usage voiceEPlusNet;
    @SerializedName("voiceOtherDomesticMobileNet")
    private Usage voiceOtherDomesticMobileNet;

    @SerializedName("voiceVodafoneNet")
    private Usage voiceVodafoneNet;
    @SerializedName("voiceTMobileNet")
    private Usage voiceTMobileNet;

    @SerializedName("voiceFixedNet")
    private Usage voiceFixedNet;
    @SerializedName("voiceOtherNet")
    private Usage voiceOtherNet; // Anrufe im Netz eines anderen Mobilfunkbetreibers
    @SerializedName("voicePremium")
    private Usage voicePremium; // Anrufe zu Premium-Diensten
    @SerializedName("voiceInternational")
    private Usage voiceInternational; // Anrufe ins Ausland


    // SMS:
    @SerializedName("smsTotal")
    private Usage smsTotal;
    @SerializedName("smso2Net")
    private Usage smso2Net;
    @SerializedName("smsEPlusNet")
    private Usage smsEPlusNet;
    @SerializedName("smsOtherDomesticMobileNet")
    private Usage smsOtherDomesticMobileNet;

    @SerializedName("smsVodafoneNet")
    private Usage smsVodafoneNet;
    @SerializedName("smsTMobileNet")
    private Usage smsTMobileNet;

    @SerializedName("smsOtherNet")
    private Usage smsOtherNet; // SMS ins Netz eines anderen Mobilfunkbetreibers
    @SerializedName("smsPremium")
    private Usage smsPremium; // SMS an Premium-Dienste
    @SerializedName("smsInternational")
    private Usage smsInternational; // SMS ins Ausland


    // Daten
    @SerializedName("mobileDataMB")
    private Usage mobileDataMB;
    @SerializedName("mobileDataMinutes")
    private Usage mobileDataMinutes;
    /**
     * Keys are raw zone strings as they arrive in the JSON; getMobileDataRoamingZones converts
     * them to TechnicalZone on every call.
     */
    @SerializedName("mobileDataRoamingZones")
    private Map<String, Usage> mobileDataRoamingZones;

    // B2B:
    @SerializedName("usageGroups")
    private B2BUsageGroups usageGroups;


    /**
     * Every count getter below follows one pattern: a counter absent from the JSON gives 0,
     * otherwise its current usage is cast to int.
     */
    public int getVoiceTotalUsed(){
        return voiceTotal != null ? (int) (voiceTotal).getCurrentUsage() : 0;
    }
    public int getSMSTotalUsed(){
        return smsTotal != null ? (int) smsTotal.getCurrentUsage() : 0;
    }
    public int getVoiceEPlusNetUsed(){
        return voiceEPlusNet != null ? (int) voiceEPlusNet.getCurrentUsage() : 0;
    }
    public int getSMSEPlusNetUsed(){
        return smsEPlusNet != null ? (int) smsEPlusNet.getCurrentUsage() : 0;
    }

    /**
     * OtherMobile reads the voiceOtherDomesticMobileNet counter, not voiceOtherNet;
     * getVoiceOtherUsed further down reads the latter.
     */
    public int getVoiceOtherMobileUsed(){
        return voiceOtherDomesticMobileNet != null ? (int) voiceOtherDomesticMobileNet.getCurrentUsage() : 0;
    }
    public int getSMSOtherMobileUsed(){
        return smsOtherDomesticMobileNet != null ? (int) smsOtherDomesticMobileNet.getCurrentUsage() : 0;
    }

    public int getVoiceO2Used() {
        return voiceO2Net != null ? (int) voiceO2Net.getCurrentUsage() : 0;
    }
    public int getSMSO2Used() {
        return smso2Net != null ? (int) smso2Net.getCurrentUsage() : 0;
    }
    public int getVoiceTelekomUsed(){
        return voiceTMobileNet != null ? (int) voiceTMobileNet.getCurrentUsage() : 0;
    }
    public int getSMSTelekomUsed(){
        return smsTMobileNet != null ? (int) smsTMobileNet.getCurrentUsage() : 0;
    }
    public int getVoiceVodafoneUsed() {
        return voiceVodafoneNet != null ? (int) voiceVodafoneNet.getCurrentUsage() : 0;
    }
    public int getSMSVodafoneUsed() {
        return smsVodafoneNet != null ? (int) smsVodafoneNet.getCurrentUsage() : 0;
    }
    public int getVoiceFixedNetworkUsed() {
        return voiceFixedNet != null ? (int) voiceFixedNet.getCurrentUsage() : 0;
    }
    /**
     * ForeignCountries reads the International counters for both voice and SMS.
     */
    public int getVoiceForeignCountriesUsed(){
        return voiceInternational != null ? (int) voiceInternational.getCurrentUsage() : 0;
    }
    public int getSMSForeignCountriesUsed() {
        return smsInternational != null ? (int) smsInternational.getCurrentUsage() : 0;
    }
    public int getVoiceOtherUsed(){
        return voiceOtherNet != null ? (int) voiceOtherNet.getCurrentUsage() : 0;
    }
    public int getVoicePremium(){
        return voicePremium != null ? (int) voicePremium.getCurrentUsage() : 0;
    }
    public int getSMSPremium(){
        return smsPremium != null ? (int) smsPremium.getCurrentUsage() : 0;
    }
    public int getSMSOtherUsed() {
        return smsOtherNet != null ? (int) smsOtherNet.getCurrentUsage() : 0;
    }

    /**
     * Estimates come only from the total counters; this class exposes no estimate per network.
     */
    public int getSMSEstimated() {
        return smsTotal != null ? (int) smsTotal.getEstimatedUsage() : 0;
    }
    public int getVoiceEstimated() {
        return voiceTotal != null ? (int) voiceTotal.getEstimatedUsage() : 0;
    }

    /**
     * Data volume stays a long with no cast, unlike the voice and SMS counts; a missing counter
     * still yields 0.
     */
    public long getMobileDataMB() {
        return mobileDataMB != null ? mobileDataMB.getCurrentUsage() : 0;
    }
    public long getMobileDataMBEstimated() {
        return mobileDataMB != null ? mobileDataMB.getEstimatedUsage() : 0;
    }


    /**
     * Builds a new TreeMap on each call, so entries come out in TechnicalZone's natural order and
     * changes to the returned map leave this model untouched. Each JSON key goes through
     * TechnicalZone.fromValue; if two keys resolve to the same zone, the one iterated later
     * replaces the earlier. A missing roaming object gives an empty map.
     */
    @NonNull
    public Map<TechnicalZone, Usage> getMobileDataRoamingZones() {
        Map<TechnicalZone, Usage> dataZones = new TreeMap<>();
        if (mobileDataRoamingZones != null){
            for (String key: mobileDataRoamingZones.keySet()){
                TechnicalZone technicalZone = TechnicalZone.fromValue(key);
                Usage usage = mobileDataRoamingZones.get(key);
                dataZones.put(technicalZone, usage);
            }
        }
        return dataZones;
    }

    /**
     * True only when groups were sent and are non-empty; an empty group list in the JSON counts
     * the same as none.
     */
    public boolean hasB2BData(){
        return usageGroups != null && !usageGroups.isEmpty();
    }

    /**
     * Falls back to the shared B2BUsageGroups.EMPTY so callers need no null check; hasB2BData
     * tells the two cases apart.
     */
    @NonNull
    public B2BUsageGroups getB2BCounterGroups()
    {
        return usageGroups != null ? usageGroups : B2BUsageGroups.EMPTY;
    }
}
