/*
 * Holds one tariff as read by Gson from the JSON keys in the SerializedName annotations: a
 * marketing name, a price with its period, two price texts, a list of volumes and additional info.
 * Each getter except getPriceWithUnit turns a missing value into an empty string or an empty list,
 * so callers can use the results without null checks.
 */
package quadalia.myo2.app_datamodels.cms;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.app_datamodels.common.PriceForPeriod;
import quadalia.myo2.app_datamodels.common.Volume;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Class for CMSTariff.
 */

@SuppressWarnings("DanglingJavadoc")
public class CMSTariff extends BaseDataModel {

    // ===========================================================
    // Fields
    // ===========================================================

    /** The Marketing Name */
    @SerializedName("marketingName")
    private String marketingName;

    /** The tariffPriceWithUnit. */
    @SerializedName("tariffPrice")
    private PriceForPeriod tariffPrice;

    /** The tariff Price Text. */
    @SerializedName("tariffPriceText")
    private String tariffPriceText;

    /** The tariff Price modal info. */
    @SerializedName("tariffPriceInfo")
    private String tariffPriceInfo;

    /** the list of tariff volumes */
    @SerializedName("volumes")
    private List<Volume> volumes = new ArrayList<>();

    /**
     * additional info
     */
    @SerializedName("additionalInfo")
    private String additionalInfo;

    // ===========================================================
    // Methods
    // ===========================================================

    @NonNull
    public String getMarketingName() {
        return marketingName != null ? marketingName : "";
    }

    /**
     * The only getter here that may return null, so callers must check the price before using it.
     */
    @Nullable
    public PriceForPeriod getPriceWithUnit() {
        return tariffPrice;
    }

    @NonNull
    public String  getPriceText() {
        return tariffPriceText != null ? tariffPriceText : "";
    }

    @NonNull
    public String getPriceInfo() {
        return tariffPriceInfo != null ? tariffPriceInfo : "";
    }

    /**
     * Returns the model's own list, so changes made by a caller show up in this object; the
     * Collections.emptyList fallback is immutable and throws UnsupportedOperationException on add.
     * The field starts as an empty ArrayList, yet the check still covers deserialisation leaving
     * it null.
     */
    @NonNull
    public List<Volume> getVolumes() {
        return volumes != null ? volumes : Collections.<Volume>emptyList();
    }

    @NonNull
    public String getAdditionalInfo() {
        return additionalInfo != null ? additionalInfo : "";
    }
}
