/*
 * Builds a display model of one bill cycle's mobile data usage from a usage monitor and an
 * optional subscription. The constructor does all the computing in one pass. It reads national
 * usage and resolves the current data and roaming packs. It adds usage in zones the data pack
 * includes, then spreads any usage above the pack volume over data snacks and data automatic
 * steps. Last, it sets the warning flags. The getters only read those stored results and turn
 * megabyte counts into text through the shared value and unit helpers and resource strings with
 * $...$ placeholders. UsageData has no setters, so its own fields keep the values the constructor
 * gave them.
 */
package quadalia.myo2.app_datamodels.usagemon;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import quadalia.myo2.O2Application;
import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.common.CycleInfo;
import quadalia.myo2.app_datamodels.common.PacksEntry;
import quadalia.myo2.app_datamodels.subscription.DataAutomatic;
import quadalia.myo2.app_datamodels.subscription.DataAutomaticStatus;
import quadalia.myo2.app_datamodels.subscription.DataAutomaticStep;
import quadalia.myo2.app_datamodels.subscription.Subscription;
import quadalia.myo2.packs.PackDto;
import quadalia.myo2.recomms.RecommData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import static quadalia.myo2.app_utils.ContentDisplayUtils.makeDisplayUnit;
import static quadalia.myo2.app_utils.ContentDisplayUtils.makeDisplayValue;

/**
 * Being Serializable, an instance also serializes its non-transient fields, so each referenced
 * type must be Serializable too or writing fails at runtime.
 */
public class UsageData implements Serializable {

    /**
     * Zones the national data pack also covers. It starts empty so isEmpty and the display calls
     * work when there is no data pack.
     */
    private WorldZones mDataWorldZones = new WorldZones();
    /**
     * Zones covered by the roaming pack. It stays empty without one, which keeps the roaming zone
     * getters usable.
     */
    private WorldZones mRoamingDataWorldZones = new WorldZones();

    /**
     * One entry per current data snack, in snack order, filled from the usage above the pack
     * volume. It stays empty unless the additional-volume step runs with snacks present.
     */
    private List<AdditionalUsage> mDataSnackUsages = new ArrayList<>();
    /**
     * One entry per data automatic step, in step order, filled from whatever overflow the snacks
     * did not absorb.
     */
    private List<AdditionalUsage> mDataAutomaticUsages = new ArrayList<>();

    private UsageMon mUsagemon;
    private Subscription mSubscription;
    /**
     * Included volume of the national data pack. It is 0 when there is none, which turns off the
     * overflow split and the warnings based on it.
     */
    private long mVolumeMB;
    /**
     * National usage alone, kept apart from the aggregate for getDataNationalDisplayUsageWithUnit.
     */
    private long mUsageMB;
    /**
     * National usage plus usage in the data pack's included zones. It is cut down to the pack
     * volume when the overflow is moved into mUsageMBAdditional.
     */
    private long mUsageAggregatedMB;
    /**
     * Estimated counterpart of the aggregate. It gets the included-zone estimate added but is not
     * reduced by the overflow split.
     */
    private long mUsageAggregatedMBEstimated;
    /**
     * A negative value means the usage belongs to the previous bill cycle, and 0 means the last
     * day. The cycle text getters branch on these values.
     */
    private int mDaysLeftInCurrentBillCycle;
    private PackDto mCurrentDataPackDto;
    private DataAutomatic mDataAutomatic;
    private boolean mCurrentBillCyclePackActivated;
    private boolean mData3GUnlimited;
    private List<PacksEntry> mCurrentDataSnacks;
    private RecommData mRecommData;
    private PackDto mCurrentRoamingDataPackDto;
    private boolean mCurrentBillCycleRoamingPackActivated;
    /**
     * Current usage inside the roaming pack's zones. It stays 0 without a roaming pack or when
     * that pack lists no zones.
     */
    private long mRoamingUsageMB;
    /**
     * Set only for monthly roaming packs. It stays 0 for daily ones, so the roaming warnings and
     * volume texts treat them as having no limit.
     */
    private long mRoamingVolumeMB;
    private long mRestOfWorldUsageMB;
    private long mRestOfWorldVolumeMB;
    /**
     * Usage beyond mVolumeMB. The snack loop and then the automatic loop each take from it in
     * turn, and whatever neither absorbs is what the 3G unlimited getters show.
     */
    private long mUsageMBAdditional;


    //calculated fields
    private boolean mShowDataAutomaticUsage;
    /**
     * Set only when no pack was activated this cycle and 3G unlimited is off; otherwise it stays
     * false.
     */
    private boolean mValueWarn;
    private boolean mProgressWarn;

    /**
     * Set only for a roaming pack that was not activated this cycle.
     */
    private boolean mRoamingValueWarn;
    private boolean mRoamingProgressWarn;


