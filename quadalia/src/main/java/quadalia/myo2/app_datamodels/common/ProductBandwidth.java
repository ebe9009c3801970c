/*
 * Holds normal and throttled bandwidth figures for a product, up and down, and turns the maximum
 * down rates into short display strings. The display getters return an empty string when a figure
 * is missing or its maximum is not positive. Otherwise they pass the maximum to bytesToHuman,
 * which scales it in steps of 1024 and formats it through floatForm.
 */
package quadalia.myo2.app_datamodels.common;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;

public class ProductBandwidth extends BaseDataModel {

    @SerializedName("down")
    private UpDown down;
    @SerializedName("speedClass")
    private String speedClass;
    @SerializedName("throttledDown")
    private ThrottledUpDown throttledDown;
    @SerializedName("throttledUp")
    private ThrottledUpDown throttledUp;
    @SerializedName("up")
    private UpDown up;

    @Nullable
    public UpDown getDown() {
        return down;
    }

    @Nullable
    public UpDown getUp() {
        return up;
    }

    @Nullable
    public ThrottledUpDown getThrottledDown() { return throttledDown; }

    @Nullable
    public ThrottledUpDown getThrottledUp() { return throttledUp; }

    @Nullable
    public String getSpeedClass() { return speedClass; }

    @NonNull
    public String getDownMaxDisplay() {
        // Only a positive maximum is formatted, so 0 gives no text rather than "0 bit/s".
        return down != null && down.getMax() > 0 ? bytesToHuman(down.getMax()) : "";
    }

    @NonNull
    public String getThrottledDownMaxDisplay() {
        return throttledDown != null && throttledDown.getMax() > 0 ? bytesToHuman(throttledDown.getMax()) : "";
    }

    public static String floatForm (double d)
    {
        // Keeps at most two decimals and drops trailing zeros, using the default locale's decimal
        // separator.
        return new DecimalFormat("#.##").format(d);
    }

    // size is given in kbit/s
    public static String bytesToHuman (long size)
    {
        // With Kb set to 1, each later unit is 1024 times the one before it, so the input's own
        // unit is the smallest step.
        long Kb  = 1;
        long Mb  = Kb * 1024;
        long Gb  = Mb * 1024;
        long Tb  = Gb * 1024;
        long Pb  = Tb * 1024;
        long Eb  = Pb * 1024;

        // Only values below 1, meaning 0 or negative, land here, and they are shown unscaled with
        // bit/s.
        if (size <  Kb)                 return floatForm(        size     ) + " bit/s";
        if (size >= Kb && size < Mb)    return floatForm((double)size / Kb) + " kbit/s";
        // For example, 51200 is at least 1024 and below 1048576, so it becomes 51200 / 1024 = 50
        // and shows as "50 Mbit/s".
        if (size >= Mb && size < Gb)    return floatForm((double)size / Mb) + " Mbit/s";
        if (size >= Gb && size < Tb)    return floatForm((double)size / Gb) + " Gbit/s";
        if (size >= Tb && size < Pb)    return floatForm((double)size / Tb) + " Tbit/s";
        if (size >= Pb && size < Eb)    return floatForm((double)size / Pb) + " Pbit/s";
        if (size >= Eb)                 return floatForm((double)size / Eb) + " Ebit/s";

        return "???";
    }

}
