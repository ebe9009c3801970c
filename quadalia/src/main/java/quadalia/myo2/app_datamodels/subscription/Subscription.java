/*
 * Holds one subscription as mapped from JSON by Gson field names, on top of the shared core model.
 * From that data it derives contract start and end dates, and it filters the booked pack list by
 * class, type, family and activity state. It matches booked packs against the offer info through
 * recommendation codes and ids. Null `packs`, `offerInfo` and `connectionDetailsSettings` are
 * turned into empty defaults by their getters, so most helpers read through those getters rather
 * than the raw fields.
 */
package quadalia.myo2.app_datamodels.subscription;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels.common.Duration;
import quadalia.myo2.app_datamodels.common.PacksEntry;
import quadalia.myo2.app_datamodels.tariffs.TimePeriod;
import quadalia.myo2.utils.StringUtils;
import quadalia.myo2.utils.date.DateTime;
import quadalia.myo2.utils.date.IllegalFieldValueException;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Identity rests on the id alone (see equals), so two instances with different packs or offers
 * still compare equal and hash alike.
 */
public class Subscription extends SubscriptionCoreModel {

    @SerializedName("homeZoneAddress")
    private String homeZoneAddress;

    @SerializedName("releaseName")
    private String releaseName;

    @SerializedName("tariffFrontendName")
    private String tariffFrontendName;

    /**
     * May be null after parsing; read it through getPacks(), which substitutes an immutable empty
     * list.
     */
    @SerializedName("packs")
    private List<PacksEntry> packs;

    /**
     * May be null; getOfferInfo() substitutes a new OfferInfo on each call, while the offer-snack
     * helpers check the field directly.
     */
    @SerializedName("offerInfo")
    private OfferInfo offerInfo;

   /**
    * When present, this wins over activationDate and deactivationDate for the current contract
    * dates, even if its own dates are null.
    */
   @SerializedName("contractExtensionDetail")
    private ContractExtensionDetail contractExtensionDetail;

    @SerializedName("connectionDetailsSettings")
    private ConnectionDetailsSubscriptionSettings connectionDetailsSettings;

    @SerializedName("vvlStatus")
    private Boolean vvlStatus;

    @SerializedName("variationName")
    private String variationName;

    @SerializedName("activationDate")
    private Date activationDate;

    @SerializedName("deactivationDate")
    private Date deactivationDate;

    @SerializedName("displayGroups")
    private List<DisplayGroup> displayGroups;

    /**
     * calculate the date for the end of a period based on given start date,
     * current date and duration
     * 
     * @param startDate
     *            start date of the period
     * @param currentDate
     *            current date
     * @param duration
     *            duration period
     * @return the end date
     */
    @NonNull
    public Date calculateEndDate(DateTime startDate, DateTime currentDate, Duration duration) {
        // endDate starts from currentDate, so any period other than MONTH, DAY or YEAR returns the
        // current date as given.
        final DateTime endDate = new DateTime(currentDate);

        if (duration.getTimePeriod() == TimePeriod.MONTH) {
            // The right side is the month reached from the start month after `amount` months,
            // wrapped into 1..12. For example, start month 11 with amount 3 gives (11-1+3)%12+1 =
            // 2. Months are added only when today is not in that month, or is in it but already
            // past the start day.
            if ((currentDate.getMonthOfYear() != ((startDate.getMonthOfYear() - 1 + duration.getAmount()) % 12) + 1) || (currentDate.getDayOfMonth() > startDate.getDayOfMonth())) {
                endDate.addMonths(duration.getAmount());
            }
            try {
                // Aligns the end to the start's day of month. Example: start Jan 31, today Feb 10,
                // one month gives target month (1-1+1)%12+1 = 2. Today is in February and 10 is
                // not past 31, so no months are added, and day 31 is rejected in February.
                endDate.setDayOfMonth(startDate.getDayOfMonth());
            } catch (IllegalFieldValueException e) {
                // Falls back to the bound carried by the exception, so a start day that the end
                // month lacks becomes that month's last allowed day.
                endDate.setDayOfMonth(e.getUpperBound());
            }
        } else if (duration.getTimePeriod() == TimePeriod.DAY) {
            // DAY counts forward from the current date, not from startDate.
            endDate.addDays(duration.getAmount());
        } else if (duration.getTimePeriod() == TimePeriod.YEAR) {
            // The year is advanced only when the current month is later than the start month; the
            // month and day are then copied from startDate.
            if (endDate.getMonthOfYear() > startDate.getMonthOfYear()) {
                endDate.addYears(duration.getAmount());
            }
            endDate.setMonthOfYear(startDate.getMonthOfYear());
            endDate.setDayOfMonth(startDate.getDayOfMonth());
        }
        return endDate.toDate();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact runtime class, so a Subscription never equals a plain
        // SubscriptionCoreModel or another subclass with the same id.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SubscriptionCoreModel that = (SubscriptionCoreModel) obj;
        return this.getId().equals(that.getId());
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id, matching equals, which compares ids only.
        return id != null ? id.hashCode() : 0;
    }