    /**
     * Order matters here. The pack and snack fields set first are read by the has... checks
     * further down, and the aggregate must include zone usage before the overflow is split off. A
     * null monitor leaves every field at its default, and hasData then reports false.
     */
    public UsageData(@Nullable Subscription subscription, @NonNull UsageMon usagemon) {
        mUsagemon = usagemon;
        mSubscription = subscription;

        if (mUsagemon == null) {
            return;
        }

        // The aggregate starts with national usage alone; included-zone usage is added once the
        // pack's zones are known.
        mUsageMB = mUsagemon.getMobileDataMB();
        mUsageAggregatedMB = mUsageMB;

        // The estimate is read even without a subscription, so hasEstimatedUsage can be true with
        // no pack at all.
        mUsageAggregatedMBEstimated = mUsagemon.getEstimatedMobileDataMB();
        mDaysLeftInCurrentBillCycle = mUsagemon.getDaysLeftInCurrentBillCycle();

        if (mSubscription != null) {
            if (mSubscription.hasDataPack()) {
                mCurrentDataPackDto = new PackDto.PackDtoBuilder(getContext()).buildFrom(mSubscription.getCurrentDataPack(), mSubscription);

                // The data automatic flags are copied only when the pack carries one. Without it
                // both stay false, so the activated and 3G unlimited branches below do not apply.
                mDataAutomatic = mCurrentDataPackDto.getDataAutomatic();
                if (mDataAutomatic != null) {
                    mCurrentBillCyclePackActivated = mDataAutomatic.getCurrentBillCyclePackActivated();
                    mData3GUnlimited = mDataAutomatic.getData3GUnlimited();
                }

                mVolumeMB = mCurrentDataPackDto.getVolumeMB();

                mDataWorldZones = mCurrentDataPackDto.getWorldZones();
            }

            // Read whether or not there is a data pack, so snacks can exist with mVolumeMB at 0.
            mCurrentDataSnacks = mSubscription.getCurrentDataSnacks();

            // Built for every instance that has a subscription, so hasRecommData is true exactly
            // when one was given.
            mRecommData = new RecommData(mSubscription);

            if (mSubscription.hasRoamingDataPack()) {
                mCurrentRoamingDataPackDto = new PackDto.PackDtoBuilder(getContext()).buildFrom(mSubscription.getCurrentRoamingDataPack(), mSubscription);

                if (mCurrentRoamingDataPackDto.getDataAutomatic() != null) {
                    mCurrentBillCycleRoamingPackActivated = mCurrentRoamingDataPackDto.getDataAutomatic().getCurrentBillCyclePackActivated();
                }
            }

            // Roaming usage in zones the national pack includes counts against the same volume, so
            // it is added to both the actual and the estimated aggregate. For example, 900 MB
            // national plus 150 MB in included zones gives 1050 MB.
            if (!mDataWorldZones.isEmpty()) {
                Usage usage = mUsagemon.getMobileRoamingDataUsage(mDataWorldZones.getZones());

                mUsageAggregatedMB += usage.getCurrentUsage();
                mUsageAggregatedMBEstimated += usage.getEstimatedUsage();
            }

            // hasRoamingDataPack reads mCurrentRoamingDataPackDto, which is assigned above, so
            // this check must come after that assignment.
            if (hasRoamingDataPack()) {
                mRoamingDataWorldZones = mCurrentRoamingDataPackDto.getWorldZones();

                if (!mRoamingDataWorldZones.isEmpty()) {
                    Usage usage = mUsagemon.getMobileRoamingDataUsage(mRoamingDataWorldZones.getZones());
                    mRoamingUsageMB = usage.getCurrentUsage();

                    if (hasMonthlyRoamingDataPack()) {
                        mRoamingVolumeMB = mCurrentRoamingDataPackDto.getVolumeMB();
                    }

                    // Usage in the zones outside the roaming pack's coverage. It is read only when
                    // the pack lists zones of its own.
                    mRestOfWorldUsageMB = mUsagemon.getMobileRoamingDataUsage(mRoamingDataWorldZones.getRestOfWorldZones()).getCurrentUsage();
                }
            }

            //additional volumes

            if (!(isCurrentBillCyclePackActivated() || (has3GUnlimited() && hasDataSnack()))) {

                //calculate additional volumes
                if ((has3GUnlimited() || hasDataSnack() || hasDataAutomatic()) && mVolumeMB > 0 && mUsageAggregatedMB > mVolumeMB) {
                    // Reached only when no pack was activated this cycle, 3G unlimited is not
                    // combined with snacks, and some overflow target exists. The guard aggregate >
                    // volume makes the difference positive. For example, volume 1000 and aggregate
                    // 1500 give 500 MB additional and leave the aggregate at 1000, so the main
                    // progress shows a full pack while the 500 MB is spread over the entries
                    // below.
                    mUsageMBAdditional = mUsageAggregatedMB - mVolumeMB;

                    if (mUsageMBAdditional < 0) {
                        mUsageMBAdditional = 0;
                    }

                    //reduce aggregated usage by additional volumes because of showing the current progress of data volume pack separately
                    mUsageAggregatedMB -= mUsageMBAdditional;
                    if (mUsageAggregatedMB < 0) {
                        mUsageAggregatedMB = 0;
                    }
                }

                // Runs even with no overflow and then creates one entry per snack with 0 usage, so
                // the list always has as many entries as there are snacks.
                if (hasDataSnack()) {
                    //min(sum(snacks))
                    mDataSnackUsages = new ArrayList<>();

                    AdditionalUsage newEntry = null;
                    for (PacksEntry packsEntry : mCurrentDataSnacks) {

                        // Each snack takes min(remaining overflow, its volume), filling snacks in
                        // list order. For example, 700 MB over two 300 MB snacks gives 300 and 300
                        // with 100 MB left.
                        long usage = mUsageMBAdditional;
                        if (usage > packsEntry.getVolumeMB()) {
                            usage = packsEntry.getVolumeMB();
                        }

                        // The snack's cycle info and price text travel with the entry for
                        // getDisplayPriceInfo.
                        newEntry = new AdditionalUsage(usage, packsEntry.getVolumeMB(), packsEntry.getCycleInfo(), packsEntry.getDisplayPrice());

                        mDataSnackUsages.add(newEntry);

                        //subtract usage for next pack
                        mUsageMBAdditional -= usage;

                        if (mUsageMBAdditional < 0) {
                            mUsageMBAdditional = 0;
                        }
                    }

                    //if data automatic is activated, we leave the additional usage because it could be used by the data automatic,
                    //but if not, we add it to the last snack
                    if (newEntry != null && !hasDataAutomatic() && mUsageMBAdditional > 0) {
                        //update last data snack's usage by additional usage
                        newEntry.addDataUsageMB(mUsageMBAdditional);
                        // Zeroing stops the leftover from showing again as 3G unlimited usage. In
                        // the 700 MB example the last snack now shows 400 MB of 300, so an entry's
                        // usage can exceed its volume.
                        mUsageMBAdditional = 0;
                    }
                }

                if (hasDataAutomatic()) {
                    //sum(min(volume)) as long as mUsage > 0

                    mDataAutomaticUsages = new ArrayList<>();

                    AdditionalUsage newEntry = null;

                    // Steps are filled in order the same way as snacks, taking what the snacks
                    // left, or the whole overflow when there are no snacks.
                    for (DataAutomaticStep stepEntry : mDataAutomatic.getSteps()) {

                        long usage = mUsageMBAdditional;
                        if (usage > stepEntry.getVolumeMB()) {
                            usage = stepEntry.getVolumeMB();
                        }

                        // A step entry has no cycle info, so its price text is shown bold without
                        // a cycle label.
                        newEntry = new AdditionalUsage(usage, stepEntry.getVolumeMB(), null, stepEntry.getDisplayPrice());

                        mDataAutomaticUsages.add(newEntry);

                        //subtract usage for next step
                        mUsageMBAdditional -= usage;

                        if (mUsageMBAdditional < 0) {
                            mUsageMBAdditional = 0;
                        }
                    }

                    // Any remainder past the final step is added to it, so the last step can show
                    // usage above its volume and nothing remains for the 3G unlimited display.
                    if (newEntry != null && mUsageMBAdditional > 0) {
                        //update last data automatic step's usage by additional usage
                        newEntry.addDataUsageMB(mUsageMBAdditional);
                        mUsageMBAdditional = 0;
                    }


                    // Uses the aggregate, which is capped at mVolumeMB when overflow occurred. For
                    // example, volume 1000 and aggregate 850 give 850 >= 800, which is true, so
                    // the automatic entries are shown once 80% of the pack is used.
                    mShowDataAutomaticUsage = shouldWarn(mUsageAggregatedMB, mVolumeMB, .8);
                }
            }

            //warning

            if (!(isCurrentBillCyclePackActivated() || has3GUnlimited())) {
                // This block runs only when the additional-volume block above also ran, because
                // its skip condition covers more cases. So when snacks or steps exist, their lists
                // are non-empty and the last-entry reads below always find an entry. Without
                // snacks or automatic, the value warning fires at 100% and the progress warning at
                // 80% of the pack.
                if (!hasDataSnack() && !hasDataAutomatic()) {
                    mValueWarn = shouldWarn(mUsageAggregatedMB, mVolumeMB, 1.);
                    mProgressWarn = shouldWarn(mUsageAggregatedMB, mVolumeMB, .8);
                } else if (hasDataSnack()) {

                    // With snacks, the warnings follow the last snack only, at 100% and 50% of its
                    // volume. For example, 160 MB of a 300 MB snack sets progress (160 >= 150) but
                    // not value. Snacks take precedence over data automatic here.
                    AdditionalUsage lastUsage = mDataSnackUsages.get(mDataSnackUsages.size() - 1);

                    mValueWarn = shouldWarn(lastUsage.getDataUsageMB(), lastUsage.getDataVolumeMB(), 1.);
                    mProgressWarn = shouldWarn(lastUsage.getDataUsageMB(), lastUsage.getDataVolumeMB(), .5);
                } else if (hasDataAutomatic()) {
                    // Same thresholds as the snack case, applied to the last automatic step.
                    AdditionalUsage lastUsage = mDataAutomaticUsages.get(mDataAutomaticUsages.size() - 1);

                    mValueWarn = shouldWarn(lastUsage.getDataUsageMB(), lastUsage.getDataVolumeMB(), 1.);
                    mProgressWarn = shouldWarn(lastUsage.getDataUsageMB(), lastUsage.getDataVolumeMB(), .5);
                }


            }

            // A daily roaming pack leaves mRoamingVolumeMB at 0, so shouldWarn returns false for
            // it.
            if (!isCurrentBillCycleRoamingPackActivated() && hasRoamingDataPack()) {

                mRoamingValueWarn = shouldWarn(mRoamingUsageMB, mRoamingVolumeMB, 1. );
                mRoamingProgressWarn = shouldWarn(mRoamingUsageMB, mRoamingVolumeMB, .8);
            }

        }
    }

