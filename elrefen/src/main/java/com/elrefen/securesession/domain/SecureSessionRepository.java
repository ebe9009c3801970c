/*
 * Keeps the lock state of the secure session and the PIN and biometric settings behind it,
 * returning each result as a promise from the deferred library. Two in-memory fields track the
 * current session: unlock sets isSessionUnlocked and clears sessionStoppedAt, closeSession records
 * when an unlocked session stopped, and openSession compares that time against a timeout read from
 * a tweak to either resume or demand a new unlock. The PIN, retry count, biometric flag and
 * enabled flags live in SecureSessionStorage, while the lock config decides whether the PIN is
 * mandatory. setPin, changePin and changePinState chain validation, encryption and storage writes
 * in a fixed order.
 */
package com.elrefen.securesession.domain;

import com.elrefen.commons.concurrent.JobConfig;
import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.commons.concurrent.JobDispatcherExtKt;
import com.elrefen.deferred.Deferred;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.DoneCallback;
import com.elrefen.deferred.DoneFilter;
import com.elrefen.deferred.DonePipe;
import com.elrefen.deferred.FailPipe;
import com.elrefen.deferred.Promise;
import com.elrefen.messenger.util.TimeProvider;
import com.elrefen.securesession.adapter.GetTweakTimeUnlocked;
import com.elrefen.securesession.adapter.GetTweakUnlockRetryCount;
import com.elrefen.securesession.domain.exception.UnlockRequiredException;
import com.elrefen.securesession.domain.exception.WrongUnlockerException;
import com.elrefen.securesession.domain.model.PinUnlocker;
import com.elrefen.securesession.domain.model.PinUtilities;
import com.elrefen.securesession.domain.model.Unlocker;
import com.elrefen.securesession.network.SecureSessionLockApiClient;
import com.elrefen.securesession.storage.SecureSessionStorage;
import com.elrefen.securesession.system.BiometricService;
import com.elrefen.securesession.usecase.GetSecureSessionLockConfig;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class SecureSessionRepository {
    public final BiometricService biometricService;
    public final JobDispatcher jobDispatcher;
    public final SecureSessionStorage sharePreferencesStorage;
    public final DeferredFactory deferredFactory;
    public final TimeProvider timeProvider;
    public final UnlockerValidatorFactory unlockerValidatorFactory;
    public final PinUtilities pinUtilities;
    public final GetSecureSessionLockConfig secureSessionLockConfig;
    public final GetTweakTimeUnlocked tweakTimeUnlocked;
    public final GetTweakUnlockRetryCount tweakRetryCount;
    public final SecureSessionLockApiClient secureSessionLockApiClient;
    /**
     * True between a successful unlock or openSession and the next closeSession. It is held only
     * in memory, so a new instance starts locked.
     */
    public boolean isSessionUnlocked = false;
    /**
     * Millis from TimeProvider at which an unlocked session was closed. It is null while unlocked,
     * before any close, and after openSession has decided either way.
     */
    public Long sessionStoppedAt = null;

    public SecureSessionRepository(
            BiometricService biometricService,
            JobDispatcher jobDispatcher,
            SecureSessionStorage sharePreferencesStorage,
            DeferredFactory deferredFactory,
            TimeProvider timeProvider,
            GetTweakUnlockRetryCount tweakRetryCount,
            GetTweakTimeUnlocked tweakTimeUnlocked,
            UnlockerValidatorFactory unlockerValidatorFactory,
            PinUtilities pinUtilities,
            GetSecureSessionLockConfig secureSessionLockConfig,
            SecureSessionLockApiClient secureSessionLockApiClient) {

        this.biometricService = biometricService;
        this.jobDispatcher = jobDispatcher;
        this.sharePreferencesStorage = sharePreferencesStorage;
        this.deferredFactory = deferredFactory;
        this.timeProvider = timeProvider;
        this.tweakRetryCount = tweakRetryCount;
        this.tweakTimeUnlocked = tweakTimeUnlocked;
        this.unlockerValidatorFactory = unlockerValidatorFactory;
        this.pinUtilities = pinUtilities;
        this.secureSessionLockConfig = secureSessionLockConfig;
        this.secureSessionLockApiClient = secureSessionLockApiClient;
    }

    public Promise<Boolean, Throwable, Void> isEnterPinNeeded() {
        // With a mandatory feature the result is true regardless of storage. With an optional
        // feature it is true only when the PIN is enabled and one is stored.
        boolean result = !isPinFeatureOptional() || (isPinFeatureOptional() && isPinEnabled() && sharePreferencesStorage.getPin() != null);
        return deferredFactory.<Boolean, Throwable, Void>build().resolve(result);
    }

    public Promise<Boolean, Throwable, Void> isSetPinNeeded() {
        final Deferred<Unit, Throwable, Void> deferred = deferredFactory.build();

        // A preset PIN in storage is applied silently when a PIN still has to be set. The always
        // callback resolves the gate whether setPin succeeded or failed, so a failure there does
        // not reject this promise.
        if (isUnlockPinRequired() && (sharePreferencesStorage.getPresetPin() != null)) {
            setPin(sharePreferencesStorage.getPresetPin(), sharePreferencesStorage.getPresetUseBiometricFlag())
                    .always((state, resolved, rejectedReason) -> deferred.resolve(null));
        } else {
            deferred.resolve(null);
        }

        // isUnlockPinRequired is evaluated after the preset has had its chance to be stored, so a
        // stored preset turns the answer to false.
        return deferred.then(new DoneFilter<Unit, Boolean>() {
            @Override
            public Boolean filterDone(Unit result) {
                return isUnlockPinRequired();
            }
        });
    }

    public boolean isPinEnabled() {
        // A mandatory config overrides the stored flag, so the PIN counts as enabled even when
        // storage says otherwise.
        return secureSessionLockConfig.execute().isFeatureMandatory() || sharePreferencesStorage.isPinEnabled();
    }

    public boolean isPinFeatureOptional() {
        return !secureSessionLockConfig.execute().isFeatureMandatory();
    }

    /**
     * Validates the unlocker and unlocks the session.
     * Fails when no retries are left or the validation fails.
     */
    public Promise<Unit, Throwable, Unit> unlock(final Unlocker unlocker) {
        // The stored retry count gates every attempt; at zero or below the unlocker is not
        // validated at all.
        final int retriesLeft = sharePreferencesStorage.getRetryCount();

        if (retriesLeft <= 0) {
            return deferredFactory.<Unit, Throwable, Unit>build().reject(new WrongUnlockerException(retriesLeft));
        }

        return unlockerValidatorFactory
                .validate(unlocker)
                .then(null, (FailPipe<Throwable, Unit, Throwable, Unit>) rejection -> {
                    // Any validation failure is replaced by a WrongUnlockerException carrying the
                    // count read again after validation, not the earlier value; the original cause
                    // is not passed on.
                    int retriesLeftSync = sharePreferencesStorage.getRetryCount();
                    return deferredFactory.<Unit, Throwable, Unit>build().reject(new WrongUnlockerException(retriesLeftSync));
                })
                .then((DoneFilter<Unit, Unit>) result -> {
                    // Runs only on success: it clears the stop time, marks the session unlocked
                    // and refills the retry count from the tweak.
                    sessionStoppedAt = null;
                    isSessionUnlocked = true;
                    resetRetryCount();
                    return result;
                });
    }

    /**
     * Unlocks the session without an unlocker while retries are left.
     */
    public Promise<Unit, Throwable, Unit> unlock() {
        // Uses the same retry gate as the validated path but performs no unlocker check, and it
        // also resets retries on success.
        final int retriesLeft = sharePreferencesStorage.getRetryCount();

        if (retriesLeft <= 0) {
            return deferredFactory.<Unit, Throwable, Unit>build().reject(new WrongUnlockerException(retriesLeft));
        }

        isSessionUnlocked = true;
        sessionStoppedAt = null;
        resetRetryCount();
        return deferredFactory.<Unit, Throwable, Unit>build().resolve(Unit.INSTANCE);
    }

    public Promise<Unit, Throwable, Unit> setPin(final String pin, final boolean useBiometrics) {
        Promise<Unit, Throwable, Unit> promise;

        // Enable PIN if it's not enabled yet
        if (isPinFeatureOptional() && !isPinEnabled()) {
            promise = enablePin();
        } else {
            promise = deferredFactory.<Unit, Throwable, Unit>build().resolve(null);
        }

        // Steps run in order: enable if needed, encrypt the PIN, write the biometric flag through
        // the disk job dispatcher, then store the encrypted PIN. A rejection at any step skips the
        // rest, so nothing is stored.
        return promise.then(new DoneFilter<Unit, String>() {
            public String filterDone(Unit result) {
                return pinUtilities.encryptByPin(pin);
            }
        }).then(new DonePipe<String, String, Throwable, Unit>() {
            @Override
            public Promise<String, Throwable, Unit> pipeDone(String encryptedPin) {
                return setBiometricEnabled(useBiometrics).then(new DoneFilter<Unit, String>() {
                    @Override
                    public String filterDone(Unit result) {
                            // The biometric step's Unit result is swapped back for the encrypted
                            // PIN so that the last step receives it.
                            return encryptedPin;
                    }
                });
            }
        }).then((DoneFilter<String, Unit>) result -> {
            sharePreferencesStorage.setPin(result);
            // changePinState also writes a zero expiration timestamp whenever the enabled flag
            // changes.
            sharePreferencesStorage.setPinExpirationTimestamp(Long.valueOf(0));
            return null;
        });
    }

    public Promise<Unit, Throwable, Unit> changePin(String currentPin, final String newPin) {
        Unlocker unlocker = new PinUnlocker(currentPin);

        // The current PIN must pass validation first, and the biometric setting is kept as
        // currently stored. Unlike unlock, this path neither checks nor resets the retry count.
        return unlockerValidatorFactory
                .validate(unlocker)
                .then(new DonePipe<Unit, Unit, Throwable, Unit>() {
                    @Override
                    public Promise<Unit, Throwable, Unit> pipeDone(Unit result) {
                        return setPin(newPin, sharePreferencesStorage.isBiometricEnabled());
                    }
                });
    }

    public boolean isBiometricEnabled() {
        return sharePreferencesStorage.isBiometricEnabled();
    }

    public boolean isBiometricAvailable() {
        // Requires both device support and the stored opt-in.
        return biometricService.isAvailable() && isBiometricEnabled();
    }

    public Promise<Unit, Throwable, Unit> setBiometricEnabled(boolean enable) {
        // The storage write runs as a job under the disk config, and its result is mapped to Unit.
        JobConfig jobConfig = JobConfig.diskConfig;
        return JobDispatcherExtKt.executeAndFilterToUnit(jobDispatcher, jobConfig, () -> {
            sharePreferencesStorage.setBiometricEnabled(enable);
            return Unit.INSTANCE;
        });
    }

    public Promise<Unit, Throwable, Unit> enablePin() {
        return changePinState(null, true);
    }

    public Promise<Unit, Throwable, Unit> disablePin(final String pin) {
        return changePinState(pin, false);
    }

    public final Promise<Unit, Throwable, Unit> changePinState(final String pin, boolean enabled) {
        Promise<Unit, Throwable, Unit> requirePinPromise;

        // Disabling sends the PIN through unlock when a PIN was passed in or one is stored, which
        // applies the retry gate and, on success, unlocks the session and resets retries.
        // Enabling, or disabling with neither PIN present, skips validation.
        if (!enabled && (pin != null || sharePreferencesStorage.getPin() != null)) {
            requirePinPromise = unlock(new PinUnlocker(pin)).then(new DoneFilter<Unit, Unit>() {
                @Override
                public Unit filterDone(Unit result) {
                    return null;
                }
            });
        } else {
            requirePinPromise = deferredFactory.<Unit, Throwable, Unit>build().resolve(null);
        }

        // Both flags are written only if the gate resolves; on rejection storage is left
        // unchanged.
        return requirePinPromise.done(new DoneCallback<Unit>() {
            @Override
            public void onDone(Unit result) {
                sharePreferencesStorage.setPinEnabled(enabled);
                sharePreferencesStorage.setPinExpirationTimestamp(Long.valueOf(0));
            }
        });
    }

    public Promise<Unit, Throwable, Unit> closeSession() {
        // The stop time is recorded only on the first close of an unlocked session, so repeated
        // closes keep the earliest time.
        if (isSessionUnlocked && sessionStoppedAt == null) {
            sessionStoppedAt = timeProvider.getSystemCurrentTimeMillis();
        }

        isSessionUnlocked = false;

        return deferredFactory.<Unit, Throwable, Unit>build().resolve(Unit.INSTANCE);
    }

    public Promise<Void, UnlockRequiredException, Void> openSession() {
        String tweakValue = tweakTimeUnlocked.execute();
        // The tweak holds a number of seconds as a string. parseInt throws NumberFormatException
        // on a non-numeric value here, whereas resetRetryCount falls back to a default.
        int unlockTimeout = Integer.parseInt(tweakValue);
        long unlockTimeoutMillis = TimeUnit.SECONDS.toMillis(unlockTimeout);
        // Unlocked and not closed since, so the session can be resumed as is.
        boolean isStillOpen = isSessionUnlocked && sessionStoppedAt == null;
        long lastClosedAt;

        if (sessionStoppedAt != null) {
            lastClosedAt = sessionStoppedAt;
        } else {
            // With no stop time, zero is used, so the elapsed time equals the current clock value
            // itself.
            lastClosedAt = 0L;
        }

        // Locked but closed recently: true when the time elapsed since the stop is under the
        // timeout. For example, a tweak of "300" gives 300000 ms; with a stop at 1000000 and now
        // at 1200000 the elapsed 200000 resumes the session, while at 1400000 it does not.
        boolean isStillUnlocked = (!isSessionUnlocked)
                && (timeProvider.getSystemCurrentTimeMillis() - lastClosedAt < unlockTimeoutMillis);
        Deferred<Void, UnlockRequiredException, Void> deferred = deferredFactory.build();

        // Both outcomes clear sessionStoppedAt, so a second openSession after a rejection finds no
        // stop time and compares against zero.
        if (isStillOpen || isStillUnlocked) {
            isSessionUnlocked = true;
            sessionStoppedAt = null;
            return deferred.resolve(null);
        } else {
            isSessionUnlocked = false;
            sessionStoppedAt = null;
            return deferred.reject(new UnlockRequiredException());
        }
    }

    public final boolean isUnlockPinRequired() {
        boolean isPinStored = sharePreferencesStorage.getPin() != null;
        // A stored PIN means none needs to be set. Otherwise one is needed when the feature is
        // mandatory; if not mandatory, the enabled flag decides once the PIN state is initialized,
        // and before that the config's shouldShowSetPin decides.
        return !isPinStored && (secureSessionLockConfig.execute().isFeatureMandatory()
                || (sharePreferencesStorage.isPinInitialized()
                ? isPinEnabled()
                : secureSessionLockConfig.execute().shouldShowSetPin()));
    }

    public void markPinNfeAsSeen() {
        secureSessionLockApiClient.markPinNfeAsSeen();
    }

    public final void resetRetryCount() {
        String value = tweakRetryCount.execute();
        // The fallback of 3 applies when the tweak is not a number. parseInt also throws
        // NumberFormatException on null, which is caught the same way.
        int defaultTimes = 3;
        try {
            defaultTimes = Integer.parseInt(value);
        } catch(NumberFormatException e) { }

        // Writes the full count back, so each successful unlock restores all retries.
        sharePreferencesStorage.setRetryCount(defaultTimes);
    }
}
