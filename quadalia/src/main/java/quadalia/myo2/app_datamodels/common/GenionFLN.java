/*
 * Builds a telephone number string from parts read by Gson, joining the ndc and the subscriber
 * number with no separator between them.
 */
package quadalia.myo2.app_datamodels.common;

import android.support.annotation.NonNull;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.utils.StringUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Class for for GenionFLN.
 */

public class GenionFLN extends BaseDataModel {

    // ===========================================================
    // Fields
    // ===========================================================

    /** The subscriberNumber. */
    @SerializedName("subscriberNumber")
    private String subscriberNumber;

    /** The ndc. */
    @SerializedName("ndc")
    private String ndc;

    /** The countryCode. */
    @SerializedName("countryCode")
    private String countryCode;

    // ===========================================================
    // Methods
    // ===========================================================

    @NonNull
    public String getGenionFLNTelephoneNumber() {

        String result = "";

        // Each part is added only when StringUtils.isNotEmpty accepts it, so a missing ndc leaves
        // just the subscriber number.
        if (StringUtils.isNotEmpty(ndc)) {
            result = ndc;
        }

        if (StringUtils.isNotEmpty(subscriberNumber)) {
            result = result + subscriberNumber;
        }

        // Example: ndc "30" and subscriber number "12345" give "3012345"; with both missing the
        // result is "".
        return result;
    }


}