    /**
     * Every resource string and the pack builder go through this application-wide context rather
     * than one passed in.
     */
    private Context getContext() {
        return O2Application.getResourcesContext();
    }

    /**
     * A zero volume never warns, because it means no limit. For example, value 500, volume 1000
     * and factor .5 give 500 >= 500.0, which is true. The long product is widened to double before
     * the comparison.
     */
    private boolean shouldWarn(long value, long volume, double factor) {
        return volume != 0 && value >= volume * factor;
    }

    public boolean hasRoamingDataPack() {
        return mCurrentRoamingDataPackDto != null;
    }

    public boolean hasMonthlyRoamingDataPack() {
        return (mCurrentRoamingDataPackDto != null && mCurrentRoamingDataPackDto.isMonthlyCycled());
    }

    public boolean hasDailyRoamingDataPack() {
        return (mCurrentRoamingDataPackDto != null && mCurrentRoamingDataPackDto.isDailyCycled());
    }

    public boolean hasDataAutomatic() {
        // Enabled status alone is not enough: a data automatic with no steps counts as absent,
        // since the distribution loop would have nowhere to put usage.
        return (mDataAutomatic != null && mDataAutomatic.getStatus() == DataAutomaticStatus.ENABLED && !mDataAutomatic.getSteps().isEmpty());
    }

