/*
 * Holds one pack entry that Gson fills from the JSON names in the annotations, and exposes it
 * through getters. Most getters replace absent values with empty strings, empty lists or
 * UNKNOWN/EMPTY constants, so callers need not check for null. Checks such as active state, cycle
 * type, pay-as-you-go and world-zone inclusion are recomputed from the fields on every call rather
 * than stored. Nested entries form a tree through the packs list of the same type. A few setters
 * let code overwrite type, price, cycle, booking, name and id after parsing.
 */
package quadalia.myo2.app_datamodels.common;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.app_datamodels.subscription.BookingInfo;
import quadalia.myo2.app_datamodels.subscription.DataAutomatic;
import quadalia.myo2.app_datamodels.subscription.MinimumPeriod;
import quadalia.myo2.app_datamodels.subscription.PackClass;
import quadalia.myo2.app_datamodels.subscription.PackFamily;
import quadalia.myo2.app_datamodels.subscription.PackStatus;
import quadalia.myo2.app_datamodels.subscription.PackType;
import quadalia.myo2.app_datamodels.subscription.Roaming;
import quadalia.myo2.app_datamodels.usagemon.WorldZone;
import quadalia.myo2.app_globals.AppGlobalSettings;
import quadalia.myo2.app_utils.DebugTools;
import quadalia.myo2.utils.StringUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.Date;
import java.util.List;

//--------------------------------------------------------------------------------------------------
// Class PacksEntry
//--------------------------------------------------------------------------------------------------
public class PacksEntry extends BaseDataModel {

    /**
     * Shared instance with every field unset, so all its getters return their fallback values;
     * since it is one shared object, a setter called on it changes what every holder of EMPTY
     * sees.
     */
    public static PacksEntry EMPTY = new PacksEntry();

    @SerializedName("activationDate")
    private Date activationDate;
    @SerializedName("additionalInfo")
    private String additionalInfo;
    @SerializedName("bookingInfo")
    private BookingInfo bookingInfo;
    @SerializedName("cancelInfo")
    private CancelInfo cancelInfo;
    @SerializedName("conditions")
    private Condition conditions;
    @SerializedName("cycleInfo")
    private CycleInfo cycleInfo;
    @SerializedName("dataAutomatic")
    private DataAutomatic dataAutomatic;
    @SerializedName("deactivationDate")
    private Date deactivationDate;
    @SerializedName("frontendName")
    private String frontendName;
    @SerializedName("id")
    private String id;
    @SerializedName("influencedPacks")
    private InfluencedPacks influencedPacks;
    @SerializedName("minimumPeriod")
    private MinimumPeriod minimumPeriod;
    @SerializedName("nextPossibleDeactivationDate")
    private Date nextPossibleDeactivationDate;
    @SerializedName("packClass")
    private PackClass packClass;
    @SerializedName("packFamily")
    private String packFamily;
    @SerializedName("packPrice")
    private PriceForPeriod packPrice;
    @SerializedName("packStatus")
    private PackStatus packStatus;
    @SerializedName("packType")
    private PackType packType;
    @SerializedName("packs")
    private List<PacksEntry> packs;
    @SerializedName("productBandwidth")
    private ProductBandwidth productBandwidth;
    @SerializedName("recommendedPack")
    private String recommendedPack;
    @SerializedName("roaming")
    private Roaming roaming;
    @SerializedName("serviceItemCode")
    private String serviceItemCode;
    @SerializedName("serviceItemName")
    private String serviceItemName;
    /**
     * Primitive, so it reads 0 when the JSON omits it.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("volumes")
    private List<Volume> volumes;

    @NonNull
    public PackStatus getPackStatus() {
        return packStatus != null ? packStatus : PackStatus.UNKNOWN;
    }

    @NonNull
    public String getRecommendedPack() {
        return StringUtils.isNotEmpty(recommendedPack) ? recommendedPack : "";
    }

    @NonNull
    public PackClass getPackClass() {
        return packClass != null ? packClass : PackClass.UNKNOWN;
    }

    @NonNull
    public PackFamily getPackFamily() {
        // Converting the raw string is left to PackFamily.fromValue; getPackFamilyAsString returns
        // the raw text instead.
        return PackFamily.fromValue(packFamily);
    }

    @NonNull
    public String getPackFamilyAsString() {
        return StringUtils.isNotEmpty(packFamily) ? packFamily : "";
    }

    @NonNull
    public PackType getPackType() {
        return packType != null ? packType : PackType.UNKNOWN;
    }

    public void setPackType(@NonNull PackType pt) {
        packType = pt;
    }

    @NonNull
    public String getServiceItemCode() {
        return StringUtils.isNotEmpty(serviceItemCode) ? serviceItemCode : "";
    }

    @NonNull
    public String getServiceItemName() {
        return StringUtils.isNotEmpty(serviceItemName) ? serviceItemName : "";
    }

    public boolean isActive() {
        return getPackStatus() == PackStatus.ACTIVE;
    }

    @Nullable
    public Date getChangeDate() {
        // Picks the date that matches a pending change: activationDate during ACTIVATION,
        // deactivationDate during DEACTIVATION, and null for every other status, including ACTIVE
        // and UNKNOWN.
        return getPackStatus() == PackStatus.ACTIVATION ? activationDate : getPackStatus() == PackStatus.DEACTIVATION ? deactivationDate : null;
    }

    @Nullable
    public Date getActivationDate() {
        return activationDate;
    }

    @Nullable
    public Date getDeactivationDate() {
        return deactivationDate;
    }

    public boolean isInDeactiviation() {
        return getPackStatus() == PackStatus.DEACTIVATION;
    }

    public boolean isInActiviation() {
        return getPackStatus() == PackStatus.ACTIVATION;
    }

    @NonNull
    public List<PacksEntry> getPacks() {
        // The fallback is an immutable empty list, so adding to the result fails when no packs
        // were parsed.
        return packs != null ? packs : Collections.<PacksEntry>emptyList();
    }

    /**
     * Returns the same object as getPrice; the period unit is held inside PriceForPeriod itself.
     */
    @Nullable
    public PriceForPeriod getPriceWithUnit() {
        return packPrice;
    }

