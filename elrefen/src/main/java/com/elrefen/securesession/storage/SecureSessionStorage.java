/*
 * Persists secure-session lock state in two SharedPreferences. The main one holds the PIN, the
 * salt, the retry count, the PIN and biometric flags and a PIN expiration timestamp, while a
 * separate preset store holds a preset PIN and a preset biometric choice that clearPreset removes.
 * Every write uses apply, so the in-memory value changes at once and the disk write is queued in
 * the background. Reads fall back to fixed defaults when a key is absent.
 */
package com.elrefen.securesession.storage;

import OKL.SecureSessionKeys;

import android.content.SharedPreferences;

import com.elrefen.commons.log.Logger;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.Promise;

public class SecureSessionStorage {

  private static final String TAG = "SecureSessionStorage";

  public final SharedPreferences preferences;
  public final SharedPreferences presetPreferences;
  /**
   * Used only by setBiometricEnabled, to return an already-resolved promise.
   */
  public final DeferredFactory deferredFactory;

  public SecureSessionStorage(
      SharedPreferences preferences,
      SharedPreferences presetPreferences,
      DeferredFactory deferredFactory) {

    this.preferences = preferences;
    this.presetPreferences = presetPreferences;
    this.deferredFactory = deferredFactory;
  }

  /**
   * Removes both preset keys in a single edit, so they are cleared together.
   */
  public void clearPreset() {
    presetPreferences
        .edit()
        .remove(SecureSessionKeys.PRESET_USE_BIOMETRIC.getKeyName())
        .remove(SecureSessionKeys.PRESET_PIN.getKeyName())
        .apply();
  }

  public String getPin() {
    // Null is returned when no PIN has been stored yet.
    String value = preferences.getString(SecureSessionKeys.PIN.getKeyName(), null);
    Logger.d(TAG, "get pin in storage");
    return value;
  }

  public String getSalt() {
    String value = preferences.getString(SecureSessionKeys.SALT.getKeyName(), null);
    Logger.d(TAG, "get salt in storage");
    return value;
  }

  public Promise<Void, Throwable, Void> setBiometricEnabled(boolean value) {
    preferences.edit().putBoolean(SecureSessionKeys.BIOMETRIC_ENABLED.getKeyName(), value).apply();
    // The promise resolves right away with null, while apply has only queued the disk write, so
    // resolution does not mean the value reached disk.
    return deferredFactory.<Void, Throwable, Void>build().resolve(null);
  }

  public void setPin(String pin) {
    Logger.d(TAG, "set pin in storage");
    preferences.edit().putString(SecureSessionKeys.PIN.getKeyName(), pin).apply();
  }

  public void setSalt(String salt) {
    Logger.d(TAG, "set salt in storage");
    preferences.edit().putString(SecureSessionKeys.SALT.getKeyName(), salt).apply();
  }

  public String getPresetPin() {
    return presetPreferences.getString(SecureSessionKeys.PRESET_PIN.getKeyName(), null);
  }

  public boolean getPresetUseBiometricFlag() {
    return presetPreferences.getBoolean(SecureSessionKeys.PRESET_USE_BIOMETRIC.getKeyName(), false);
  }

  public int getRetryCount() {
    // -1 is returned when no retry count has been stored, which keeps "never set" apart from a
    // count of zero.
    return preferences.getInt(SecureSessionKeys.RETRY_COUNT.getKeyName(), -1);
  }

  public boolean isBiometricEnabled() {
    // Biometrics count as enabled by default until false is written.
    return preferences.getBoolean(SecureSessionKeys.BIOMETRIC_ENABLED.getKeyName(), true);
  }

  public boolean isPinEnabled() {
    return preferences.getBoolean(SecureSessionKeys.PIN_ENABLED.getKeyName(), false);
  }

  public boolean isPinInitialized() {
    return preferences.getBoolean(SecureSessionKeys.PIN_INITIALIZED.getKeyName(), false);
  }

  public void setPinEnabled(boolean enabled) {
    preferences.edit().putBoolean(SecureSessionKeys.PIN_ENABLED.getKeyName(), enabled).apply();
  }

  public void setPinInitialized(boolean initialized) {
    preferences.edit().putBoolean(SecureSessionKeys.PIN_INITIALIZED.getKeyName(), initialized).apply();
  }

  public void setPinExpirationTimestamp(Long timestamp) {
    // putLong takes a primitive long, so the Long parameter is unboxed here and passing null
    // throws a NullPointerException.
    preferences.edit().putLong(SecureSessionKeys.PIN_EXPIRATION_TIMESTAMP.getKeyName(), timestamp).apply();
  }

  public void setRetryCount(int retryCount) {
    preferences.edit().putInt(SecureSessionKeys.RETRY_COUNT.getKeyName(), retryCount).apply();
  }
}
