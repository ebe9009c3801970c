/*
 * Registers the device for push notifications through the push framework and keeps the backend
 * subscription in step. Authenticated and non-authenticated activation each hand work to
 * jobDispatcher, fetch a token with back-off retries in activatePushWithCallback, and then run a
 * callback that sends the subscription through pushApiClient. pushRepository holds the time and
 * flag set of the last successful subscription. needsSubscriptionRefresh reads them, and resetting
 * them to zero forces the next refresh. registrationSemaphore has one permit, held from the token
 * request until its promise settles, or by deactivateAsync until unsubscription finishes, so
 * registration and deactivation run one at a time.
 */
package com.elrefen.messenger.notifications.fcm.domain

import com.lordalin.platform.commons.base.Either
import com.elrefen.commons.PromiseBackOffDispatcher
import com.elrefen.commons.concurrent.JobConfig
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.commons.log.Logger
import com.elrefen.core.firebase.IsFirebaseEnabled
import com.elrefen.core.firebase.toBoolean
import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.always
import com.elrefen.deferred.done
import com.elrefen.deferred.fail
import com.elrefen.deferred.filter
import com.elrefen.messenger.config.usecase.SetPushRegistration
import com.elrefen.messenger.notifications.NotificationTypes
import com.elrefen.messenger.notifications.data.PushRepository
import com.elrefen.messenger.notifications.fcm.PushExternalFramework
import com.elrefen.messenger.notifications.fcm.config.usecase.GetFCMConfig
import com.elrefen.messenger.notifications.fcm.network.NonAuthenticatedPushSubscribeTaskScheduler
import com.elrefen.messenger.notifications.fcm.network.PushApiClient
import com.elrefen.messenger.util.StringUtils
import com.elrefen.messenger.util.TimeProvider
import java.util.concurrent.Semaphore
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import shared.PushTokenError

