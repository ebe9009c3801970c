/*
 * Gives typed access to tweak values kept by the shared-preferences storage. set and reset write
 * straight through to it, and the getters return its Optional unchanged. The constructor also
 * registers, on the given preferences, a change listener built from this repository.
 */
package com.elrefen.storage.tweaks.domain;

import shared.TweakRepositoryPreferenceListener;

import android.content.SharedPreferences;

import com.annimon.stream.Optional;
import com.elrefen.storage.tweaks.storage.SharedPreferencesBasedTweakStorage;
import com.elrefen.storage.tweaks.usecase.TweakStatusDispatcher;

public class TweakRepository {

  public final SharedPreferencesBasedTweakStorage storage;

  public final TweakStatusDispatcher dispatcher;

  /**
   * Kept in a field because SharedPreferences holds its change listeners only weakly, and a
   * listener with no other reference could be collected.
   */
  private final TweakRepositoryPreferenceListener listener;

  public TweakRepository(
      SharedPreferencesBasedTweakStorage storage,
      SharedPreferences preferences,
      TweakStatusDispatcher dispatcher) {
    listener = new TweakRepositoryPreferenceListener(this);
    this.storage = storage;
    this.dispatcher = dispatcher;
    preferences.registerOnSharedPreferenceChangeListener(listener);
  }

  public <T> void set(TweakId tweak, T value) {
    storage.setValue(tweak, value);
  }

  public void reset(TweakId tweak) {
    storage.remove(tweak);
  }

  public Optional<Boolean> getBoolean(TweakId tweak) {
    return get(tweak);
  }

  public Optional<String> getString(TweakId tweak) {
    return get(tweak);
  }

  public <T> Optional<T> get(TweakId tweak) {
    return storage.getValue(tweak);
  }
}
