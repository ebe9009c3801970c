/*
 * Holds B2B usage groups read from serialized JSON and gives null-safe access to the first two of
 * them. When a group is missing, B2BUsageGroup.EMPTY is returned instead.
 */
package quadalia.myo2.app_datamodels.usagemon;

import android.support.annotation.NonNull;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * B2B usage information, organized in groups.
 */
public class B2BUsageGroups extends BaseDataModel {

  public static B2BUsageGroups EMPTY = new B2BUsageGroups();

  @SerializedName("groups")
  private List<B2BUsageGroup> groups;

  ////////////////////////////////////////////////////////////////////////////

  public @NonNull
  List<B2BUsageGroup> getGroups() {
    // A missing groups field yields an empty, unmodifiable list rather than null.
    return groups != null ? groups : Collections.emptyList();
  }

  public boolean isEmpty() {
    return getGroups().isEmpty();
  }

  public boolean hasFirst() {
    return !getGroups().isEmpty();
  }

  public boolean hasSecond() {
    // This is true only when there are at least two groups. With a single group, getSecond returns
    // EMPTY.
    return getGroups().size() > 1;
  }

  public @NonNull
  B2BUsageGroup getFirst() {
    return hasFirst() ? getGroups().get(0) : B2BUsageGroup.EMPTY;
  }

  public @NonNull
  B2BUsageGroup getSecond() {
    return hasSecond() ? getGroups().get(1) : B2BUsageGroup.EMPTY;
  }

}
