/*
 * Holds one step of a data automatic plan as a Volume and a Price, with helpers that give a usable
 * value when either is missing.
 */
package quadalia.myo2.app_datamodels.subscription;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.app_datamodels.common.Price;
import quadalia.myo2.app_datamodels.common.Volume;

import com.google.gson.annotations.SerializedName;

public class DataAutomaticStep extends BaseDataModel {
    @SerializedName("volume")
    private Volume volume;
    @SerializedName("amount")
    private Price  amount;

    public DataAutomaticStep() {
    }

    @Nullable
    public Volume getVolume() {
        return volume;
    }

    @Nullable
    public Price getAmount() {
        return amount;
    }

    /**
     * Gives 0 when no volume was sent, so a missing volume reads as zero megabytes.
     */
    public long getVolumeMB() {
        return volume != null ? volume.getVolumeMB() : 0;
    }

    @NonNull
    public String getDisplayPrice() {
        // Gives an empty string when amount is missing, so a label can be filled without a null
        // check.
        return amount != null ? amount.getPriceForDisplay() : "";
    }
}