    public boolean hasDataSnack() {
        return (mCurrentDataSnacks != null && !mCurrentDataSnacks.isEmpty());
    }

    @NonNull
    public UsageMon getUsageMon() {
        // Never returns null; with no monitor, each call hands out a fresh empty UsageMon.
        return mUsagemon != null ? mUsagemon : new UsageMon();
    }

    public long getDataUsageMB() {
        return mUsageAggregatedMB;
    }

    public long getDataVolumeMB() {
        // Mirrors the skip condition of the overflow split. When a pack was activated this cycle,
        // or 3G unlimited runs with snacks, no volume is reported, and the volume info texts fall
        // back to the no-maximum text.
        return !(isCurrentBillCyclePackActivated() || (has3GUnlimited() && hasDataSnack())) ?
                mVolumeMB : 0;
    }

    @NonNull
    public String getDisplayUsageValue() {
        return makeDisplayValue(mUsageAggregatedMB);
    }

    @NonNull
    public String getDisplayUsageUnit() {
        return makeDisplayUnit(mUsageAggregatedMB);
    }

    public boolean hasIncludedVolume(){
        return mVolumeMB > 0;
    }

    @NonNull
    public String getDisplayVolume() {
        // Formats the raw pack volume even in the cases where getDataVolumeMB reports 0.
        return makeDisplayValue(mVolumeMB);
    }

    @NonNull
    public String getDisplayVolumeUnit() {
        return makeDisplayUnit(mVolumeMB);
    }

    @NonNull
    public String getDisplayUsageValueWithUnit() {
        String info = getDisplayUsageValue() + " " + getDisplayUsageUnit();
        return info;
    }

    @NonNull
    public String getDisplayVolumeWithUnit() {
        String info = getDisplayVolume() + " " + getDisplayVolumeUnit();
        return info;
    }

    @NonNull
    public String getDisplayUsageVolumeInfo() {
        // Starts with the no-maximum text and swaps in the template filled with $VOLUME$ only when
        // a volume is reported.
        String info = getContext().getString(R.string.UM_UsagemonNoProgressMax);
        if (getDataVolumeMB() > 0) {
            info = getContext().getString(R.string.UM_UsagemonProgressMax);
            info = info.replace("$VOLUME$", getDisplayVolume() + " " + getDisplayVolumeUnit());
        }
        return info;
    }

    @NonNull
    public String getShortDisplayVolumeInfo() {
        // Same choice as getDisplayUsageVolumeInfo, using the short template.
        String info = getContext().getString(R.string.UM_UsagemonNoProgressMax);
        if (getDataVolumeMB() > 0) {
            info = getContext().getString(R.string.UM_UsagemonProgressMaxShort);
            info = info.replace("$VOLUME$", getDisplayVolume() + " " + getDisplayVolumeUnit());
        }
        return info;
    }


