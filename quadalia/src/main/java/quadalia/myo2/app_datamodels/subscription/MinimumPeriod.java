/*
 * Describes a minimum term as an amount and a unit string, with a check for whether a term exists
 * and a conversion of the unit to a TimePeriod.
 */
package quadalia.myo2.app_datamodels.subscription;

import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.app_datamodels.tariffs.TimePeriod;
import quadalia.myo2.utils.StringUtils;

import com.google.gson.annotations.SerializedName;

public class MinimumPeriod extends BaseDataModel {

	@SerializedName("amount")
    private Integer amount;
	@SerializedName("unit")
    private String  unit;

    public MinimumPeriod() {
    }

    public boolean hasMininumPeriod() {
        // Needs an amount of at least 1 and a unit: amount 12 with unit "month" is true, while
        // amount 0 or a null unit is false.
        return this.amount != null && this.amount >= 1 && unit != null;
    }

    public Integer getAmount() {
        // Returns 0 instead of null when amount is absent.
        return amount != null ? amount : 0;
    }

    @Nullable
    public String getUnit() {
        return unit;
    }

    @Nullable
    public TimePeriod getTimePeriod() {
        // Upper-cases unit before the lookup, so "month" is passed as "MONTH"; returns null
        // without calling fromValue when StringUtils.isNotEmpty rejects unit.
        return StringUtils.isNotEmpty(unit) ? TimePeriod.fromValue(unit.toUpperCase()) : null;
    }
}
