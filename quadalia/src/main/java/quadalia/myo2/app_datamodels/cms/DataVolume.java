package quadalia.myo2.app_datamodels.cms;

import android.support.annotation.NonNull;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

/*
 *	Class for a data volume element.
 */

public class DataVolume extends BaseDataModel {

    // ===========================================================
    // Fields
    // ===========================================================

    /** The displaySize. */
    @SerializedName("displaySize")
    private Float displaySize;

    /** The compareSize. */
    @SerializedName("compareSize")
    private Float compareSize;

    /** The displayUnit. */
    @SerializedName("displayUnit")
    private String displayUnit;

    // ===========================================================
    // Methods
    // ===========================================================

    /**
     * Method to obtain the volume for display
     * @return the volume for display
     */
    @NonNull
    public String getVolumeForDisplay() {

        // Gives "size unit", or the size and a trailing space when the unit is missing, or only
        // the unit (possibly "") when the size is missing. Example: 1.5 and "GB" give "1.5 GB",
        // and a size of 5 prints as "5.0" because it is a Float.
        return (displaySize != null) ? ("" + displaySize + " " + (displayUnit != null ? displayUnit : "")) : (displayUnit != null ? displayUnit : "");
    }
}
