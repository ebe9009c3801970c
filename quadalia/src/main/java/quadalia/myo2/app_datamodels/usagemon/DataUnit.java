/*
 * Lists data size units, and fromValue maps an exact constant name such as "GB" to its unit.
 */
package quadalia.myo2.app_datamodels.usagemon;

import android.support.annotation.NonNull;

/**
 * Used data unit types.
 */
public enum DataUnit {

  MB, GB, TB;

  /**
   * Null or unmatched names, such as "gb", fall back to MB.
   */
  public static @NonNull DataUnit fromValue(String value) {
    try {
      return valueOf(value);
    } catch (Exception e) {
      return MB;
    }
  }

}