    @NonNull
    public String getTariffFrontendName() {
        // The tariff info's name takes precedence over this object's own tariffFrontendName field;
        // an empty string is the last resort, so the result is never null.
        if (StringUtils.isNotEmpty(getTariffInfo().getTariffFrontendName())) {
            return getTariffInfo().getTariffFrontendName();
        } else if (StringUtils.isNotEmpty(tariffFrontendName)) {
            return tariffFrontendName;
        } else {
            return "";
        }
    }

    @Nullable
    public Date getEarliestPossibleExtensionDate() {
        Date result = null;
        // Null when there is no extension detail or it has no earliest date; isContractExtensible
        // treats that as not extensible.
        if ((contractExtensionDetail != null) && (contractExtensionDetail.getEarliestPossibleExtensionDate() != null)) {
            result = contractExtensionDetail.getEarliestPossibleExtensionDate();
        }
        return result;
    }

    @Nullable
    public Date getCurrentContractStartDate() {
        if (contractExtensionDetail != null) {
            // Returns the detail's start date even when it is null, without falling back to
            // activationDate.
            return contractExtensionDetail.getCurrentContractStartDate();
        } else if (activationDate != null) {
            return activationDate;
        }
        return null;
    }

    @Nullable
    public Date getCurrentContractEndDate() {
        if (contractExtensionDetail != null) {
            // As with the start date, a present extension detail is returned as is, with no
            // fallback.
            return contractExtensionDetail.getCurrentContractEndDate();
        } else if (deactivationDate != null) {
            return deactivationDate;
        } else if ((tariffInfo != null) && (tariffInfo.getTariffIdentifier().getDuration() != null)) {
            final Duration duration = tariffInfo.getTariffIdentifier().getDuration();
            return calculateEndDate(new DateTime(getCurrentContractStartDate()), new DateTime(), duration);
        } else {
            return null;
        }
    }

    @NonNull
    public ConnectionDetailsSubscriptionSettings getConnectionDetailsSettings() {
        // The default is a fresh object that is not stored, so changes made to it are lost on the
        // next call.
        return connectionDetailsSettings != null ? connectionDetailsSettings : new ConnectionDetailsSubscriptionSettings();
    }

    @NonNull
    public String getDeviceName() {
        // Only hardware-only subscriptions carry device data; every other type gets an empty
        // string here and in the IMEI and contract-number getters.
        return getSubscriptionType() == SubscriptionType.HWONLY ? getSubTypeModel().getArticleName() : "";
    }

    @Nullable
    public String getImei() {
        return getSubscriptionType() == SubscriptionType.HWONLY ? getSubTypeModel().getImei() : "";
    }

    @NonNull
    public String getContractNumber() {
        return getSubscriptionType() == SubscriptionType.HWONLY ? getSubTypeModel().getContractNumber() : "";
    }

    @Nullable
    public Date getPurchaseDate() {
        // Non-hardware types get null, while the termination status below gets UNKNOWN instead.
        return getSubscriptionType() == SubscriptionType.HWONLY ? getSubTypeModel().getPurchaseDate() : null;
    }

    @Nullable
    public ContractTerminationStatus getContractTerminationStatus() {
        return getSubscriptionType() == SubscriptionType.HWONLY ? getSubTypeModel().getContractTerminationStatus() : ContractTerminationStatus.UNKNOWN;
    }

    @Nullable
    public List<DisplayGroup> getDisplayGroups() {
        return displayGroups;
    }

