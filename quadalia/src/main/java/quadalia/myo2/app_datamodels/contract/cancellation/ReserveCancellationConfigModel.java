package quadalia.myo2.app_datamodels.contract.cancellation;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.app_datamodels.common.PhoneNumber;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * What the reserve-cancellation screens need: the reasons to pick from, the hotline number with
 * its opening times, and whether the customer already reserved a cancellation lately.
 */
public class ReserveCancellationConfigModel extends BaseDataModel
{
    @SerializedName("possibleReasons")
    private ReserveCancellationReasons possibleReasons;

    @SerializedName("contactNumber")
    private PhoneNumber contactNumber;

    @SerializedName("openingTimeFrontendNames")
    private List<String> openingTimeFrontendNames;

    @SerializedName("didReserveCancellationInLastDays")
    private boolean didReserveCancellationInLastDays;

    public ReserveCancellationReasons getPossibleReasons()
    {
        return possibleReasons;
    }

    public PhoneNumber getContactNumber()
    {
        return contactNumber;
    }

    /** Never null. */
    public List<String> getOpeningTimeFrontendNames()
    {
        return openingTimeFrontendNames != null ? openingTimeFrontendNames : new ArrayList<String>();
    }

    public boolean isDidReserveCancellationInLastDays()
    {
        return didReserveCancellationInLastDays;
    }
}