    @NonNull
    public String getShortDisplay3GUnlimitedInfo() {
        String info = getContext().getString(R.string.UM_Usagemon3GUnlimitedMax);
        return info;
    }

    @NonNull
    public String getDisplayBillCycleInfo() {
        String info;
        // Four cases: more than one day fills $DAYSLEFT$, exactly one day has its own string, 0
        // means the last day, and negative days select the previous-cycle text.
        if (mDaysLeftInCurrentBillCycle > 0) {
            if (mDaysLeftInCurrentBillCycle == 1) {
                info = getContext().getResources().getString(R.string.UM_UsagemonCycleText2); //translation for 1 day remaining use UM_UsagemonCycleText2
            } else {
                info = getContext().getResources().getString(R.string.UM_UsagemonCycleText1);
                info = info.replace("$DAYSLEFT$", String.valueOf(mDaysLeftInCurrentBillCycle));
            }
        } else {
            if (mDaysLeftInCurrentBillCycle == 0) {
                info = getContext().getResources().getString(R.string.UM_UsagemonCycleText3);
            } else {
                info = getContext().getResources().getString(R.string.UM_UsagemonCycleText0);
            }
        }
        return info;
    }

    @NonNull
    public String getDisplayRoamingDailyCycleInfo() {
        String info;
        // Picks the active variant once any usage exists in the roaming pack's zones, then names
        // those zones.
        if (hasRoamingDataUsage()) {
            info = getContext().getString(R.string.UM_UsagemonDailyRoamingCycleInfoActive_RT);
        } else {
            info = getContext().getString(R.string.UM_UsagemonDailyRoamingCycleInfo_RT);
        }

        return info.replace("$ZONES$", getRoamingDisplayZones());
    }

    @NonNull
    public String getDisplayBillCycleDays() {
        String res;

        // Unlike getDisplayBillCycleInfo, negative days fall into the last branch and are written
        // out as a number.
        if (mDaysLeftInCurrentBillCycle == 0) {
            res = getContext().getString(R.string.UM_UsagemonPackCycleLastDay);
        } else if (mDaysLeftInCurrentBillCycle == 1) {
            res = getContext().getString(R.string.UM_UsagemonPackCycleOneDay);
        } else {
            res = getContext().getString(R.string.UM_UsagemonPackCycleDays);
            res = res.replace("$DAYS$", String.valueOf(mDaysLeftInCurrentBillCycle));
        }

        return res;
    }

    public boolean isUsageFromLastBillCycle() {
        return (mDaysLeftInCurrentBillCycle < 0);
    }

    public boolean hasEstimatedUsage() {
        return mUsageAggregatedMBEstimated > 0;
    }

    @NonNull
    public String getDisplayUsageValueEstimated() {
        return makeDisplayValue(mUsageAggregatedMBEstimated);
    }

    @NonNull
    public String getDisplayUsageUnitEstimated() {
        return makeDisplayUnit(mUsageAggregatedMBEstimated);
    }

    public boolean shouldValueWarn() {
        return mValueWarn;
    }

    public boolean shouldProgressWarn() {
        return mProgressWarn;
    }


    @NonNull
    public List<AdditionalUsage> getDataSnackUsages() {
        return mDataSnackUsages;
    }

    @NonNull
    public List<AdditionalUsage> getDataAutomaticUsages() {
        return mDataAutomaticUsages;
    }

    public boolean shouldShowDataAutomaticUsage() {
        return mShowDataAutomaticUsage;
    }


    public boolean isCurrentBillCyclePackActivated() {
        return mCurrentBillCyclePackActivated;
    }

    public boolean isCurrentBillCycleRoamingPackActivated() {
        return mCurrentBillCycleRoamingPackActivated;
    }

    @NonNull
    public String getCurrentDataPackDisplayName() {
        return mCurrentDataPackDto != null ? mCurrentDataPackDto.getPackName() : "";
    }

    @NonNull
    public String getCurrentRoamingDataPackDisplayName() {
        return mCurrentRoamingDataPackDto != null ? mCurrentRoamingDataPackDto.getPackName() : "";
    }

    public boolean has3GUnlimited() {
        return mData3GUnlimited;
    }

    public boolean has3GUnlimitedUsage() {
        // True only when overflow survived the snack and automatic distribution. For example, with
        // 3G unlimited and neither snacks nor automatic, volume 1000 and aggregate 1200 leave 200
        // MB here.
        return has3GUnlimited() && mUsageMBAdditional > 0;
    }

    @NonNull
    public String get3GUnlimitedDisplayUsageValue() {
        return makeDisplayValue(mUsageMBAdditional);
    }

    @NonNull
    public String get3GUnlimitedDisplayUsageUnit() {
        return makeDisplayUnit(mUsageMBAdditional);
    }

    public boolean hasRecommData() {
        return mRecommData != null;
    }

    @NonNull
    public RecommData getRecommData() {
        return mRecommData;
    }

    @Nullable
    public PackDto getCurrentDataPack() {
        return mCurrentDataPackDto;
    }

