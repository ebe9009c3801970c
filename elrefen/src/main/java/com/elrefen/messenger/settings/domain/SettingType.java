/*
 * Lists the settings entries, each tied to the string key used on the native side, and
 * fromNativeKey maps a key back to its entry.
 */
package com.elrefen.messenger.settings.domain;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

public enum SettingType {
  OUTGOING_CALLS("makeCalls"),
  INCOMING_CALLS("receiveCalls"),
  ABOUT("about"),
  APP_RATING("appRating"),
  SMS_NOTIFICATIONS("smsNotifications"),
  PERSONAL_DATA("personalData"),
  MANAGE_SESSION("manageSessions"),
  COMMS("comms"),
  CARRIER_SELECTION_CODE("carrierSelectionCode"),
  VOICEMAIL("voicemail"),
  WEB_VIEW_GENERIC(""),
  SECURITY("security"),
  SUPPORT_CHAT("supportChat"),
  DEV_SETTINGS("developer_settings"),
  OPT_IN_OUT_SDKS("opt_out_sdks"),
  MANAGE_APP_CONSENTS("manageAppConsents"),
  SCREEN_CAPTURE_DETECTION("screen_capture_detection"),
  LOGOUT("logout");

  private final String key;

  SettingType(String key) {
    this.key = key;
  }

  /**
   * Scans the values in declaration order and returns the first whose key equals nativeKey
   * exactly, case included; an unknown key gives empty, and so does null, since
   * String.equals(null) is false.
   */
  public static Optional<SettingType> fromNativeKey(final String nativeKey) {
    return Stream.of(values()).filter((settingType -> matchesKey(nativeKey, settingType)))
        .findFirst();
  }

  private static boolean matchesKey(String nativeKey, SettingType settingType) {
    return settingType.key.equals(nativeKey);
  }

  public String getKey() {
    return key;
  }
}
