/*
 * Extends a price with a billing period made of a count (factor) and a unit. The period is derived
 * from cycle info and rendered as text through a map of unit names that the caller supplies.
 */
package quadalia.myo2.app_datamodels.common;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

//--------------------------------------------------------------------------------------------------
// Class PriceForPeriod
//--------------------------------------------------------------------------------------------------
public class PriceForPeriod extends Price {

    @SerializedName("factor")
    private int factor;
    @SerializedName("unit")
    private PricePeriod unit;

    @NonNull
    public PricePeriod getUnit() {
        return unit != null ? unit : PricePeriod.NONE;
    }

    public void setFromCycleInfo(CycleInfo ci) {
        // A null or uncycled CycleInfo leaves factor and unit as they were, so a period set
        // earlier or parsed from JSON is kept.
        if (ci != null && !ci.isNotCycled()) {
            factor = ci.getCycleTypeFactor();
            switch (ci.getCycleType()) {
                case DAILY:
                case HOUR24LY:
                    // A factor below 2, including 0 or a negative value, picks the singular unit;
                    // 24-hour cycles count as days, and calendar months count as months.
                    if (factor < 2)
                        unit = PricePeriod.DAY;
                    else
                        unit = PricePeriod.DAYS;
                    break;
                case WEEKLY:
                    if (factor < 2)
                        unit = PricePeriod.WEEK;
                    else
                        unit = PricePeriod.WEEKS;
                    break;
                case MONTHLY:
                case CALENDAR_MONTHLY:
                    if (factor < 2)
                        unit = PricePeriod.MONTH;
                    else
                        unit = PricePeriod.MONTHS;
                    break;
                case YEARLY:
                    if (factor < 2)
                        unit = PricePeriod.YEAR;
                    else
                        unit = PricePeriod.YEARS;
                    break;
                // Any other cycle type clears the unit to NONE but keeps the factor just set.
                default:
                    unit = PricePeriod.NONE;
                    break;
            }
        }
    }

    public String getPricePeriodForDisplay(Map<PricePeriod, String> periodNames) {

        PricePeriod unit = getUnit();

        // A unit that is unset or missing from the map yields an empty string, so the caller's map
        // decides which units are shown.
        if (unit == PricePeriod.NONE) return "";
        if (!periodNames.containsKey(unit)) return "";

        // With factor 3 and MONTHS mapped to "months" this gives "3 months"; factor 1 gives only
        // the name.
        return factor < 2 ? periodNames.get(unit) : String.valueOf(factor) + " " + periodNames.get(unit);
    }

}
