/*
 * Reads login feature flags from TweakRepository. The custom-tabs tweak string is parsed into
 * CustomTabsMode and turned into an optional override, and the debug tweak defaults to false when
 * absent. The remaining flags return fixed values without consulting any tweak.
 */
package com.elrefen.messenger.global.novum.domain;

import com.annimon.stream.Optional;
import com.elrefen.storage.tweaks.domain.TweakId;
import com.elrefen.storage.tweaks.domain.TweakRepository;

public class Login4pConfigFlags {

  public final TweakRepository tweakRepository;

  public Login4pConfigFlags(TweakRepository tweakRepository) {
    this.tweakRepository = tweakRepository;
  }

  /**
   * An empty result means no override. A missing tweak or an unknown string falls to DEFAULT,
   * while for example "Forced TRUE" gives Optional.of(true).
   */
  public Optional<Boolean> useCustomTabsTweakOverride() {
    CustomTabsMode mode = tweakRepository.getString(TweakId.LOGIN_4P_CUSTOM_TABS)
        .map(CustomTabsMode::fromString)
        .orElse(CustomTabsMode.DEFAULT);

    switch (mode) {
      case FORCED_FALSE: return Optional.of(false);
      case FORCED_TRUE: return Optional.of(true);
      default: return Optional.empty();
    }
  }

  public String getFixedCodeChallenge() {
    return null;
  }

  public boolean isRandomFirstCarrouselMessageInLoginProgress() {
    return true;
  }

  public boolean useDebugMode() {
    // A missing debug tweak reads as false.
    return tweakRepository.getBoolean(TweakId.LOGIN_4P_DEBUG_MODE).orElse(Boolean.FALSE);
  }

  public boolean useFixedCodeChallenge() {
    return false;
  }

  public enum CustomTabsMode {
    DEFAULT("Default"),
    FORCED_TRUE("Forced TRUE"),
    FORCED_FALSE("Forced FALSE");

    private final String value;

    CustomTabsMode(String value) {
      this.value = value;
    }

    @Override
    public String toString() {
      return this.value;
    }

    /**
     * Matching is exact and case-sensitive against the display labels, so null or "forced true"
     * yields DEFAULT. The labels are distinct, so at most one mode can match.
     */
    public static CustomTabsMode fromString(String customTabMode) {
      CustomTabsMode foundMode = DEFAULT;
      if (customTabMode != null) {
        for (CustomTabsMode mode : CustomTabsMode.values()) {
          if (mode.value.equals(customTabMode)) {
            foundMode = mode;
          }
        }
      }
      return  foundMode;
    }
  }
}
