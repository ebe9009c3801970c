package quadalia.myo2.app_datamodels.usagemon;

import android.support.annotation.NonNull;

/**
 * Data holder class for voice/SMS usage information bound to a concrete
 * target, e.g. {@link UsageTarget#TELEKOM_MOBILE} and the number
 * of used up minutes/SMS, e.g. 19.
 */
public class MobileUsageDto {

  private final String displayName;
  private final int value;

  /**
   * Holds one target's display name and its used count; the factory creates these only for counts
   * above 0.
   */
  public MobileUsageDto(String displayName, int value) {
    this.displayName = displayName;
    this.value = value;
  }

  public @NonNull String getDisplayName() {
    // A null display name maps to "", so views can set it directly.
    return displayName != null ? displayName : "";
  }

  public int getValue() {
    return value;
  }

}