open class PushBL @Inject constructor(
    private val pushApiClient: PushApiClient,
    private val getFcmConfig: GetFCMConfig,
    private val timeProvider: TimeProvider,
    private val setPushRegistration: SetPushRegistration,
    private val pushRepository: PushRepository,
    private val jobDispatcher: JobDispatcher,
    private val pushExternalFramework: PushExternalFramework,
    private val promiseBackOffDispatcher: PromiseBackOffDispatcher,
    private val subscribeToExternalPushSenders: SubscribeToExternalPushSenders,
    private val isFirebaseEnabled: IsFirebaseEnabled,
    private val ioDispatcher: CoroutineDispatcher,
    private val nonAuthenticatedPushSubscribeTaskScheduler: NonAuthenticatedPushSubscribeTaskScheduler
) {

    companion object {
        // Values that are never accepted as a push token
        private val invalidTokens =
            listOf(
                "MESSENGER",
                "AP"
            )
    }

    /**
     * Shared by activatePushWithCallback and deactivateAsync. It is acquired on the calling thread
     * but released from promise or unsubscribe callbacks, so a thread other than the acquirer may
     * release it.
     */
    private val registrationSemaphore = Semaphore(1)
    /**
     * Keeps activateAuthenticatedPush from scheduling a second job while one is pending; that job
     * clears it in its finally block.
     */
    private val authenticatedPushInProgress = AtomicBoolean(false)
    /**
     * Plays the same role for activateNonAuthenticatedPush.
     */
    private val nonAuthenticatedPushInProgress = AtomicBoolean(false)

    fun initialize() {
        // The scope is created per call and not kept, so nothing here cancels the collection. Each
        // false emission deletes the token, and true emissions do nothing.
        CoroutineScope(ioDispatcher).launch {
            isFirebaseEnabled.invoke().toBoolean().collect { enabled ->
                if (!enabled) {
                    pushExternalFramework.deleteTokenSync()
                }
            }
        }
    }

    open fun activateAuthenticatedPush(notificationsToSubscribeTo: List<String>) {
        // With no push framework on the device, nothing is scheduled and the in-progress flag is
        // left untouched.
        if (!pushExternalFramework.isPushFrameworkAvailableInTheDevice()) {
            return
        }
        // Only the caller that wins compareAndSet schedules a job. A call made while a job is
        // pending is dropped, not queued, even if its notification list differs.
        if (authenticatedPushInProgress.compareAndSet(false, true)) {
            jobDispatcher.execute(JobConfig.networkConfig, Runnable {
                try {
                    // Registration is skipped while the last subscription is still fresh and
                    // covers the same notification types.
                    if (needsSubscriptionRefresh(notificationsToSubscribeTo)) {
                        activatePushWithCallback(notificationsToSubscribeTo) { registrationId, notifications ->
                            updateAuthenticatedPushSubscriptions(registrationId, notifications)
                            subscribeToExternalPushSenders.invoke(registrationId)
                        }
                    }
                } finally {
                    // The flag is cleared in finally so a throwing job does not block later
                    // activations. It clears once activatePushWithCallback returns, and the
                    // semaphore orders any registration after that.
                    authenticatedPushInProgress.set(false)
                }
            })
        }
    }

    open fun activateNonAuthenticatedPush() {
        if (!pushExternalFramework.isPushFrameworkAvailableInTheDevice()) {
            return
        }
        if (nonAuthenticatedPushInProgress.compareAndSet(false, true)) {
            jobDispatcher.execute(JobConfig.networkConfig, Runnable {
                try {
                    val notifications = NotificationTypes.NON_AUTHENTICATED_DEFAULT
                    // Clearing the stored subscription time and flags before the anonymous
                    // subscription means a later authenticated activation finds a zero timestamp
                    // and resubscribes.
                    activatePushWithCallback(notifications) { registrationId, _ ->
                        resetLastRegisterTimestamp()
                        savePushDeregisteredInSessionValues()
                        updateNotAuthenticatedPushSubscriptions(registrationId, notifications)
                    }
                } finally {
                    nonAuthenticatedPushInProgress.set(false)
                }
            })
        }
    }

    /**
     * The scheduled non-authenticated subscription: a refusal schedules the next try, with a
     * longer back-off for each retry.
     */
    open fun updateNotAuthenticatedPushSubscriptions(retries: Int) {
        val notifications = NotificationTypes.NON_AUTHENTICATED_DEFAULT
        // This runs on the calling thread, with no in-progress flag.
        activatePushWithCallback(notifications) { registrationId, _ ->
            resetLastRegisterTimestamp()
            savePushDeregisteredInSessionValues()
            // The fail handler schedules the next attempt with retries + 1, so a call made with 2
            // schedules attempt 3.
            pushApiClient.updateNotAuthenticatedPushSubscriptions(registrationId, notifications)
                .always(PromiseScheduler.Executor.Immediate, NotAuthenticatedPushSubscriptionsCallback)
                .fail(PromiseScheduler.Executor.Immediate) { nonAuthenticatedPushSubscribeTaskScheduler.schedule(retries + 1) }
        }
    }

    fun activatePushWithCallback(
        notifications: List<String>,
        callback: (String, List<String>) -> Unit
    ) {
        // Shared path for a rejected token or a failed promise: it logs and deletes the framework
        // token.
        fun onGetTokenFailed() {
            Logger.i("Push", "Failed registering")
            pushExternalFramework.deleteTokenSync()
        }

        if (pushExternalFramework.isPushFrameworkAvailableInTheDevice()) {
            // Blocks the caller until any earlier registration or deactivation releases the
            // permit. It is released only in the done and fail handlers below.
            registrationSemaphore.acquire()
            // Retries fetching the token until a valid one is obtained
            val registrationId = promiseBackOffDispatcher.execute({ _: Int ->
                                                                      Logger.i(
                                                                          "Push",
                                                                          "Registering to GCM"
                                                                      )
                                                                      // Each attempt asks the framework for a new token
                                                                      // promise; the attempt index is ignored.
                                                                      pushExternalFramework.getToken()
                                                                  }, { registerIdOrError ->
                val registerIdHasBeenRetrieved =
                    registerIdOrError.isRight() && tokenIsValid(registerIdOrError.get())
                // The predicate answers true, meaning retry, for an error or for a token that
                // tokenIsValid rejects, and deletes the framework token first. A valid token
                // answers false.
                if (!registerIdHasBeenRetrieved) {
                    if (registerIdOrError is Either.Left) {
                        Logger.e(
                            "Push",
                            "Failed to complete token refresh",
                            registerIdOrError.value
                        )
                    }
                    pushExternalFramework.deleteTokenSync()
                }
                !registerIdHasBeenRetrieved
            })
            // The resolved value is validated again before use. registerId!! relies on
            // tokenIsValid having rejected null and empty values. The callback runs on the Network
            // executor.
            registrationId.done(PromiseScheduler.Executor.Network) { registerId ->
                if (tokenIsValid(registerId)) {
                    Logger.i("Push", "Device registered, registration ID=$registerId")
                    callback(registerId!!, notifications)
                } else {
                    onGetTokenFailed()
                }
                registrationSemaphore.release()
            }.fail(PromiseScheduler.Executor.Network) { throwable: Exception ->
                onGetTokenFailed()
                registrationSemaphore.release()
            }
        }
    }

    fun needsSubscriptionRefresh(list: List<String>): Boolean {
        val refreshIntervalInMs = pushRepository.getConfig().subscriptionRefreshIntervalInMillis
        // The subscription is expired when last time plus interval is before now. For example,
        // last 1000, interval 500 and now 1600 give 1500 < 1600, so it is expired. A timestamp
        // reset to 0 expires once now exceeds the interval.
        val isRegistrationOrSubscriptionExpired =
            pushRepository.getLastSuccessfulSubscriptionTimestamp() + refreshIntervalInMs < timeProvider.systemCurrentTimeMillis
        Logger.d("Push", "Subscription has expired $isRegistrationOrSubscriptionExpired")
        if (isRegistrationOrSubscriptionExpired) {
            return true
        }
        val previousSubscription: Set<String> = pushRepository.getLastSuccessfulSubscriptionFlags()
        // Sizes must match and every requested type must be stored; order does not matter. So [A,
        // B] against {B, A} needs no refresh, while [A] against {A, B} does.
        val isSubscriptionFlagsDifferent = if (list.size != previousSubscription.size) {
            true
        } else {
            list.firstOrNull { !previousSubscription.contains(it) } != null
        }
        return isSubscriptionFlagsDifferent
    }

    open fun deactivateAsync() {
        val registrationIdLock = registrationSemaphore
        if (pushExternalFramework.isPushFrameworkAvailableInTheDevice()) {
            // This tells the catch block whether a permit is held, since an interrupt during
            // acquire() takes no permit.
            var acquired = false
            try {
                registrationIdLock.acquire()
                acquired = true
                // Zeroing the stored time and flags makes the next needsSubscriptionRefresh call
                // return true.
                pushRepository.putLastSuccessfulSubscriptionTimestamp(0L)
                pushRepository.putLastSuccessfulSubscriptionFlags(setOf())
                // The registration is marked deregistered only when the FCM config reports one.
                if (getFcmConfig.executeSync().isRegistered()) {
                    setPushRegistration.deregistered()
                }
                // The lock is released once the unsubscription has finished
                pushApiClient.unsubscribeFromAuthenticatedPushAsync {
                    registrationIdLock.release()
                }
            } catch (e: InterruptedException) {
                if (acquired) {
                    registrationIdLock.release()
                }
            }
        }
    }

    open fun forceReactivateAuthenticatedPush(notificationsToSubscribeTo: List<String>) {
        // Unlike activateAuthenticatedPush, this runs on the calling thread and skips both
        // needsSubscriptionRefresh and the in-progress flag. Clearing the stored values first
        // keeps the state reset even if registration fails.
        pushRepository.putLastSuccessfulSubscriptionTimestamp(0L)
        pushRepository.putLastSuccessfulSubscriptionFlags(setOf())
        activatePushWithCallback(notificationsToSubscribeTo) { registrationId, notifications ->
            updateAuthenticatedPushSubscriptions(registrationId, notifications)
            subscribeToExternalPushSenders.invoke(registrationId)
        }
    }

    /**
     * On the Computation executor, a success passes the token through, any Exception becomes
     * PushTokenError, and progress becomes Unit. tokenIsValid is not applied here.
     */
    open fun getPushTokenAsync(): Promise<String, PushTokenError, Unit> =
        pushExternalFramework.getToken().filter(
            PromiseScheduler.Executor.Computation,
            { token: String -> token },
            { _: Exception -> PushTokenError },
            { }
        )

    /**
     * Rejects null, empty and any exact entry of invalidTokens.
     */
    private fun tokenIsValid(token: String?): Boolean =
        StringUtils.isStringNotNullOrEmpty(token) && !invalidTokens.contains(token)

    private fun resetLastRegisterTimestamp() {
        pushRepository.putLastSuccessfulSubscriptionTimestamp(0L)
        pushRepository.putLastSuccessfulSubscriptionFlags(emptySet())
    }

    private fun savePushDeregisteredInSessionValues() {
        setPushRegistration.deregistered()
    }

    private fun updateAuthenticatedPushSubscriptions(registrationId: String, notifications: List<String>) {
        // The call returns its Boolean directly, so it runs inside the done handler on the Network
        // executor.
        val updateSuccess = pushApiClient.updateAuthenticatedPushSubscriptions(
            registrationId,
            notifications
        )
        // Success stores the time and flag set, keeping needsSubscriptionRefresh false until the
        // interval passes. Failure marks the registration deregistered and leaves the stored time
        // unchanged.
        if (updateSuccess) {
            updateLastSuccessfulSubscriptionInfo(notifications)
            setPushRegistration.registered(registrationId)
        } else {
            setPushRegistration.deregistered()
        }
    }

    private fun updateLastSuccessfulSubscriptionInfo(notifications: List<String>) {
        pushRepository.putLastSuccessfulSubscriptionTimestamp(timeProvider.systemCurrentTimeMillis)
        // The flags are stored as a set, so duplicate notification types collapse into one.
        pushRepository.putLastSuccessfulSubscriptionFlags(notifications.toSet())
    }

    private fun updateNotAuthenticatedPushSubscriptions(
        registrationId: String,
        notificationsToSubscribeTo: List<String>
    ) {
        // The outcome is only logged. Unlike the public overload with retries, a failure here
        // schedules no further attempt.
        pushApiClient.updateNotAuthenticatedPushSubscriptions(registrationId, notificationsToSubscribeTo)
            .always(PromiseScheduler.Executor.Immediate, NotAuthenticatedPushSubscriptionsCallback)
    }
}
