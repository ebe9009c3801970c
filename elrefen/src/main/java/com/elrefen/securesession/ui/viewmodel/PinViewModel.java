/*
 * Drives a four-character PIN screen that sets, changes, disables or verifies a PIN, and exposes
 * its state as observable fields for data binding. setMode must run first: it stores the mode and
 * resets the label, hint, flags and biometric state for that mode. onCodeCompleted locks input,
 * chooses a use case by the mode's ordinal and passes failures to handlePinError. handlePinError
 * updates the hint and error or shows a lockout dialog, then re-enables input. Navigation, dialogs
 * and analytics go through the injected navigator, feedback provider and tracker.
 */
package com.elrefen.securesession.ui.viewmodel;

import telefonica.de.blau.R;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.elrefen.commons.log.Logger;
import com.elrefen.core.util.ResourceProvider;
import com.elrefen.securesession.BiometricNavigator;
import com.elrefen.securesession.Mode;
import com.elrefen.securesession.adapter.GetUserDataForPin;
import com.elrefen.securesession.adapter.HasMoreThanAccountLogged;
import com.elrefen.securesession.domain.exception.WrongUnlockerException;
import com.elrefen.securesession.domain.model.PinUnlocker;
import com.elrefen.securesession.usecase.ChangePin;
import com.elrefen.securesession.usecase.DisablePin;
import com.elrefen.securesession.usecase.IsBiometricAvailable;
import com.elrefen.securesession.usecase.IsPinFeatureOptional;
import com.elrefen.securesession.usecase.SetPin;
import com.elrefen.securesession.usecase.Unlock;
import com.elrefen.statistics.analytics.SecureSessionAnalyticsTracker;
import com.elrefen.ui.common.component.feedback.FeedbackProvider;

import kotlin.Pair;

public class PinViewModel {

    public final BiometricNavigator biometricNavigator;
    public final ChangePin changePinUseCase;
    public final DisablePin disablePinUseCase;

    public final FeedbackProvider feedbackProvider;
    public final GetUserDataForPin getUserDataForPin;
    public final HasMoreThanAccountLogged hasMoreThanAccountLogged;
    public final SetPin setPinUseCase;
    public final SecureSessionAnalyticsTracker analyticsTracker;
    public final IsBiometricAvailable isBiometricAvailable;
    public final IsPinFeatureOptional isPinFeatureOptional;
    public final ResourceProvider resourceProvider;
    public final Unlock unlockUseCase;

    /**
     * Null until setMode is called, and onBack and onCodeCompleted call mode.ordinal(), so calling
     * either of them first throws NullPointerException.
     */
    public Mode mode;
    /**
     * Empty means the current PIN has not yet been verified in the ordinal-1 flow. A successful
     * unlock stores the verified code here, so the next completed code is taken as the new PIN.
     */
    public String oldPin = "";

    public final ObservableField<String> hint = new ObservableField<>();
    public final ObservableField<String> pin = new ObservableField<>("");
    public final ObservableField<String> error = new ObservableField<>();
    public final ObservableField<String> label = new ObservableField<>();
    public final ObservableField<String> accountName = new ObservableField<>("");
    public final ObservableField<String> accountEmail = new ObservableField<>("");
    public final ObservableBoolean showForgotPin = new ObservableBoolean();
    public final ObservableBoolean canSkipPin = new ObservableBoolean();
    public final ObservableBoolean isMultiAccount = new ObservableBoolean(false);
    public final ObservableBoolean isBiometricEnabled = new ObservableBoolean();
    /**
     * Works as a busy flag: it is false while a code is being processed, and onCodeCompleted
     * ignores new codes until something sets it back to true.
     */
    public final ObservableBoolean isInputEnabled = new ObservableBoolean(true);
    public final ObservableBoolean isPinOptional = new ObservableBoolean(false);
    public final ObservableBoolean isBiometricViewVisible = new ObservableBoolean();

