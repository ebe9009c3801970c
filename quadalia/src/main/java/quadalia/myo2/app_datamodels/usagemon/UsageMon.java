/*
 * Wraps a usage monitor response made of a subscription id, usage figures, bill cycle dates and
 * polling settings, and exposes null-safe getters over them. Most getters return 0, null, an empty
 * map or a default object when the nested usages or dates part is absent, so MobileUsageDtoFactory
 * can read counts without null checks. Outside production builds, mobile data and roaming zone
 * usage can be replaced by simulated values when DebugTools asks for it. Roaming data is stored
 * per technical zone and summed into world zones, with WZ_4 covering TZ_4 and TZ_5.
 */
package quadalia.myo2.app_datamodels.usagemon;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.app_datamodels.subscription.TechnicalZone;
import quadalia.myo2.app_globals.AppGlobalSettings;
import quadalia.myo2.app_utils.DebugTools;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class UsageMon extends BaseDataModel {

    @SerializedName("usageSubscriptionId")
    private String usageSubscriptionId;

    @SerializedName("usages")
    private Usages usages;

    @SerializedName("dates")
    private Dates dates;

    @SerializedName("pollingConfig")
    private PollingConfig pollingConfig;


    /**
     * Returned exactly as deserialized, so it is null when the field is absent.
     */
    public String getUsageSubscriptionId() {
        return usageSubscriptionId;
    }

    public int getVoiceMinutesO2Used() {
        return (usages == null) ? 0 : usages.getVoiceO2Used();
    }

    public int getVoiceMinutesTelekomUsed() {
        return (usages == null) ? 0 : usages.getVoiceTelekomUsed();
    }

    public int getVoiceMinutesVodafoneUsed() {
        return (usages == null) ? 0 : usages.getVoiceVodafoneUsed();
    }

    public int getVoiceMinutesEPlusUsed() {
        return (usages == null) ? 0 : usages.getVoiceEPlusNetUsed();
    }

    public int getVoiceMinutesOtherMobileUsed() {
        return (usages == null) ? 0 : usages.getVoiceOtherMobileUsed();
    }

    public int getVoiceMinutesPremiumUsed() {
        return (usages == null) ? 0 : usages.getVoicePremium();
    }

    public int getVoiceMinutesFixedNetworkUsed() {
        return (usages == null) ? 0 : usages.getVoiceFixedNetworkUsed();
    }

    public int getVoiceMinutesForeignCountriesUsed() {
        return (usages == null) ? 0 : usages.getVoiceForeignCountriesUsed();
    }

    public int getVoiceMinutesOtherUsed() {
        return (usages == null) ? 0 : usages.getVoiceOtherUsed();
    }

    /**
     * Totals are read directly from Usages rather than summed from the per-target getters above.
     */
    public int getTotalUsedMinutes() {
        return (usages != null) ? usages.getVoiceTotalUsed() : 0;
    }

    public int getTotalUsedSMS() {
        return (usages != null) ? usages.getSMSTotalUsed() : 0;
    }

    public int getSMSO2Used() {
        return (usages == null) ? 0 : usages.getSMSO2Used();
    }

    public int getSMSTelekomUsed() {
        return (usages == null) ? 0 : usages.getSMSTelekomUsed();
    }

    public int getSMSVodafoneUsed() {
        return (usages == null) ? 0 : usages.getSMSVodafoneUsed();
    }

    public int getSMSEPlusUsed() {
        return (usages == null) ? 0 : usages.getSMSEPlusNetUsed();
    }

    public int getSMSPremiumUsed() {
        return (usages == null) ? 0 : usages.getSMSPremium();
    }

    public int getSMSOtherMobileUsed() {
        return (usages == null) ? 0 : usages.getSMSOtherMobileUsed();
    }

    public int getSMSForeignCountriesUsed() {
        return (usages == null) ? 0 : usages.getSMSForeignCountriesUsed();
    }

    public int getSMSOtherUsed() {
        return (usages == null) ? 0 : usages.getSMSOtherUsed();
    }

    public int getEstimatedSMS() {
        return (usages == null) ? 0 : usages.getSMSEstimated();
    }

    public int getEstimatedVoice() {
        return (usages == null) ? 0 : usages.getVoiceEstimated();
    }

    /**
     * Outside production, when DebugTools asks for simulation, the simulated value replaces the
     * real one even if usages is present.
     */
    public long getMobileDataMB() {
        //current usage, or simulated usage in non-production builds
        return (!AppGlobalSettings.IS_PROD && DebugTools.shouldSimUsage())
                ? DebugTools.getMobileDataMBSim()
                : (usages == null) ? 0 : usages.getMobileDataMB();
    }

    /**
     * Unlike getMobileDataMB, this getter never substitutes a simulated value.
     */
    public long getEstimatedMobileDataMB() {
        return (usages == null) ? 0 : usages.getMobileDataMBEstimated();
    }

    /**
     * Returns 0 when dates is absent, in which case dataIsFromLastInvoiceCycle returns false.
     */
    public int getDaysLeftInCurrentBillCycle() {
        return (dates != null) ? dates.getDaysLeftInCurrentBillCycle() : 0;
    }

    @Nullable
    public Date getCurrentBillCycleEndDate() {
        return (dates != null) ? dates.getCurrentBillCycleEndDate() : null;
    }

    @Nullable
    public Date getStatementDate() {
        return (dates != null) ? dates.getStatementDate() : null;
    }

    /**
     * Exactly -1 days left marks data from the last invoice cycle. Any other count, including 0,
     * gives false.
     */
    public boolean dataIsFromLastInvoiceCycle() {
        return getDaysLeftInCurrentBillCycle() == -1;
    }

    /**
     * When usages is absent, a fresh empty TreeMap is returned, so adding to it changes nothing
     * held here.
     */
    public @NonNull Map<TechnicalZone, Usage> getMobileDataRoamingZones() {
        return (usages != null) ? usages.getMobileDataRoamingZones() : new TreeMap<TechnicalZone, Usage>();
    }

    /**
     * Falls back to a new zero Usage when the zone has no entry, so callers can pass the result
     * straight to add.
     */
    private @NonNull Usage getTZUsage(TechnicalZone tz) {
        if (!AppGlobalSettings.IS_PROD && DebugTools.shouldSimUsage()) {
            return DebugTools.getTZUsageSim(tz);
        } else {
            Map<TechnicalZone, Usage> usages = getMobileDataRoamingZones();
            return usages.containsKey(tz) ? usages.get(tz) : new Usage();
        }
    }

    /**
     * Sums into a fresh Usage, so the per-zone entries are only read. For example, WZ_1 at 100
     * plus WZ_4 with TZ_4 at 20 and TZ_5 at 30 gives a current usage of 150. A null list gives
     * zeros, a zone listed twice is counted twice, and zones without a case add nothing.
     */
    public @NonNull Usage getMobileRoamingDataUsage(List<WorldZone> zones) {
        Usage usage = new Usage();

        if (zones != null) {
            for (WorldZone wz : zones) {
                switch (wz) {
                    case WZ_1:
                        usage.add(getTZUsage(TechnicalZone.TZ_1));
                        break;
                    case WZ_2:
                        usage.add(getTZUsage(TechnicalZone.TZ_2));
                        break;
                    case WZ_3:
                        usage.add(getTZUsage(TechnicalZone.TZ_3));
                        break;
                    case WZ_4:
                        usage.add(getTZUsage(TechnicalZone.TZ_4));
                        usage.add(getTZUsage(TechnicalZone.TZ_5));
                        break;
                }
            }
        }

        return usage;
    }

    /**
     * WZ_1 to WZ_3 return the result of getTZUsage as it is. Only WZ_4 builds a new Usage that
     * sums TZ_4 and TZ_5, and any other zone gets a zero Usage.
     */
    public @NonNull Usage getMobileRoamingDataUsage(WorldZone wz) {
        switch (wz) {
            case WZ_1:
                return getTZUsage(TechnicalZone.TZ_1);
            case WZ_2:
                return getTZUsage(TechnicalZone.TZ_2);
            case WZ_3:
                return getTZUsage(TechnicalZone.TZ_3);
            case WZ_4:
                Usage usage = new Usage();
                usage.add(getTZUsage(TechnicalZone.TZ_4));
                usage.add(getTZUsage(TechnicalZone.TZ_5));
                return usage;
            default:
                return new Usage();
        }
    }

    /**
     * A missing config yields a new PollingConfig whose fields are 0. Its interval getters then
     * return 0, while both minimum refresh delays fall back to 10000.
     */
    public @NonNull PollingConfig getPollingConfig() {
        return (pollingConfig == null) ? new PollingConfig() : pollingConfig;
    }

    /**
     * Returns whether there is usage information for B2B data available.
     *
     * @return true iff there is B2B usage information available
     */
    public boolean hasB2BData() {
        // Requires both a usages part and B2B data inside it.
        return usages != null && usages.hasB2BData();
    }

    public @NonNull B2BUsageGroups getB2BCounterGroups() {
        // When usages is absent, the shared B2BUsageGroups.EMPTY is returned, so every such caller
        // gets the same object.
        return usages != null ? usages.getB2BCounterGroups() : B2BUsageGroups.EMPTY;
    }

}
