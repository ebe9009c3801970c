/*
 * Gson-mapped period of itemised connections with a start, an end and a list of RecordsEntry
 * items. The records getter swaps a missing list for an empty one, and the sorted getter reorders
 * that same list newest first.
 */
package quadalia.myo2.app_datamodels.itemised;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ConnectionDetails extends BaseDataModel
{
    @SerializedName("endAt")
    private Date endAt;

    @SerializedName("startAt")
    private Date startAt;

    @SerializedName("records")
    private List<RecordsEntry> records;

    @Nullable
    public Date getEndAt()
    {
        return endAt;
    }

    @Nullable
    public Date getStartAt()
    {
        return startAt;
    }

    /**
     * True only when the list is present and holds at least one entry.
     */
    public boolean hasRecords()
    {
        return !getRecords().isEmpty();
    }

    @NonNull
    public List<RecordsEntry> getRecords()
    {
        return records != null ? records : Collections.<RecordsEntry>emptyList();
    }

    /**
     * Sorts the stored list in place, so later getRecords calls also return it newest first. An
     * entry with a missing start time compares as equal to any other entry. Example: entries
     * starting at t1 < t2 < t3 come back as t3, t2, t1.
     */
    @NonNull
    public List<RecordsEntry> getRecordsSortedByStartDateDesc()
    {
        List<RecordsEntry> recordsEntries = getRecords();

        Collections.sort(getRecords(), new Comparator<RecordsEntry>()
        {
            @Override
            public int compare(RecordsEntry lhs, RecordsEntry rhs)
            {
                return lhs.getStartedAt() != null && rhs.getStartedAt() != null
                        ? rhs.getStartedAt().compareTo(lhs.getStartedAt()) : 0;
            }
        });

        return recordsEntries;
    }
}
