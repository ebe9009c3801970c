package quadalia.myo2.app_datamodels.usagemon;

import android.support.annotation.NonNull;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * B2B group containing so called counters, these are {@link B2BUsage}
 * entries providing usage information. The title describes what to expect
 * from the contained usage information.
 */
public class B2BUsageGroup extends BaseDataModel {

  /**
   * Shared fallback for getFirst/getSecond when the group does not exist; it holds no counters.
   */
  public static B2BUsageGroup EMPTY = new B2BUsageGroup();

  @SerializedName("title")
  private String title;

  @SerializedName("counter")
  private List<B2BUsage> counter;

  ////////////////////////////////////////////////////////////////////////////

  public @NonNull
  String getTitle() {
    return title != null ? title : "";
  }

  /**
   * Returns the list of counters.
   *
   * @return contained B2B usages, never null
   */
  public @NonNull
  List<B2BUsage> getCounter() {
    // A missing list maps to an immutable empty list, so callers may iterate without null checks.
    return counter != null ? counter : Collections.emptyList();
  }

  /**
   * Returns the counter of the given usage type, or an empty counter if the
   * type cannot be found.
   *
   * @param type type of usage to retrieve
   * @return B2B usage of given type, defaults to {@link B2BUsage#EMPTY}
   */
  public @NonNull
  B2BUsage getCounter(B2BUsageType type) {
    // The first counter of a matching type wins, so later duplicates of the same type are never
    // returned.
    for (B2BUsage b2bUsage : getCounter()) {
      // Null entries in the server list are skipped rather than compared.
      if (b2bUsage == null) {
        continue;
      }

      if (b2bUsage.getType() == type) {
        return b2bUsage;
      }
    }

    return B2BUsage.EMPTY;
  }

  /**
   * Returns true iff the group contains a counter for the given usage type.
   *
   * @param type which usage type to check for
   * @return true iff this group has information for the given usage type
   */
  public boolean hasCounter(B2BUsageType type) {
    // A found counter always has the requested type, while the EMPTY fallback reports UNKNOWN, so
    // this compares the types instead of checking identity.
    return getCounter(type).getType() == type;
  }

}
