/*
 * Describes a repeat cycle filled by Gson: a cycle type, a count and a type factor. A missing type
 * is treated as CycleType.NONE, and isNotCycled builds on that rule.
 */
package quadalia.myo2.app_datamodels.common;

import android.support.annotation.NonNull;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

/**
 * Class for Cycle Info
 */

public class CycleInfo extends BaseDataModel {

    // ===========================================================
    // Fields
    // ===========================================================

    /** the cycle type */
    @SerializedName("cycleType")
    private CycleType cycleType;

    /** the cycle count */
    @SerializedName("cycleCount")
    private int cycleCount;

    /** the cycle type factor */
    @SerializedName("cycleTypeFactor")
    private int cycleTypeFactor;

    // ===========================================================
    // Methods
    // ===========================================================
    @NonNull
    public CycleType getCycleType() {
        // Null maps to NONE, so this getter never returns null.
        return cycleType != null ? cycleType : CycleType.NONE;
    }

    /**
     * An int, so it is 0 when the JSON has no cycleCount; the same holds for cycleTypeFactor.
     */
    public int getCycleCount() { return cycleCount; }

    public boolean isNotCycled() {
        // Goes through the getter so that a null field also counts as not cycled.
        return getCycleType() == CycleType.NONE;
    }

    public int getCycleTypeFactor() {
        return cycleTypeFactor;
    }
}
