/*
 * Carries two flags read by Gson: whether a pack can be cancelled and whether an option can be
 * deleted. Both are primitives, so a key absent from the JSON leaves its flag false.
 */
package quadalia.myo2.app_datamodels.common;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

/**
 * Class for cancelInfo
 */

public class CancelInfo extends BaseDataModel {

    // ===========================================================
    // Fields
    // ===========================================================

    /** flag for possibility of cancel pack */
    @SerializedName("cancelable")
    private boolean cancelable;

    /** flag for possibility of deleting the option */
    @SerializedName("deletable")
    private boolean deletable;

    // ===========================================================
    // Constructors
    // ===========================================================

    public CancelInfo() {

    }

    /**
     * Sets only the cancel flag; deletable keeps its default of false.
     */
    public CancelInfo(boolean isCancelable) {
        cancelable = isCancelable;
    }

    // ===========================================================
    // Methods
    // ===========================================================

    public boolean isDeletable() {
        return deletable;
    }

    /**
     * Reads the flag as deserialised or as passed to the one-argument constructor.
     */
    public boolean isCancelable() {
        return cancelable;
    }
}