    public boolean shouldShowUpsellButton() {
        // Checks hasRecommData first, so getRecommData is read only when recommendation data was
        // built.
        return hasRecommData() && getRecommData().hasDataUpgradeOffer();
    }

    @Nullable
    public PackDto getCurrentRoamingDataPack() {
        return mCurrentRoamingDataPackDto;
    }

    public boolean shouldShowRoamingGroup() {
        return true;
    }

    public boolean shouldShowRoamingDetailGroup() {
        return true;
    }

    public long getRoamingDataUsageMB() {
        return mRoamingUsageMB;
    }

    public long getRoamingDataVolumeMB() {
        // Same rule as getDataVolumeMB: a roaming pack activated this cycle reports no volume.
        return !isCurrentBillCycleRoamingPackActivated() ?
                mRoamingVolumeMB : 0;
    }

    public boolean shouldRoamingDataValueWarn() {
        return mRoamingValueWarn;
    }

    public boolean shouldRoamingDataProgressWarn() {
        return mRoamingProgressWarn;
    }

    public boolean hasRoamingDataUsage() {
        return (mRoamingUsageMB > 0);
    }

    public boolean hasRoamingDataVolume() {
        return (mRoamingVolumeMB > 0);
    }

    @NonNull
    public String getRoamingDataDisplayUsageValue() {
        return makeDisplayValue(mRoamingUsageMB);
    }

    @NonNull
    public String getRoamingDataDisplayUsageUnit() {
        return makeDisplayUnit(mRoamingUsageMB);
    }

    @NonNull
    public String getRoamingDataDisplayUsageWithUnit() {
        return getRoamingDataDisplayUsageValue() + " " + getRoamingDataDisplayUsageUnit();
    }

    @NonNull
    public String getRoamingDataDisplayVolume() {
        return makeDisplayValue(mRoamingVolumeMB);
    }

    public boolean hasRoamingDataUsageVolumeSameUnits() {

        // Compares the unit strings made for usage and volume; true means both figures can share
        // one unit label.
        return getRoamingDataDisplayUsageUnit().equals(getRoamingDataDisplayVolumeUnit());
    }

    @NonNull
    public String getRoamingDataDisplayVolumeUnit() {
        return makeDisplayUnit(mRoamingVolumeMB);
    }

    @NonNull
    public String getRoamingDataDisplayVolumeWithUnit() {
        return getRoamingDataDisplayVolume() + " " + getRoamingDataDisplayVolumeUnit();
    }

    @NonNull
    public String getRoamingDataDisplayUsageVolumeInfo() {
        String info = getContext().getString(R.string.UM_UsagemonNoProgressMax);
        if (getRoamingDataVolumeMB() > 0) {
            info = getContext().getString(R.string.UM_UsagemonProgressMax);
            info = info.replace("$VOLUME$", getRoamingDataDisplayVolume() + " " + getRoamingDataDisplayVolumeUnit());
        }
        return info;
    }

    @NonNull
    public String getShortRoamingDataDisplayUsageVolumeInfo() {
        String info = getContext().getString(R.string.UM_UsagemonNoProgressMax);
        if (getRoamingDataVolumeMB() > 0) {
            info = getContext().getString(R.string.UM_UsagemonProgressMaxShort);
            info = info.replace("$VOLUME$", getRoamingDataDisplayVolume() + " " + getRoamingDataDisplayVolumeUnit());
        }
        return info;
    }

    @NonNull
    public String getRoamingDataProgressTitle() {
        String res = getContext().getString(R.string.UM_UsagemonIncludedRoamingProgressTitle);
        return res.replace("$ZONES$", mRoamingDataWorldZones.getDisplayWorldZones());
    }

    @NonNull
    public String getRestOfWorldDataProgressTitle() {
        String res = getContext().getString(R.string.UM_UsagemonExcludedRoamingProgressTitle);
        // Names the zones the roaming pack does not cover.
        return res.replace("$ZONES$", mRoamingDataWorldZones.getDisplayRestOfWorldZones());
    }

    public boolean hasRestOfWorldDataUsage() {
        return (mRestOfWorldUsageMB > 0);
    }

    @NonNull
    public String getRestOfWorldDataDisplayUsageValue() {
        return makeDisplayValue(mRestOfWorldUsageMB);
    }

    @NonNull
    public String getRestOfWorldDataDisplayUsageUnit() {
        return makeDisplayUnit(mRestOfWorldUsageMB);
    }

    public boolean hasRestOfWorldVolume() {
        return (mRestOfWorldVolumeMB > 0);
    }

    @NonNull
    public String getRestOfWorldDisplayVolume() {
        // Returns an empty string instead of formatting a volume that is not positive.
        return mRestOfWorldVolumeMB > 0 ? makeDisplayValue(mRestOfWorldVolumeMB) : "";
    }

    @NonNull
    public String getRestOfWorldDataDisplayVolumeUnit() {
        return mRestOfWorldVolumeMB > 0 ? makeDisplayUnit(mRestOfWorldVolumeMB) : "";
    }

