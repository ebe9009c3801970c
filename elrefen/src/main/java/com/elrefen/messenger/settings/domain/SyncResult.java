/*
 * Carries the result of a settings sync: a set of string keys that were not received and a map of
 * the received SettingData by string key.
 */
package com.elrefen.messenger.settings.domain;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public class SyncResult {

  /**
   * Both constants come from the no-argument constructor, so each holds the empty immutable
   * collections.
   */
  public static final SyncResult EMPTY = new SyncResult();

  public static final SyncResult EMPTY_DEFAULT = new SyncResult();

  public final Set<String> notReceived;

  public final Map<String, SettingData> receivedSettings;

  public SyncResult() {
    notReceived = Collections.emptySet();
    receivedSettings = Collections.emptyMap();
  }

  /**
   * Stores the given collections as they are, without copying, so later changes made by the caller
   * show through.
   */
  public SyncResult(Set<String> notReceived, Map<String, SettingData> receivedSettings) {
    this.notReceived = notReceived;
    this.receivedSettings = receivedSettings;
  }

  public Set<String> getNotReceived() {
    return notReceived;
  }

  public Map<String, SettingData> getReceivedSettings() {
    return receivedSettings;
  }
}