    public void setDisplayGroups(List<DisplayGroup> displayGroups) {
        this.displayGroups = displayGroups;
    }

    @Nullable
    public Date getDeactivationDate() {
        return deactivationDate != null ? deactivationDate : null;
    }

    public boolean isContractExtensible() {
        if (getEarliestPossibleExtensionDate() != null) {
            Date currentDate = new Date();
            // Equal timestamps count as extensible, so the contract becomes extensible at the
            // exact earliest instant.
            return getEarliestPossibleExtensionDate().getTime() <= currentDate.getTime();
        } else {
            return false;
        }
    }

    @NonNull
    public List<PacksEntry> getPacksForClass(PackClass packClass) {
        // Each pack filter builds a new list in the order of getPacks(); an absent pack list
        // yields an empty result, not null.
        final List<PacksEntry> packEntries = new ArrayList<>();
        for (PacksEntry packsEntry : getPacks()) {
            if (packsEntry.getPackClass() == packClass) {
                packEntries.add(packsEntry);
            }
        }
        return packEntries;
    }

    @NonNull
    public List<PacksEntry> getPacksForClassAndType(PackClass packClass, PackType packType) {
        final List<PacksEntry> packEntries = new ArrayList<>();
        for (PacksEntry packsEntry : getPacks()) {
            if ((packsEntry.getPackClass() == packClass) && (packsEntry.getPackType() == packType)) {
                packEntries.add(packsEntry);
            }
        }
        return packEntries;
    }

    @NonNull
    public List<PacksEntry> getPacksForClassAndFamily(PackClass packClass, PackFamily packFamily) {
        final List<PacksEntry> packEntries = new ArrayList<>();
        for (PacksEntry packsEntry : getPacks()) {
            if ((packsEntry.getPackClass() == packClass) && (packsEntry.getPackFamily() == packFamily)) {
                packEntries.add(packsEntry);
            }
        }
        return packEntries;
    }

    @NonNull
    public List<PacksEntry> getActivePacksForClassAndFamily(PackClass packClass, PackFamily packFamily) {
        final List<PacksEntry> packEntries = new ArrayList<>();
        for (PacksEntry packsEntry : getPacks()) {
            // "Active" here also admits packs that are being deactivated, but not those still
            // being activated.
            if ((packsEntry.getPackClass() == packClass) && (packsEntry.isActive() || packsEntry.isInDeactiviation()) && (packsEntry.getPackFamily() == packFamily)) {
                packEntries.add(packsEntry);
            }
        }
        return packEntries;
    }

    @NonNull
    public List<PacksEntry> getActivePacksForClass(PackClass packClass) {
        final List<PacksEntry> packEntries = new ArrayList<>();
        for (PacksEntry packsEntry : getPacks()) {
            if ((packsEntry.getPackClass() == packClass) && (packsEntry.isActive() || packsEntry.isInDeactiviation())) {
                packEntries.add(packsEntry);
            }
        }
        return packEntries;
    }

    @NonNull
    public List<PacksEntry> getInActivationPacksForClass(PackClass packClass) {
        final List<PacksEntry> packEntries = new ArrayList<>();
        for (PacksEntry packsEntry : getPacks()) {
            // Selects only packs still being activated, which the active filters leave out.
            if ((packsEntry.getPackClass() == packClass) && (packsEntry.isInActiviation())) {
                packEntries.add(packsEntry);
            }
        }
        return packEntries;
    }

    @NonNull
    public List<PacksEntry> getInActivationPacksForClassAndFamily(PackClass packClass, PackFamily packFamily) {
        final List<PacksEntry> packEntries = new ArrayList<>();
        for (PacksEntry packsEntry : getPacks()) {
            if ((packsEntry.getPackClass() == packClass) && (packsEntry.isInActiviation()) && (packsEntry.getPackFamily() == packFamily)) {
                packEntries.add(packsEntry);
            }
        }
        return packEntries;
    }

    public boolean hasOfferForPackClassAndPackFamily(PackClass packClass, PackFamily packFamily) {
        // Goes through getOfferPacksEntry, so only active booked packs with a recommendation can
        // produce an offer.
        return !getOfferForPackClassAndFamily(packClass, packFamily).isEmpty();

    }

