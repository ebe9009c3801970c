package quadalia.myo2.app_datamodels.usagemon;

import android.support.annotation.NonNull;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

/**
 * B2B usage entry providing usage information like the amount of used data
 * for a specific bundle. Stores a title, the total amount, the used amount
 * and the usage type.
 * <br><br>
 * The title is not localized, it is shown as provided by the server.
 */
public class B2BUsage extends BaseDataModel {

  /**
   * Shared fallback returned by B2BUsageGroup.getCounter when no counter of the requested type
   * exists; it reports UNKNOWN, an empty title and zero amounts.
   */
  public static B2BUsage EMPTY = new B2BUsage();

  @SerializedName("title")
  private String title;

  /**
   * Both amounts stay 0 when the server omits them, and nothing here checks that used <= total.
   */
  @SerializedName("total")
  private long total;

  @SerializedName("used")
  private long used;

  @SerializedName("type")
  private B2BUsageType type;

  ////////////////////////////////////////////////////////////////////////////

  public @NonNull
  B2BUsageType getType() {
    // Callers may compare against the enum directly because a missing type maps to UNKNOWN, never
    // null.
    return type != null ? type : B2BUsageType.UNKNOWN;
  }

  public @NonNull
  String getTitle() {
    return title != null ? title : "";
  }

  public long getTotal() {
    return total;
  }

  public long getUsed() {
    return used;
  }

}