    public PinViewModel(ResourceProvider resourceProvider,
                        FeedbackProvider feedbackProvider,
                        BiometricNavigator biometricNavigator,
                        SetPin setPinUseCase,
                        ChangePin changePinUseCase,
                        Unlock unlockUseCase,
                        IsBiometricAvailable isBiometricAvailable,
                        IsPinFeatureOptional isPinFeatureOptional,
                        DisablePin disablePinUseCase,
                        SecureSessionAnalyticsTracker analyticsTracker,
                        HasMoreThanAccountLogged hasMoreThanAccountLogged,
                        GetUserDataForPin getUserDataForPin) {
        this.resourceProvider = resourceProvider;
        this.feedbackProvider = feedbackProvider;
        this.biometricNavigator = biometricNavigator;
        this.setPinUseCase = setPinUseCase;
        this.changePinUseCase = changePinUseCase;
        this.unlockUseCase = unlockUseCase;
        this.isBiometricAvailable = isBiometricAvailable;
        this.isPinFeatureOptional = isPinFeatureOptional;
        this.disablePinUseCase = disablePinUseCase;
        this.analyticsTracker = analyticsTracker;
        this.hasMoreThanAccountLogged = hasMoreThanAccountLogged;
        this.getUserDataForPin = getUserDataForPin;
    }

    /**
     * Positions 1 and 2 close the unlock screen. Position 0 offers the dismiss dialog only when
     * the PIN feature is optional, and otherwise back does nothing. Position 3 closes the
     * fingerprint dialog, and any other position is ignored.
     */
    public void onBack() {
        // Cases are the declaration positions of Mode's constants.
        switch (mode.ordinal()) {
            case 1:
            case 2:
                biometricNavigator.closeUnlockScreen();
                break;
            case 0:
                if (isPinFeatureOptional.execute()) {
                    onDismissPin();
                }
                break;
            case 3:
                biometricNavigator.closeFingerprintDialog();
                break;
        }
    }

    /**
     * A code is accepted only while input is enabled and only when it has at least four
     * characters. Longer codes keep their first four, so "123456" becomes "1234", and shorter ones
     * return with input still enabled. code must not be null, since its length is read.
     */
    public void onCodeCompleted(String code) {
        Logger.d("PinViewModel", "onCodeCompleted");

        if (!isInputEnabled.get()) {
            Logger.d("PinViewModel", "onCodeCompleted ignored, code is already being processed");
            return;
        }

        if (code.length() > 4) {
            code = code.substring(0, 4);
        } else if (code.length() < 4) {
            isInputEnabled.set(true);
            return;
        }

        // The code is published and input disabled before any asynchronous use case starts, so a
        // second completion that arrives meanwhile is dropped by the guard above.
        pin.set(code);
        isInputEnabled.set(false);

        // Cases are the declaration positions of Mode's constants.
        switch (mode.ordinal()) {
            case 2:
                // On success the screen closes; only the failure path goes through handlePinError,
                // which re-enables input. The set-PIN and ordinal-3 unlock calls below work the
                // same way.
                disablePinUseCase.execute(code)
                        .done(disable -> biometricNavigator.closeDisablePinScreen())
                        .fail(throwable -> handlePinError(this, throwable));
                break;
            case 0:
                analyticsTracker.trackPinSetupPinEntered();
                // When biometrics are available the code is not set here; it is handed to the
                // fingerprint dialog with SETUP_PIN for that flow to finish.
                if (isBiometricAvailable.execute()) {
                    biometricNavigator.displayFingerprintDialog(Mode.SETUP_PIN, code);
                } else {
                    Logger.d("PinViewModel", "setPin");
                    setPinUseCase.execute(code, false)
                            .done(pin -> biometricNavigator.closeSetPinScreen())
                            .fail(throwable -> handlePinError(this, throwable));
                }
                break;
            case 1:
                // Two-step flow: the first code is checked with Unlock and, if it is correct, kept
                // in oldPin. Input is re-enabled whether that check passed or failed. The next
                // code, with oldPin set, goes to ChangePin as the new PIN.
                if (oldPin.isEmpty()) {
                    // The code is copied into a new local because code is reassigned above, so it
                    // is not effectively final and cannot be captured by the lambda.
                    String currentPin = code;
                    unlockUseCase.execute(new PinUnlocker(code))
                            .done(unlocked -> oldPin = currentPin)
                            .fail(throwable -> handlePinError(this, throwable))
                            .always((state_, message, errorResponse) -> isInputEnabled.set(true));
                } else {
                    // The unlock screen closes right after ChangePin is called, without waiting
                    // for its result here.
                    changePinUseCase.execute(oldPin, code);
                    biometricNavigator.closeUnlockScreen();
                }
                break;
            case 3:
                analyticsTracker.trackPinRequestPinEntered();
                PinUnlocker unlocker = new PinUnlocker(code);
                Logger.d("PinViewModel", "Execute pin unlocker");
                unlockUseCase.execute(unlocker)
                        .done(unlocked -> biometricNavigator.closeUnlockScreen())
                        .fail(throwable -> handlePinError(this, throwable));
                break;
        }
    }