    public boolean hasOfferForPackClass(PackClass... packClass) {
        // Stops at the first class that has an offer; calling with no arguments returns false.
        for (PackClass packClassEntry : Arrays.asList(packClass)) {
            if (!getOfferForPackClass(packClassEntry).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasOffers() {
        return offerInfo != null && !offerInfo.getPacks().isEmpty();
    }

    public boolean hasOfferForPack(PacksEntry packsEntry) {
        // Compares each offer's service item code with the booked pack's recommended code; an
        // absent offerInfo is read through the empty default.
        for (PacksEntry offerInfoPacksEntry : getOfferInfo().getPacks()) {
            if (offerInfoPacksEntry.getServiceItemCode().equals(packsEntry.getRecommendedPack())) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    public PacksEntry getOfferForPackId(String packId) {
        if (StringUtils.isNotEmpty(packId)) {
            // An empty or null id returns null without touching offerInfo. A subscription without
            // offerInfo has no offer for any other id either.
            for (PacksEntry entry : getOfferInfo().getPacks()) {
                if (entry.getServiceItemCode().equals(packId)) {
                    return entry;
                }
            }
        }

        return null;
    }

    @Nullable
    public Offer getDataSnackOffer() {
        return offerInfo != null ? offerInfo.getDataSnackOffer() : null;
    }

    @NonNull
    public List<Offer> getDataSnackOffers() {
        return offerInfo != null ? offerInfo.getDataSnackOffers() : Collections.<Offer>emptyList();
    }

    @Nullable
    public Offer findDataSnackOffer(String pId) {
        return offerInfo != null ? offerInfo.findDataSnackOffer(pId) : null;
    }

    public boolean showPeriodCancellationInfoForOneMonth() {
        // True for a one-month duration when extension is not yet possible, or when the contract
        // renews automatically.
        return durationIsOneMonth() && (!isContractExtensible() || hasAutoExtension());
    }

    public boolean showContractEndDate() {
        // Shown only for auto-extended contracts whose duration passes durationIsTwelveMonths or
        // durationIsTwentyfourMonths.
        return hasAutoExtension() && (durationIsTwelveMonths() || durationIsTwentyfourMonths());
    }

    @NonNull
    public List<PacksEntry> getPacks() {
        // The non-null list returned is the field itself, so callers that modify it change this
        // subscription's packs.
        return packs != null ? packs : Collections.<PacksEntry>emptyList();
    }

    public boolean hasPacks() {
        return getPacks().size() > 0;
    }

    private boolean hasAutoExtension() {
        // Auto extension means the extension detail reports the AUTO_VVL status; no detail means
        // no auto extension.
        return contractExtensionDetail != null && (contractExtensionDetail.getCurrentContractStatus() == ContractExtensionStatus.AUTO_VVL);
    }

    @NonNull
    public List<PacksEntry> getOfferForPackClass(PackClass packClass) {
        List<PacksEntry> packs = getPacksForClass(packClass);
        return getOfferPacksEntry(packs);
    }

    @NonNull
    public List<PacksEntry> getOfferForPackClassAndType(PackClass packClass, PackType packType) {
        List<PacksEntry> packs = getPacksForClassAndType(packClass, packType);
        return getOfferPacksEntry(packs);
    }

    @NonNull
    private List<PacksEntry> getOfferForPackClassAndFamily(PackClass packClass, PackFamily packFamily) {
        List<PacksEntry> packs = getPacksForClassAndFamily(packClass, packFamily);
        return getOfferPacksEntry(packs);
    }

    @NonNull
    private List<PacksEntry> getOfferPacksEntry(List<PacksEntry> packs) {
        List<PacksEntry> offerPacks = new ArrayList<>();

        for (PacksEntry packsEntry : packs) {
            // Unlike the active filters, this uses isActive() alone, so packs in deactivation
            // yield no offers.
            if (packsEntry.isActive() && StringUtils.isNotEmpty(packsEntry.getRecommendedPack())) {
                for (PacksEntry offerInfoPacksEntry : getOfferInfo().getPacks()) {
                    // Every offer pack with the recommended code is added. Two booked packs
                    // recommending the same code therefore add the same offer twice.
                    if (offerInfoPacksEntry.getServiceItemCode().equals(packsEntry.getRecommendedPack())) {
                        offerPacks.add(offerInfoPacksEntry);
                    }
                }
            }
        }
        return offerPacks;
    }

    @NonNull
    public List<PacksEntry> getCurrentDataSnacks() {
        final List<PacksEntry> packEntries = new ArrayList<>();
        for (PacksEntry packsEntry : getPacks()) {
            // Selects data snacks of any pack class, active or in deactivation.
            if ((packsEntry.getPackType() == PackType.DATA_SNACK) && (packsEntry.isActive() || packsEntry.isInDeactiviation())) {
                packEntries.add(packsEntry);
            }
        }
        return packEntries;
    }

    @Nullable
    public PacksEntry getCurrentDataPack() {
        // Returns the first match in pack list order; later matches are ignored.
        for (PacksEntry packsEntry : getPacks()) {
            if (packsEntry.getPackType() == PackType.DATA_PACK
                    || ((packsEntry.getPackFamily() == PackFamily.FAMILY_DATA_NATIONAL)
                    && (packsEntry.isActive() || packsEntry.isInDeactiviation()))) {
                return packsEntry;
            }
        }
        return null;
    }

    public boolean hasDataPack() {
        return getCurrentDataPack() != null;
    }

    public boolean hasDataPackWithRoaming() {
        // Needs a current data pack that also reports included world zones.
        return hasDataPack() && getCurrentDataPack() != null && getCurrentDataPack().hasIncludedWorldZones();
    }

    @Nullable
    public PacksEntry getCurrentRoamingDataPack() {
        for (PacksEntry packsEntry : getPacks()) {
            if (packsEntry.getPackType() == PackType.DATA_PACK_ROAMING
                    || ((packsEntry.getPackFamily() == PackFamily.FAMILY_DATA_ROAMING)
                    && (packsEntry.isActive() || packsEntry.isInDeactiviation()))) {
                return packsEntry;
            }
        }
        return null;
    }

    public boolean hasRoamingDataPack() {
        return getCurrentRoamingDataPack() != null;
    }

    @Nullable
    public PacksEntry getCurrentRoamingCompositePack() {
        for (PacksEntry packsEntry : getPacks()) {
            // Requires the roaming class, the composite roaming family and an active or
            // deactivating state together; the voice/SMS lookup below differs only in family.
            if (packsEntry.getPackClass() == PackClass.ROAMING
                    && packsEntry.getPackFamily() == PackFamily.FAMILY_COMPOSITE_ROAMING
                    && (packsEntry.isActive() || packsEntry.isInDeactiviation())) {
                return packsEntry;
            }
        }
        return null;
    }

    public boolean hasRoamingCompositePack() {
        return getCurrentRoamingCompositePack() != null;
    }

    @Nullable
    public PacksEntry getCurrentRoamingVoiceSmsPack() {
        for (PacksEntry packsEntry : getPacks()) {
            if (packsEntry.getPackClass() == PackClass.ROAMING
                    && packsEntry.getPackFamily() == PackFamily.FAMILY_MOBILE_ROAMING
                    && (packsEntry.isActive() || packsEntry.isInDeactiviation())) {
                return packsEntry;
            }
        }
        return null;
    }

    public boolean hasRoamingVoiceSmsPack() {
        return getCurrentRoamingVoiceSmsPack() != null;
    }

    @NonNull
    public List<PacksEntry> getBookedPacksByClass(PackClass packClass) {
        // Selects the same entries as getPacksForClass; the ByClassAndType and ByClassAndFamily
        // variants likewise mirror their getPacksFor counterparts.
        List<PacksEntry> packEntries = new ArrayList<>();
        for (PacksEntry packEntry : getPacks()) {
            if (packEntry.getPackClass() == packClass) {
                packEntries.add(packEntry);
            }
        }
        return packEntries;
    }

    @NonNull
    public List<PacksEntry> getBookedPacksByClassAndType(PackClass packClass, PackType packType) {
        List<PacksEntry> packEntries = new ArrayList<>();
        for (PacksEntry packEntry : getPacks()) {
            if ((packEntry.getPackClass() == packClass) && (packEntry.getPackType() == packType)) {
                packEntries.add(packEntry);
            }
        }
        return packEntries;
    }

    @NonNull
    public List<PacksEntry> getBookedPacksByClassAndFamily(PackClass packClass, PackFamily packFamily) {
        List<PacksEntry> packEntries = new ArrayList<>();
        for (PacksEntry packEntry : getPacks()) {
            if ((packEntry.getPackClass() == packClass) && (packEntry.getPackFamily() == packFamily)) {
                packEntries.add(packEntry);
            }
        }
        return packEntries;
    }

    @NonNull
    public List<PacksEntry> getOfferInfoRecommsByClass(PackClass packClass) {
        List<PacksEntry> recommEntries = new ArrayList<>();
        if (offerInfo != null) {
            for (OfferInfoRecomm recomm : offerInfo.getOfferInfoRecomms()) {
                // Only recommendations of type "PACK" whose source is the given class count. Each
                // one contributes every offer pack whose service item code equals its recommended
                // id, in recommendation order.
                if (recomm.getType().equals("PACK") && (recomm.getSourceId() == packClass)) {
                    for (PacksEntry offerInfoPacksEntry : offerInfo.getPacks()) {
                        if (offerInfoPacksEntry.getServiceItemCode().equals(recomm.getRecommendedId())) {
                            recommEntries.add(offerInfoPacksEntry);
                        }
                    }
                }
            }
        }
        return recommEntries;
    }

    @NonNull
    public List<PacksEntry> getOfferInfoPacksByClass(PackClass packClass) {
        List<PacksEntry> packEntries = new ArrayList<>();
        if (offerInfo != null) {
            // Filters the offered packs, not the booked ones; no offerInfo yields an empty list.
            for (PacksEntry packEntry : offerInfo.getPacks()) {
                if (packEntry.getPackClass() == packClass) {
                    packEntries.add(packEntry);
                }
            }
        }
        return packEntries;
    }

    @NonNull
    public OfferInfo getOfferInfo() {
        return offerInfo != null ? offerInfo : new OfferInfo();
    }

    @Nullable
    public DisplayGroup getOfferInfoOptionsBookable(DisplayGroup displayGroup) {
        // Groups without an id never match.
        List<DisplayGroup> offerInfoGroups = getOfferInfo().getDisplayGroups();
        for (DisplayGroup group : offerInfoGroups) {
            // Returns the matching group from the offer info rather than the argument, and the
            // first match wins.
            if (group.getId() != null && group.getId().equals(displayGroup.getId())) {
                return group;
            }
        }
        return null;
    }

    @Nullable
    public PacksEntry getBookedPackForPackItem(PackItem packItem) {
        for (PacksEntry entry : packs) {
            if (entry.getId().equals(packItem.getId())) {
                return entry;
            }
        }
        return null;
    }

    @Nullable
    public PacksEntry getBookedPack(PacksEntry offerPack) {
        for (PacksEntry entry : packs) {
            // Matches on pack class alone, so the first booked pack of that class is returned
            // whatever its type or family.
            if (entry.getPackClass().equals(offerPack.getPackClass())) {
                return entry;
            }
        }
        return null;
    }

    @Nullable
    public PacksEntry getOfferPackforPackItem(PackItem packItem) {
        for (PacksEntry entry : getOfferInfo().getPacks()) {
            if (entry.getId().equals(packItem.getId())) {
                // An offer pack is returned only while no booked pack has the same id, so an
                // already booked item yields null.
                if (getBookedPackForPackItem(packItem) == null) {
                    return entry;
                }
            }
        }
        return null;
    }

    public boolean has3GUnlimited() {
        // Parsed as (pack present and data-automatic present) ? flag : false, so a missing pack or
        // missing data-automatic part gives false.
        return getCurrentDataPack() != null && getCurrentDataPack().getDataAutomatic() != null ? getCurrentDataPack().getDataAutomatic().getData3GUnlimited() : false;
    }

    @Nullable
    public Offer getValidOfferForId(String id) {
        for (OfferGroup offerGroup : getOfferInfo().getOfferGroups()) {
            for (Offer offer : offerGroup.getOffers()) {
                // An offer with the right id but an invalid time range is skipped and the search
                // goes on. The first valid match across groups, in group order, is returned.
                if (offer.getId().equals(id) && offer.isTimeRangeValid()) {
                    return offer;
                }
            }
        }
        return null;
    }
}
