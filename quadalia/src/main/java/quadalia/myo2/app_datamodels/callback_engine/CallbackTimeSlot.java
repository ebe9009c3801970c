/*
 * Describes a callback time window with a start, a finish and a count of free callbacks, and bases
 * its ordering and equality on the two dates only. compareTo and equals agree: two slots compare
 * as 0 exactly when both their start and finish match, and both ignore availableCallbacks.
 */
package quadalia.myo2.app_datamodels.callback_engine;

import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class CallbackTimeSlot extends BaseDataModel implements Comparable<CallbackTimeSlot> {


    /*** PRIVATE FIELDS ***/

    @SerializedName("startedAt")
    private Date startedAt;

    @SerializedName("finishedAt")
    private Date finishedAt;

    @SerializedName("availableCallbacks")
    private int availableCallbacks;


    /*** PUBLIC METHODS ***/

    @Nullable
    public Date getStartedAt() {
        return startedAt;
    }

    public void setStartedAt(Date startedAt) {
        this.startedAt = startedAt;
    }

    public int getAvailableCallbacks() {
        return availableCallbacks;
    }

    /**
     * Passing null throws NullPointerException when the value is unboxed into the int field.
     */
    public void setAvailableCallbacks(Integer availableCallbacks) {
        this.availableCallbacks = availableCallbacks;
    }

    @Nullable
    public Date getFinishedAt() {
        return finishedAt;
    }

    public void setFinishedAt(Date finishedAt) {
        this.finishedAt = finishedAt;
    }


    /*** CONTRACTS METHODS ***/

    /**
     * Compare this to provided item by start time, then by finish time
     *
     * @param other to compare this to
     * @return result of the date comparison, missing times are ordered last
     */
    @Override
    public int compareTo(CallbackTimeSlot other) {
        int returnValue = compareDates(startedAt, other.getStartedAt());
        if (returnValue == 0) {
            // The finish time only breaks ties between slots with the same start.
            returnValue = compareDates(finishedAt, other.getFinishedAt());
        }
        return returnValue;
    }

    private static int compareDates(@Nullable Date first, @Nullable Date second) {
        if (first == null || second == null) {
            // Two null dates compare equal. Otherwise a null date sorts after any real one: a null
            // first date with a set second date gives 1, placing this slot later.
            return first == second ? 0 : (first == null ? 1 : -1);
        }
        return first.compareTo(second);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CallbackTimeSlot that = (CallbackTimeSlot) o;

        if (startedAt != null ? !startedAt.equals(that.startedAt) : that.startedAt != null)
            return false;
        return finishedAt != null ? finishedAt.equals(that.finishedAt) : that.finishedAt == null;

    }

    @Override
    public int hashCode() {
        // Combines the two dates with the usual 31 multiplier and uses 0 for a missing date, so
        // slots that are equal under equals hash alike.
        int result = startedAt != null ? startedAt.hashCode() : 0;
        result = 31 * result + (finishedAt != null ? finishedAt.hashCode() : 0);
        return result;
    }
}