    @NonNull
    public String getRestOfWorldDataDisplayUsageWithUnit() {
        return getRestOfWorldDataDisplayUsageValue() + " " + getRestOfWorldDataDisplayUsageUnit();
    }

    @NonNull
    public String getRestOfWorldDataDisplayVolumeWithUnit() {
        return getRestOfWorldDisplayVolume() + " " + getRestOfWorldDataDisplayVolumeUnit();
    }

    @NonNull
    public String getNationalDetailGroupTitle() {
        String res;
        if (hasIncludedRoamingZones()) {

            List<WorldZone> zones = getIncludedRoamingZones().getZones();
            // A zone list of exactly WZ_1 gets its own fixed title; any other non-empty set names
            // the zones in the template.
            if (zones.size() == 1 && zones.contains(WorldZone.WZ_1)) {
                res = getContext().getString(R.string.UM_UsagemonNationalRoamingGroupTitle1);
            } else {
                res = getContext().getString(R.string.UM_UsagemonNationalRoamingGroupTitle2);
                res = res.replace("$ZONES$", mDataWorldZones.getDisplayWorldZones());
            }
        } else {
            // With no included zones the title describes national usage only.
            res = getContext().getString(R.string.UM_UsagemonNationalGroupTitle);
        }

        return res;
    }

    @NonNull
    public String getRoamingDetailGroupTitle() {

        String res;
        if (hasIncludedRoamingZones()) {

            List<WorldZone> zones = getIncludedRoamingZones().getZones();
            if (zones.size() == 1 && zones.contains(WorldZone.WZ_1)) {
                res = getContext().getString(R.string.UM_UsagemonRoamingGroupTitle1);
            } else {
                res = getContext().getString(R.string.UM_UsagemonRoamingGroupTitle2);
                // Both the mixed-zone case and the no-included-zones case name the zones outside
                // the data pack's included set.
                res = res.replace("$ZONES$", mDataWorldZones.getDisplayRestOfWorldZones());
            }
        } else {
            res = getContext().getString(R.string.UM_UsagemonRoamingGroupTitle2);
            res = res.replace("$ZONES$", mDataWorldZones.getDisplayRestOfWorldZones());
        }

        return res;
    }


    @NonNull
    public WorldZones getIncludedRoamingZones() {
        return mDataWorldZones;
    }

    public boolean hasIncludedRoamingZones() {
        // Goes through the getter, so this always agrees with the zones getIncludedRoamingZones
        // returns.
        return !getIncludedRoamingZones().isEmpty();
    }

    @NonNull
    public String getIncludedRoamingDisplayZones() {
        return mDataWorldZones.getDisplayWorldZones();
    }

    @NonNull
    public String getIncludedZonesInfo() {
        String res = getContext().getString(R.string.UM_UsagemonRoamingGroupTitleShort);
        return res.replace("$ZONES$", mDataWorldZones.getDisplayWorldZones());
    }

    @NonNull
    public String getRoamingZonesInfo() {
        String res = getContext().getString(R.string.UM_UsagemonRoamingGroupTitleShort);
        // The same short template as getIncludedZonesInfo, filled from the roaming pack's zones
        // instead.
        return res.replace("$ZONES$", mRoamingDataWorldZones.getDisplayWorldZones());
    }

    @NonNull
    public String getRestOfWorldZonesInfo() {
        String res = getContext().getString(R.string.UM_UsagemonRoamingGroupTitleShort);
        return res.replace("$ZONES$", mRoamingDataWorldZones.getDisplayRestOfWorldZones());
    }

    /*** limitedRoamingGroup */

    @NonNull
    public WorldZones getRoamingZones() {
        return mRoamingDataWorldZones;
    }

    public boolean hasRoamingZones() {
        return !getRoamingZones().isEmpty();
    }

    @NonNull
    public String getRoamingDisplayZones() {
        return mRoamingDataWorldZones.getDisplayWorldZones();
    }

    @NonNull
    public WorldZones getRestOfWorldZones() {
        // Wraps the rest-of-world zones in a new WorldZones on every call, so hasRestOfWorldZones
        // builds one as well.
        return new WorldZones(mRoamingDataWorldZones.getRestOfWorldZones());
    }

    public boolean hasRestOfWorldZones() {
        return !getRestOfWorldZones().isEmpty();
    }

    @NonNull
    public String getRestOfWorldDisplayZones() {
        return mRoamingDataWorldZones.getDisplayRestOfWorldZones();
    }

    @NonNull
    public String getNationalGroupTitle() {

        String title = "";
        // shouldRoamingGroup-style check: shouldShowRoamingGroup returns true, so a title is
        // always chosen, for no zones, WZ_1 only, or a named zone list.
        if (shouldShowRoamingGroup()) {
            if (mDataWorldZones.isEmpty()) {
                title = getContext().getString(R.string.UM_UsagemonDataNationalTitle);
            } else {
                if (mDataWorldZones.hasWZ1Only()) {
                    title = getContext().getString(R.string.UM_UsagemonDataNationalTitle2);
                } else {
                    title = getContext().getString(R.string.UM_UsagemonDataNationalTitle3);
                    title = title.replace("$ZONES$", mDataWorldZones.getDisplayWorldZones());
                }
            }
        }
        return title;
    }

