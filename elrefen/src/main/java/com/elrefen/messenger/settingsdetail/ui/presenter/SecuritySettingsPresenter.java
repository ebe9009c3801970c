/*
 * Presenter for the security settings screen. It reads PIN and biometric state through use cases,
 * configures the view in start(), and reacts to the toggles by updating the view, recording the
 * setting in analytics and navigating to the PIN screens. When the PIN is not optional, the PIN
 * toggle is hidden and onPinEnabledChange does nothing. The fingerprint setting is shown only on
 * devices with a biometric sensor.
 */
package com.elrefen.messenger.settingsdetail.ui.presenter;

import com.elrefen.securesession.SecureSessionNavigator;
import com.elrefen.securesession.usecase.HasDeviceBiometricSensor;
import com.elrefen.securesession.usecase.IsBiometricEnabled;
import com.elrefen.securesession.usecase.IsPinEnabled;
import com.elrefen.securesession.usecase.IsPinFeatureOptional;
import com.elrefen.securesession.usecase.SetBiometricEnabled;
import com.elrefen.statistics.analytics.SettingsAnalyticsTracker;

public class SecuritySettingsPresenter {

  public final SecureSessionNavigator navigator;
  public final IsBiometricEnabled isBiometricEnabled;
  public final SetBiometricEnabled setBiometricEnabled;
  public final HasDeviceBiometricSensor hasBiometricSensor;
  public final IsPinEnabled isPinEnabled;
  public final IsPinFeatureOptional isPinFeatureOptional;
  public final SettingsAnalyticsTracker analyticsTracker;

  /**
   * Set by start(); every other method that touches the view needs it set first.
   */
  public View view;

  public SecuritySettingsPresenter(SecureSessionNavigator navigator,
      IsBiometricEnabled isBiometricEnabled, SetBiometricEnabled setBiometricEnabled,
      HasDeviceBiometricSensor hasBiometricSensor, IsPinEnabled isPinEnabled,
      IsPinFeatureOptional isPinFeatureOptional, SettingsAnalyticsTracker analyticsTracker) {
    this.navigator = navigator;
    this.isBiometricEnabled = isBiometricEnabled;
    this.setBiometricEnabled = setBiometricEnabled;
    this.hasBiometricSensor = hasBiometricSensor;
    this.isPinEnabled = isPinEnabled;
    this.isPinFeatureOptional = isPinFeatureOptional;
    this.analyticsTracker = analyticsTracker;
  }

  public void start(View view) {
    this.view = view;
    // With an optional PIN, the fingerprint setting is computed first; when the PIN is off, it is
    // then disabled on top of that result.
    if (isPinFeatureOptional.execute()) {
      updateFingerprintSetting();
      if (isPinEnabled.execute()) {
        this.view.enabledPin();
        this.view.enableChangePin();
      } else {
        this.view.disabledPin();
        this.view.disableChangePin();
        this.view.disableFingerprintSetting();
      }
      this.view.displayPinEnabledOption();
    } else {
      this.view.hidePinEnabledOption();
      this.updateFingerprintSetting();
    }
  }

  public final void updateFingerprintSetting() {
    if (hasBiometricSensor.execute()) {
      // The fingerprint option shows as on only when biometrics and the PIN are both enabled.
      if (isBiometricEnabled.execute() && isPinEnabled.execute()) {
        view.enabledFingerprint();
      } else {
        view.disabledFingerprint();
      }
      view.showFingerprintSetting();
    } else {
      view.hideFingerprintSetting();
    }
  }

  public void onChangePin() {
    navigator.navigateToChangePINScreen();
    analyticsTracker.trackChangePinTapped();
  }

  public void onFingerprintChange(boolean enable) {
    // Analytics records only real changes; the setter is called every time, even when the value is
    // unchanged.
    if (enable && !isBiometricEnabled.execute()) {
      analyticsTracker.trackFingerprintSetting("on");
    } else if (!enable && isBiometricEnabled.execute()) {
      analyticsTracker.trackFingerprintSetting("off");
    }
    setBiometricEnabled.execute(enable);
  }

  public void onPinEnabledChange(boolean enable) {
    if (!isPinFeatureOptional.execute()) {
      return;
    }
    // Repeated toggles that match the current PIN state are ignored.
    if (enable == isPinEnabled.execute()) {
      return;
    }
    if (enable) {
      view.enableChangePin();
      // Turning the PIN on also turns biometrics on when a sensor exists, before the setup screen
      // opens.
      if (hasBiometricSensor.execute()) {
        view.showFingerprintSetting();
        setBiometricEnabled.execute(true);
      }
      analyticsTracker.trackPinSetting("on");
      view.disableAnimations();
      navigator.navigateToSetUpPINScreen();
    } else {
      // Turning the PIN off disables the fingerprint and change-PIN options before the disable
      // screen opens.
      view.disabledFingerprint();
      view.disableFingerprintSetting();
      view.disableChangePin();
      analyticsTracker.trackPinSetting("off");
      navigator.navigateToDisablePINScreen();
    }
  }

  /**
   * Screen callbacks the presenter uses to show, hide, enable and disable the PIN and fingerprint
   * options.
   */
  public interface View {
    void enableChangePin();
    void disableChangePin();
    void disableAnimations();
    void showFingerprintSetting();
    void hideFingerprintSetting();
    void enabledFingerprint();
    void disabledFingerprint();
    void disableFingerprintSetting();
    void enabledPin();
    void disabledPin();
    void hidePinEnabledOption();
    void displayPinEnabledOption();
  }
}