    @Nullable
    public PriceForPeriod getPrice() {
        return packPrice;
    }

    @Nullable
    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setPackPrice(PriceForPeriod price)
    {
       packPrice = price;
    }

    @NonNull
    public String getDisplayPrice() {
        // Formats with two fixed decimals through Price.getPriceForDisplay; a missing price gives
        // an empty string rather than a zero amount.
        return packPrice != null ? packPrice.getPriceForDisplay() : "";
    }

    public @NonNull String getPackPriceWithoutTrailingNulls()
    {
        // Same fallback, but trailing zero decimals are dropped, so 5.00 shows as 5.
        return packPrice != null ?packPrice.getPriceForDisplayWithoutTrailingNulls() : "";
    }

    @Nullable
    public MinimumPeriod getMinimumPeriod() {
        return minimumPeriod;
    }

    public boolean hasMinimumPeriod() {
        return minimumPeriod != null;
    }

    @NonNull
    public CancelInfo getCancelInfo() {
        // Builds a fresh CancelInfo on every call when none was parsed, so changes made to the
        // returned object are not kept in this entry.
        return cancelInfo != null ? cancelInfo : new CancelInfo();
    }

    @Nullable
    public CycleInfo getCycleInfo() {
        return cycleInfo;
    }

    public boolean isMonthlyCycled() {
        // A missing cycle info counts as no cycle for all three cycle checks.
        return cycleInfo != null && cycleInfo.getCycleType() == CycleType.MONTHLY;
    }

    public boolean isDailyCycled() {
        return cycleInfo != null && cycleInfo.getCycleType() == CycleType.DAILY;
    }

    public boolean is24HourCycled() { return cycleInfo != null && cycleInfo.getCycleType() == CycleType.HOUR24LY; }

    public boolean isPayAsYouGo() {
        // Checks the raw field, not getVolumes, so a volumes array that is present but empty makes
        // this false; any cycle other than monthly also gives false.
        return isMonthlyCycled() && volumes == null;
    }

    public void setCycleInfo(CycleInfo cycleInfo) {
        this.cycleInfo = cycleInfo;
    }

    @Nullable
    public ProductBandwidth getProductBandwidth() {
        return productBandwidth;
    }

    @NonNull
    public List<Volume> getVolumes() {
        return volumes != null ? volumes : Collections.<Volume>emptyList();
    }

    @Nullable
    public BookingInfo getBookingInfo() {
        return bookingInfo;
    }

    public void setBookingInfo(BookingInfo info) {
        bookingInfo = info;
    }

    @Nullable
    public DataAutomatic getDataAutomatic() {
        return dataAutomatic;
    }

    @NonNull
    public Roaming getRoaming() {
        // Outside production builds, a debug switch can replace the parsed roaming with a
        // simulated one chosen by pack class; otherwise a missing roaming block becomes
        // Roaming.EMPTY. hasIncludedWorldZone and hasIncludedWorldZones go through this getter, so
        // they see the simulated zones as well.
        return !AppGlobalSettings.IS_PROD && DebugTools.shouldSimWorldZones() ? DebugTools.getRoamingSim(getPackClass()) : roaming != null ? roaming : Roaming.EMPTY;
    }

    public long getVolumeMB() {
        // Returns the MB of the first volume flagged as data, in list order; later data volumes
        // are ignored, and no data volume or no volumes at all gives 0.
        for (Volume volumeEntry : getVolumes()) {
            if (volumeEntry.isDataVolume()) {
                return volumeEntry.getVolumeMB();
            }
        }
        return 0;
    }

    @NonNull
    public String getFrontendName() {
        return frontendName != null ? frontendName : "";
    }

    public void setFrontendName(String name)
    {
        frontendName = name;
    }

    @NonNull
    public InfluencedPacks getInfluencedPacks() {
        return influencedPacks != null ? influencedPacks : InfluencedPacks.EMPTY;
    }

    public boolean isStackable() {
        // A pack without booking info counts as not stackable.
        return bookingInfo != null ? bookingInfo.isStackable() : false;
    }

    public void setDebugServiceItemCode(String debugServiceItemCode)
    {
        return;
    }

    @NonNull
    public Condition getConditions() {
        return conditions != null ? conditions : Condition.EMPTY;
    }

    public boolean hasIncludedWorldZone(@NonNull WorldZone wz) {
        return getRoaming().getIncludedWorldZones().contains(wz);
    }

    public boolean hasIncludedWorldZones() {
        return !getRoaming().getIncludedWorldZones().isEmpty();
    }

    @NonNull
    public String getId() {
        return id != null ? id : "";
    }

    public void setId(String id) {
        this.id = id;
    }
}