    @NonNull
    public String getRoamingGroupTitle() {

        String title = "";
        if (shouldShowRoamingGroup()) {
            if (mDataWorldZones.hasWZ1Only()) {
                title = getContext().getString(R.string.UM_UsagemonDataRoamingTitle2);
            } else {
                title = getContext().getString(R.string.UM_UsagemonDataRoamingTitle);
            }
        }

        return title;
    }

    @NonNull
    public String getDataNationalDisplayUsageWithUnit() {
        // Uses mUsageMB, national usage alone, not the aggregate that also counts included zones.
        return makeDisplayValue(mUsageMB) + " " + makeDisplayUnit(mUsageMB);
    }

    @NonNull
    public String getRoamingDataDisplayUsageWithUnit(WorldZone zone) {
        // Asks the monitor for this one zone on each call instead of reading a stored figure.
        long usageRM = mUsagemon.getMobileRoamingDataUsage(zone).getCurrentUsage();
        return makeDisplayValue(usageRM) + " " + makeDisplayUnit(usageRM);
    }

    @NonNull
    public String getWorldZoneLabel(WorldZone zone) {
        String res = getContext().getString(R.string.UM_UsagemonRoamingGroupTitleShort);
        // The zone's toString value is what fills the $ZONES$ placeholder.
        return res.replace("$ZONES$", zone.toString());
    }

    public boolean hasData() {
        // False only when the constructor got a null monitor and so computed nothing.
        return mUsagemon != null;
    }

    /**
     * A non-static inner class: each entry holds a reference to its UsageData, which it uses for
     * getContext. Serializing an entry therefore serializes that UsageData too.
     */
    public class AdditionalUsage implements Serializable {
        /**
         * The last entry can exceed mDataVolumeMB once the leftover overflow is added to it.
         */
        private long mDataUsageMB; //additional
        private long mDataVolumeMB;

        private CycleInfo mCycleInfo;
        private String mPriceText;


        public AdditionalUsage(long usageMB, long volumeMB, CycleInfo cycleInfo, String priceText) {
            mDataUsageMB = usageMB;
            mDataVolumeMB = volumeMB;
            mCycleInfo = cycleInfo;
            mPriceText = priceText;
        }

        public long getDataUsageMB() {
            return mDataUsageMB;
        }

        public void addDataUsageMB(long usageMB) {
            mDataUsageMB += usageMB;
        }

        public long getDataVolumeMB() {
            return mDataVolumeMB;
        }

        @NonNull
        public String getDisplayUsageValue() {
            return makeDisplayValue(mDataUsageMB);
        }

        @NonNull
        public String getDisplayUsageUnit() {
            return makeDisplayUnit(mDataUsageMB);
        }

        @NonNull
        public String getDisplayVolume() {
            return makeDisplayValue(mDataVolumeMB);
        }

        @NonNull
        public String getDisplayVolumeUnit() {
            return makeDisplayUnit(mDataVolumeMB);
        }

        @NonNull
        public String getDisplayPriceInfo() {

            // Returns HTML. Snacks get a bold cycle label above the price, and entries with no
            // cycle info, such as automatic steps, get the bold price alone. The result is empty
            // when there is no price text.
            String priceInfo = "";

            if (mPriceText != null && !mPriceText.isEmpty()) {

                if (mCycleInfo != null) {
                    if (mCycleInfo.isNotCycled()) {
                        priceInfo = "<b>" + getContext().getString(R.string.Generic_CycleInfo_NoneCap) + "</b><br />" + mPriceText;
                    } else {
                        priceInfo = "<b>" + getContext().getString(R.string.Generic_CycleInfo_MonthlyCap) + "</b><br />" + mPriceText;
                    }
                } else {
                    priceInfo = "<b>" + mPriceText + "</b>";
                }
            }

            return priceInfo;
        }

        @NonNull
        public String getDisplayUsageValueWithUnit() {
            return getDisplayUsageValue() + " " + getDisplayUsageUnit();
        }

        @NonNull
        public String getShortDisplayVolumeInfo() {
            String info = getContext().getString(R.string.UM_UsagemonNoProgressMax);
            // A zero volume gives the no-maximum text rather than a "0" limit.
            if (mDataVolumeMB > 0) {
                info = getContext().getString(R.string.UM_UsagemonProgressMaxShort);
                info = info.replace("$VOLUME$", getDisplayVolume() + " " + getDisplayVolumeUnit());
            }
            return info;
        }


        public boolean hasUsage() {
            // Requires a positive volume as well, so an entry with usage but zero volume reports
            // no usage.
            return mDataUsageMB > 0 && mDataVolumeMB > 0;
        }

    }

    /**
     * B2B
     */

    public boolean hasB2BRestOfWorldUsage() {
        return false;
    }

    public Subscription getSubscription() {
        return mSubscription;
    }

}
