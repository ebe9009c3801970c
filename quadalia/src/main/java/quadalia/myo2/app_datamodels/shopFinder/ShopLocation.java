package quadalia.myo2.app_datamodels.shopFinder;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

/**
 * Where a shop is, and how far it is from the point that was searched, in kilometres.
 */
public class ShopLocation extends BaseDataModel
{
    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    @SerializedName("distance")
    private double distance;

    public double getLatitude()
    {
        return latitude;
    }

    public double getLongitude()
    {
        return longitude;
    }

    /** For example "1,2 km". */
    public String getDistanceDisplayName()
    {
        return String.format(Locale.GERMANY, "%.1f km", distance);
    }
}