    /**
     * Clears the error and restores the default hint, undoing what handlePinError shows after a
     * wrong code.
     */
    public void onDelete() {
        hint.set(resourceProvider.getString(R.string.pin_input_content_description));
        error.set(null);
    }

    /**
     * Asks for confirmation: the negative button only dismisses the dialog, while accept closes
     * both the unlock screen and the set-PIN screen.
     */
    public void onDismissPin() {
        analyticsTracker.trackPinSetUpPinDismissTapped();
        feedbackProvider.alertDialog(R.string.secure_session_nfe_dialog_description)
                .setTitle(R.string.secure_session_nfe_dialog_title)
                .setNegativeButton(R.string.secure_session_nfe_dialog_back, (dialog, which) -> {
                })
                .setPositiveButton(R.string.secure_session_nfe_dialog_accept, (dialog, which) -> {
                    biometricNavigator.closeUnlockScreen();
                    biometricNavigator.closeSetPinScreen();
                })
                .show();
    }

    public void onFingerprint() {
        analyticsTracker.trackPinRequestFingerprintSelected();
        biometricNavigator.displayFingerprintDialog(Mode.UNLOCK, "");
    }

    /**
     * The localized title text is also sent to analytics. Continuing logs the user out, and
     * cancelling only dismisses the dialog.
     */
    public void onForgotPassword() {
        String forgotPinText = resourceProvider.getString(R.string.secure_session_forgot_pin_updated);
        analyticsTracker.trackPinRequestForgotPinTapped(forgotPinText);
        feedbackProvider.alertDialog(R.string.secure_session_forgot_pin_alert_description)
                .setTitle(R.string.secure_session_forgot_pin_updated)
                .setNegativeButton(R.string.secure_session_dialog_cancel, (dialog, which) -> {
                })
                .setPositiveButton(R.string.secure_session_dialog_continue, (dialog, which) -> biometricNavigator.logout())
                .show();
    }

