/*
 * Turns a prepaid BalanceCounter into groups ready for display. Counters are sorted, then grouped
 * by their pack's service item code into CounterPack objects, each holding one CounterUsage per
 * counter entry. The constructor builds the groups once, and setCountersFromCache swaps in cached
 * prepaid counter info and rebuilds them, so the groups follow the current mBalanceCounter.
 * CounterUsage works out the remaining amount, rollover, progress and warning flags from an
 * entry's total and value. It formats text through the outer class's helpers and the O2Application
 * resources context. CounterType maps an entry's unit string to the kind of counter that drives
 * formatting.
 */
package quadalia.myo2.balancecounters;

import android.content.Context;
import android.text.format.DateFormat;

import quadalia.myo2.O2Application;
import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.balancecounters.BalanceCounter;
import quadalia.myo2.app_datamodels.balancecounters.CountersEntry;
import quadalia.myo2.app_datamodels.common.PacksEntry;
import quadalia.myo2.app_requests._base.Box7CacheProvider;
import quadalia.myo2.app_requests._base.RequestUrls;
import quadalia.myo2.app_utils.ContentDisplayUtils;
import quadalia.myo2.common.GsonFactory;
import quadalia.myo2.logging.L;
import quadalia.myo2.utils.StringUtils;
import quadalia.myo2.utils.date.Days;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CounterData implements Serializable {

    /**
     * Keyed by service item code. LinkedHashMap keeps packs in the order their first counter
     * appears after sorting, so pack order follows the earliest-sorted counter of each pack.
     */
    private Map<String, CounterPack> mCounterPacks = new LinkedHashMap<String, CounterPack>();

    /**
     * Source of all counters. When it is null or has no prepaid info, no packs are built and
     * getCounterError returns 0.
     */
    private BalanceCounter mBalanceCounter;

    public CounterData(BalanceCounter balanceCounter) {
        super();
        mBalanceCounter = balanceCounter;
        // Groups are built right away, so the getters reflect the given counter without any
        // further call.
        groupCounterPacks();
    }

    /**
     * Rebuilds mCounterPacks from mBalanceCounter's prepaid counters, so each pack belongs to this
     * CounterData.
     */
    private void groupCounterPacks() {
        // Cleared first so a rebuild from setCountersFromCache does not keep packs from the
        // previous counter info.
        mCounterPacks.clear();
        if (mBalanceCounter != null && mBalanceCounter.getPrepaidCounterInfo() != null) {
            List<CountersEntry> countersEntryList = mBalanceCounter.getPrepaidCounterInfo().getCounters();
            // sort: data (MB) counters first, otherwise by cycle end date
            Collections.sort(countersEntryList, new Comparator<CountersEntry>() {
                @Override
                public int compare(CountersEntry lhs, CountersEntry rhs) {
                    int result = 0;

                    // If either entry or its end date is null, the result stays 0, so that pair
                    // counts as equal and Collections.sort, being stable, leaves it in its current
                    // relative order.
                    if (lhs != null && lhs.getCycleEndAt() != null && rhs != null && rhs.getCycleEndAt() != null) {
                        if (!"MB".isEmpty()
                                && lhs.getUnit() != null && rhs.getUnit() != null) {
                            // Example: MB against SMS gives -1, so data comes first. Two SMS
                            // entries are ordered by earlier end date. SMS against MINUTES matches
                            // neither MB branch and also falls back to the end date.
                            if (rhs.getUnit().equals(lhs.getUnit())) {
                                // IF unit is equal compare by date
                                result = lhs.getCycleEndAt().compareTo(rhs.getCycleEndAt());
                            } else if (lhs.getUnit().equals("MB") && !rhs.getUnit().equals("MB")) {
                                // ELSE show MB first
                                result = -1;
                            } else if (rhs.getUnit().equals("MB") && !lhs.getUnit().equals("MB")) {
                                result = 1;
                            } else {
                                result = lhs.getCycleEndAt().compareTo(rhs.getCycleEndAt());
                            }
                        } else {
                            // sort by date
                            result = lhs.getCycleEndAt().compareTo(rhs.getCycleEndAt());
                        }
                    }
                    return result;
                }
            });

            // preparing data - bucketing pack with counters
            for (CountersEntry countersEntry : countersEntryList) {
                PacksEntry packsEntry = countersEntry.getPack();
                // Only packs that are active or being deactivated are shown. Counters without a
                // pack are dropped entirely.
                if (packsEntry != null && (packsEntry.isActive() || packsEntry.isInDeactiviation())) {
                    // Counters with the same service item code join one pack. The first such
                    // counter in sorted order supplies the display name and the PacksEntry kept by
                    // the pack.
                    CounterPack counterPack = mCounterPacks.get(packsEntry.getServiceItemCode());
                    if (counterPack == null) {
                        String displayName = packsEntry.getFrontendName();
                        counterPack = new CounterPack(displayName, packsEntry);
                        mCounterPacks.put(packsEntry.getServiceItemCode(), counterPack);
                    }
                    counterPack.addCounterUsage(new CounterUsage(countersEntry));
                }
            }
        }
    }

    /**
     * Every string and resource lookup in this class and its inner classes goes through this
     * application-wide resources context.
     */
    private Context getContext() {
        return O2Application.getResourcesContext();
    }

    /**
     * A null value yields an empty string instead of the template with $TOTAL$ left in. Example:
     * "500 MB" replaces $TOTAL$ in the Counters_TotalInfo template.
     */
    private String makeDisplayTotalStr(String value) {
        String result = getContext().getString(R.string.Counters_TotalInfo);
        if (value != null) {
            result = result.replace("$TOTAL$", value);
        } else {
            result = "";
        }
        return result;
    }

    /**
     * Same contract as makeDisplayTotalStr, but fills $VALUE$ in the rollover template.
     */
    private String makeDisplayRolloverStr(String value) {
        String result = getContext().getString(R.string.Counters_RolloverInfo);
        if (value != null) {
            result = result.replace("$VALUE$", value);
        } else {
            result = "";
        }
        return result;
    }

    /**
     * The text depends on the days left until endDate. Example: -2 gives the "gone" text with the
     * formatted date, 0 gives the today text, 3 gives the short text with $DAYS$ = 3, 30 gives the
     * long text with the date, and 400 gives the year text. A null date gives "".
     */
    private String makeDisplayEndDate(Date endDate) {
        String result;
        if (endDate != null) {
            int days = Days.daysTo(endDate);
            if (days < 0) {
                String datePattern = getContext()
                        .getResources()
                        .getString(R.string.Balance_ActiveDateGone);
                String formattedDate = DateFormat.format(getContext().getResources().getString(R.string.Generic_DateFormat),
                        endDate).toString();
                result = datePattern.replace("$DATE$", formattedDate);
            } else if (days == 0) {
                result = getContext().getResources().getString(R.string.Balance_ActiveDateToday);
            } else if (days < 5) {
                String datePattern = getContext().getResources().getString(R.string.Balance_ActiveDateShort);
                result = datePattern.replace("$DAYS$", String.valueOf(days));
            } else if (days >= 365) {
                result = getContext().getResources().getString(R.string.Balance_ActiveDateYear);
            } else {
                String datePattern = getContext().getResources().getString(R.string.Balance_ActiveDateLong);
                String formattedDate = DateFormat.format(getContext().getResources().getString(R.string.Generic_DateFormat),
                        endDate).toString();
                result = datePattern.replace("$DATE$", formattedDate);
            }
        } else {
            result = "";
        }
        return result;
    }

    /**
     * A max of 0 never warns, which covers both an empty counter and the rollover case, where
     * progress and max are both 0. Example: value 80, max 100, limit 0.8 gives 80 >= 80.0, so it
     * is true.
     */
    private boolean shouldWarn(long value, long max, double limit) {
        return max != 0 && value >= max * limit;
    }

    /**
     * Returns a fresh list on each call, so callers can reorder or trim it without touching
     * mCounterPacks. The has* methods below copy it only to count.
     */
    public List<CounterPack> getCounterPacks() {
        return new ArrayList<CounterPack>(mCounterPacks.values());
    }

    public boolean hasCounterPacks() {
        return getCounterPacks().size() > 0;
    }

    public boolean hasMultipleCounterPacks() {
        return getCounterPacks().size() > 1;
    }

    /**
     * check if any counter type has set error
     */
    public boolean hasCounterError() {
        return getCounterError() > 0;
    }

    /**
     * Reads errorStatus from the prepaid info, with 0 when the counter or its info is missing.
     * hasCounterError treats any positive status as an error.
     */
    public int getCounterError() {
        return mBalanceCounter != null && mBalanceCounter.getPrepaidCounterInfo() != null
                ? mBalanceCounter.getPrepaidCounterInfo().getErrorStatus()
                : 0;
    }

    /**
     * Reads the cache timestamp stored under the balance counters cache id, the same id
     * setCountersFromCache reads its content from.
     */
    public long getCachedDataTime() {
        String id = RequestUrls.getBALANCE_COUNTERS_DATA_CACHEID();
        return Box7CacheProvider.getInstance(getContext()).GetCachedDataTime(id);
    }

    /**
     * Only the prepaid counter info on the existing mBalanceCounter is replaced. mCounterPacks is
     * then rebuilt from it, so getCounterPacks reflects the cached counters. On a parse error the
     * current info is kept and the error is only logged.
     */
    public void setCountersFromCache() {
        Box7CacheProvider cacheProvider = Box7CacheProvider.getInstance(getContext());
        String cacheContent = cacheProvider.GetCachedData(RequestUrls
                .getBALANCE_COUNTERS_DATA_CACHEID());
        if (cacheContent != null) {
            try {
                Gson gson = GsonFactory.getGson();
                BalanceCounter balanceCounter = gson.fromJson(cacheContent,
                        BalanceCounter.class);
                // Needs mBalanceCounter to be non-null. The existing object is changed in place,
                // so anything else holding this BalanceCounter also sees the cached info.
                this.mBalanceCounter.setPrepaidCounterInfo(balanceCounter
                        .getPrepaidCounterInfo());
                // The rebuild must follow the swap, or getCounterPacks would still group the old
                // counters.
                groupCounterPacks();
            } catch (JsonSyntaxException e) {
                L.e("Cannot parse content", e);
            }
        }
    }

    /**
     * Holds a pack's counter usages in the order they were added, which is the sorted order from
     * groupCounterPacks.
     */
    public class CounterPack implements Serializable {

        private String mDisplayName;

        private List<CounterUsage> mCounterUsages = new ArrayList<CounterUsage>();

        private final PacksEntry packsEntry;

        public CounterPack(String displayName, PacksEntry packsEntry) {
            mDisplayName = displayName;
            this.packsEntry = packsEntry;
        }

        /**
         * Returns the first usage of the given type, or null when none exists. If a pack has two
         * DATA counters, getDataCounter returns the one that sorted earliest.
         */
        private CounterUsage getCounterUsageByType(CounterType counterType) {
            CounterUsage result = null;
            for (CounterUsage counterUsage : mCounterUsages) {
                if (counterUsage.getType() == counterType) {
                    result = counterUsage;
                    break;
                }
            }
            return result;
        }

        public String getDisplayName() {
            return mDisplayName;
        }

        public List<CounterUsage> getCounterUsages() {
            return mCounterUsages;
        }

        public void addCounterUsage(CounterUsage counterUsage) {
            mCounterUsages.add(counterUsage);
        }

        public CounterUsage getDataCounter() {
            return getCounterUsageByType(CounterType.DATA);
        }

        public CounterUsage getMinutesCounter() {
            return getCounterUsageByType(CounterType.MINUTES);
        }

        public CounterUsage getSmsCounter() {
            return getCounterUsageByType(CounterType.SMS);
        }

        public CounterUsage getUnitsCounter() {
            return getCounterUsageByType(CounterType.UNITS);
        }

        public boolean hasDataCounter() {
            return getDataCounter() != null;
        }

        public boolean hasMinutesCounter() {
            return getMinutesCounter() != null;
        }

        public boolean hasSmsCounter() {
            return getSmsCounter() != null;
        }

        public boolean hasUnitsCounter() {
            return getUnitsCounter() != null;
        }

        /**
         * Counts all usages, including those whose unit maps to UNKNOWN and so matches none of the
         * typed getters.
         */
        public boolean hasCounters() {
            return mCounterUsages != null && mCounterUsages.size() > 0;
        }

        public boolean hasMultipleCounters() {
            return mCounterUsages != null && mCounterUsages.size() > 1;
        }

        public PacksEntry getPacksEntry() {
            return packsEntry;
        }
    }

    /**
     * An inner class so it can reach the outer formatting helpers and getContext. Each instance
     * wraps exactly one CountersEntry.
     */
    public class CounterUsage implements Serializable {

        private CountersEntry mCountersEntry;

        public CounterUsage(CountersEntry countersEntry) {
            super();
            mCountersEntry = countersEntry;
        }

        /**
         * Rollover means value is above total. Example: total 1000 and value 1200 give -200 < 0,
         * so it is true.
         */
        public boolean hasRollover() {
            return (mCountersEntry.getTotal() - mCountersEntry.getValue()) < 0;
        }

        public CounterType getType() {
            return CounterType.fromValue(mCountersEntry.getUnit());
        }

        public String getDisplayValue() {
            // The remaining amount is total minus value, held at 0 during rollover. Example: total
            // 1000 and value 300 show 700.
            long value = hasRollover()
                    ? 0
                    : mCountersEntry.getTotal() - mCountersEntry.getValue();

            String displayValue;
            // Only DATA goes through ContentDisplayUtils. Every other kind, UNKNOWN included,
            // prints the raw number.
            switch (CounterType.fromValue(mCountersEntry.getUnit())) {
                case DATA:
                    displayValue = ContentDisplayUtils.makeDisplayValue(value);
                    break;
                case MINUTES:
                case SMS:
                case UNITS:
                default:
                    displayValue = String.valueOf(value);
                    break;
            }

            return displayValue;
        }

        public String getDisplayUnit() {
            // Recomputed the same way as getDisplayValue, so makeDisplayUnit picks the unit for
            // the same number that getDisplayValue formats.
            long value = hasRollover()
                    ? 0
                    : mCountersEntry.getTotal() - mCountersEntry.getValue();

            String displayUnit;
            switch (CounterType.fromValue(mCountersEntry.getUnit())) {
                case DATA:
                    displayUnit = ContentDisplayUtils.makeDisplayUnit(value);
                    break;
                case MINUTES:
                    displayUnit = getContext().getString(R.string.Counters_MinUnit);
                    break;
                case SMS:
                    displayUnit = getContext().getString(R.string.Counters_SmsUnit);
                    break;
                case UNITS:
                    // UNITS and UNKNOWN get no suffix here, while the total and rollover texts
                    // below do add Counters_CompUnit for UNITS.
                    displayUnit = "";
                    break;
                default:
                    displayUnit = "";
            }

            return displayUnit;
        }

        public String getDisplayTotalInfo() {
            String totalDisplayInfo;
            // Uses the full total whether or not there is rollover, so this text stays filled even
            // when the remaining value shows 0.
            switch (CounterType.fromValue(mCountersEntry.getUnit())) {
                case DATA:
                    totalDisplayInfo = makeDisplayTotalStr(ContentDisplayUtils.makeDisplayValue(mCountersEntry.getTotal())
                            + " " + ContentDisplayUtils.makeDisplayUnit(mCountersEntry.getTotal()));
                    break;

                case MINUTES:
                    totalDisplayInfo = makeDisplayTotalStr(mCountersEntry.getTotal() + " "
                            + getContext().getString(R.string.Counters_MinUnit));
                    break;
                case SMS:
                    totalDisplayInfo = makeDisplayTotalStr(mCountersEntry.getTotal() + " "
                            + getContext().getString(R.string.Counters_SmsUnit));
                    break;

                case UNITS:
                    totalDisplayInfo = makeDisplayTotalStr(mCountersEntry.getTotal() + " "
                            + getContext().getString(R.string.Counters_CompUnit));
                    break;

                default:
                    totalDisplayInfo = makeDisplayTotalStr(String.valueOf(mCountersEntry.getTotal()));
                    break;
            }
            return totalDisplayInfo;
        }

        public String getDisplayRolloverInfo() {
            // Rollover is the amount above total. Example: total 1000 and value 1200 give 200,
            // formatted with the unit for its type. Without rollover the text is "".
            long rollover = mCountersEntry.getValue() - mCountersEntry.getTotal();
            String rolloverDisplayInfo;
            if (rollover > 0) {
                switch (CounterType.fromValue(mCountersEntry.getUnit())) {
                    case DATA:
                        rolloverDisplayInfo = makeDisplayRolloverStr(ContentDisplayUtils.makeDisplayValue(rollover)
                                + " " + ContentDisplayUtils.makeDisplayUnit(rollover));
                        break;

                    case MINUTES:
                        rolloverDisplayInfo = makeDisplayRolloverStr(rollover + " "
                                + getContext().getString(R.string.Counters_MinUnit));
                        break;
                    case SMS:
                        rolloverDisplayInfo = makeDisplayRolloverStr(rollover + " "
                                + getContext().getString(R.string.Counters_SmsUnit));
                        break;
                    case UNITS:
                        rolloverDisplayInfo = makeDisplayRolloverStr(rollover + " "
                                + getContext().getString(R.string.Counters_CompUnit));
                        break;

                    default:
                        rolloverDisplayInfo = makeDisplayRolloverStr(String.valueOf(rollover));
                        break;
                }
            } else {
                rolloverDisplayInfo = "";
            }
            return rolloverDisplayInfo;
        }

        public String getDisplayEndDate() {
            return makeDisplayEndDate(mCountersEntry.getCycleEndAt());
        }

        /**
         * Progress is the remaining amount and its max is the total. Both are 0 during rollover,
         * so neither warning below fires then.
         */
        public long getProgress() {
            return hasRollover()
                    ? 0
                    : mCountersEntry.getTotal() - mCountersEntry.getValue();
        }

        public long getProgressMax() {
            return hasRollover()
                    ? 0
                    : mCountersEntry.getTotal();
        }

        public boolean shouldValueWarn() {
            // With limit 1 it warns only when the remaining amount is at least the total. Example:
            // total 100 and value 0 give 100 >= 100, so it is true.
            return shouldWarn(getProgress(), getProgressMax(), 1);
        }

        public boolean shouldProgressWarn() {
            // Warns once the remaining amount is at least 80% of the total. Example: total 100 and
            // value 20 give 80 >= 80.0, so it is true, while value 21 gives 79 and is false.
            return shouldWarn(getProgress(), getProgressMax(), 0.8d);
        }

        public boolean shouldEndDateWarn() {
            Date cycleEndAt = mCountersEntry.getCycleEndAt();
            // Uses the same 5-day threshold that makeDisplayEndDate uses for its short text. Past
            // dates give negative days and warn too.
            return Days.daysTo(cycleEndAt) < 5;
        }
    }


    /**
     * Each constant carries the exact unit string found in CountersEntry.getUnit.
     */
    public enum CounterType {
        UNKNOWN(""),
        DATA("MB"),
        MINUTES("MINUTES"),
        SMS("SMS"),
        UNITS("UNIT");


        private String value;

        private CounterType(String value) {
            this.value = value;
        }

        /**
         * Matching is exact and case-sensitive. Null, empty and unmatched strings give UNKNOWN.
         * Because empty input is filtered out first, UNKNOWN is never matched through its own
         * empty value.
         */
        public static CounterType fromValue(String value) {
            CounterType result = UNKNOWN;
            if (StringUtils.isNotEmpty(value)) {
                for (CounterType counterType : CounterType.values()) {
                    if (counterType.value.equals(value)) {
                        result = counterType;
                        break;
                    }
                }
            }
            return result;
        }
    }

}