    /**
     * For every mode, input is re-enabled and isPinOptional and the hint are reset before the
     * mode-specific branch sets the rest. pin and error are cleared only in SETUP_PIN.
     */
    public void setMode(Mode mode) {
        this.mode = mode;
        isInputEnabled.set(true);

        isPinOptional.set(false);
        hint.set(resourceProvider.getString(R.string.pin_input_content_description));

        if (mode == Mode.SETUP_PIN) {
            error.set(null);
            pin.set("");
            showForgotPin.set(false);
            canSkipPin.set(isPinFeatureOptional.execute());
            label.set(resourceProvider.getString(R.string.secure_session_new_pin));
            isMultiAccount.set(false);
        } else if (mode == Mode.UNLOCK || mode == Mode.DISABLE_PIN) {
            canSkipPin.set(false);
            showForgotPin.set(true);
            isPinOptional.set(isPinFeatureOptional.execute());

            // With more than one account logged in, the label switches to the multi-account text
            // and shows the name and email taken from the pair's first and second values.
            if (hasMoreThanAccountLogged.invoke()) {
                Pair<String, String> userData = getUserDataForPin.invoke();
                label.set(resourceProvider.getString(R.string.secure_session_enter_pin_multiaccount));
                accountName.set(userData.getFirst());
                accountEmail.set(userData.getSecond());
                isMultiAccount.set(true);
            } else {
                isMultiAccount.set(false);
                label.set(resourceProvider.getString(R.string.secure_session_enter_pin));
            }

            // When biometrics are available, the fingerprint dialog opens at once in UNLOCK mode,
            // also when the screen is in DISABLE_PIN.
            isBiometricEnabled.set(isBiometricAvailable.execute());
            if (isBiometricAvailable.execute())
                biometricNavigator.displayFingerprintDialog(Mode.UNLOCK, "");
        } else {
            // Any other mode gets the current-PIN label, with skip, forgot-PIN, biometrics and
            // multi-account all turned off.
            canSkipPin.set(false);
            showForgotPin.set(false);
            isBiometricEnabled.set(false);
            isMultiAccount.set(false);
            label.set(resourceProvider.getString(R.string.secure_session_enter_current_pin));
        }
    }

    /**
     * Reads availability again after a cancel or an error, so that isBiometricEnabled matches it.
     */
    public void onBiometricCancelOrError() {
        boolean isBiometricAvailableTemp = isBiometricAvailable.execute();
        isBiometricEnabled.set(isBiometricAvailableTemp);
    }

    public void onBiometricViewHide() {
        isBiometricViewVisible.set(false);
    }


    public void onBiometricViewShow() {
        isBiometricViewVisible.set(true);
    }

    /**
     * Every failure, whatever its type, records a wrong-PIN analytics event. For a
     * WrongUnlockerException with, say, 2 retries left, hint and error both get the plural string
     * for quantity 2 formatted with 2. With 0 or fewer retries, a non-cancelable dialog appears
     * whose button and dismissal both close the unlock screen, and pin is cleared. Other errors
     * reset the hint and set error to an empty string. Input is re-enabled in every case.
     */
    public static void handlePinError(PinViewModel pinViewModel, Throwable throwable) {
        pinViewModel.analyticsTracker.trackPinRequestWrongPinError();
        if (throwable instanceof WrongUnlockerException) {
            int retriesLeft = ((WrongUnlockerException) throwable).getRetriesLeft();
            if (retriesLeft <= 0) {
                pinViewModel.feedbackProvider.alertDialog(R.string.secure_session_wrong_pin_dialog_description)
                        .setTitle(R.string.secure_session_wrong_pin_dialog_title)
                        .setPositiveButton(R.string.secure_session_dialog_continue, (dialog, which) -> pinViewModel.biometricNavigator.closeUnlockScreen())
                        .setOnDismissListener(dialog -> {
                            pinViewModel.biometricNavigator.closeUnlockScreen();
                        })
                        .setCancelable(false)
                        .show();
                pinViewModel.pin.set("");
            } else {
                pinViewModel.hint.set(pinViewModel.resourceProvider.getQuantityString(R.plurals.secure_session_wrong_pin_try, retriesLeft, retriesLeft));
                pinViewModel.error.set(pinViewModel.resourceProvider.getQuantityString(R.plurals.secure_session_wrong_pin_try, retriesLeft, retriesLeft));
            }
        } else {
            pinViewModel.hint.set(pinViewModel.resourceProvider.getString(R.string.pin_input_content_description));
            pinViewModel.error.set("");
        }
        pinViewModel.isInputEnabled.set(true);
    }
}
