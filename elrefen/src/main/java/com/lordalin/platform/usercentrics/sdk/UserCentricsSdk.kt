package com.lordalin.platform.usercentrics.sdk

import android.app.Activity
import android.app.Application
import android.util.Log
import com.lordalin.androidlogger.domain.log
import com.lordalin.platform.commons.base.Either
import com.lordalin.platform.commons.coroutine.tryResumeOrElse
import com.usercentrics.sdk.Usercentrics
import com.usercentrics.sdk.UsercentricsBanner
import com.usercentrics.sdk.UsercentricsConsentUserResponse
import com.usercentrics.sdk.UsercentricsLayout
import com.usercentrics.sdk.UsercentricsOptions
import com.usercentrics.sdk.UsercentricsReadyStatus
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Fetching consent when service is ready.
 */
internal open class UserCentricsSdk(
    private val application: Application,
    private val settingsId: String,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Status that tells whether the Usercentrics SDK is initialized or not.
     */
    enum class Status { UNINITIALIZED, INITIALIZING, INITIALIZED }

    /**
     * Current initialization status of the SDK.
     */
    private val status = AtomicReference(Status.UNINITIALIZED)

    /**
     * Initializes SDK if it is not already initialized and returns its status or any error that
     * happened.
     *
     * @return Either the SDK Status or any exception that happened to retrieve that info
     */
    suspend fun getStatus(): Either<Exception, UsercentricsReadyStatus> = withContext(ioDispatcher) {
        // Only the caller that moves the status from UNINITIALIZED to INITIALIZING starts
        // initialization. Concurrent callers skip it and wait on isReady below. A failure resets
        // the status to UNINITIALIZED, so the next call initializes again.
        if (status.compareAndSet(Status.UNINITIALIZED, Status.INITIALIZING)) {
            log(Log.INFO, LOG_TAG, "Initializing SDK")
            val options = UsercentricsOptions(settingsId)
            Usercentrics.initialize(application, options)
        }

        // This runs on every call, even once INITIALIZED, so each result reflects the SDK's
        // current readiness. Both callbacks update the status before resuming the caller.
        suspendCancellableCoroutine<Either<Exception, UsercentricsReadyStatus>> { cont ->
            Usercentrics.isReady(
                onSuccess = { userCentricsReadyStatus ->
                    status.set(Status.INITIALIZED)
                    log(Log.INFO, LOG_TAG, "SDK Status: $userCentricsReadyStatus")
                    cont.tryResumeOrElse(
                        Either.Right(userCentricsReadyStatus)
                    )
                },
                onFailure = { error ->
                    status.set(Status.UNINITIALIZED)
                    log(Log.ERROR, LOG_TAG, "SDK error fetching status: $error")
                    cont.tryResumeOrElse(
                        Either.Left(error)
                    )
                }
            )
        }
    }

    /**
     * Shows either the first layer or second layer of gather consents screen.
     *
     * @return the gather consents user response. Or `null` in case of error
     */
    open suspend fun gatherConsents(
        activity: Activity,
        showFirstLayer: Boolean
    ): UsercentricsConsentUserResponse? {
        return gatherConsentsWhenReady(
            this,
            activity,
            showFirstLayer
        )
    }

    /**
     * Retrieves the status of UserCentrics SDK and returns current user's controller id.
     *
     * @return UserCentrics controller id or null if not available.
     */
    open suspend fun getControllerId(): String? {
        return fetchControllerId(this)
    }

    /**
     * Fetches current user's session data.
     *
     * @return UserCentrics userSessionData or null if not available.
     */
    open suspend fun getUserSessionData(): String? {
        return fetchUserSessionData(this)
    }

    private suspend fun gatherConsentsWhenReady(source: UserCentricsSdk, activity: Activity, showFirstLayer: Boolean): UsercentricsConsentUserResponse? {
        val sdkStatus = source.getStatus()
        // If readiness fails, no banner is shown and the caller gets null instead of a response.
        if (sdkStatus.isRight()) {
            // The banner is created and shown on the main dispatcher because it works with the
            // Activity's UI. The coroutine stays suspended until the banner callback delivers the
            // user's response.
            return withContext(source.mainDispatcher) {
                suspendCancellableCoroutine { cont ->
                    val banner = UsercentricsBanner(activity)
                    val callback: (response: UsercentricsConsentUserResponse) -> Unit = { cont.tryResumeOrElse(it) }
                    if (showFirstLayer) {
                        log(Log.INFO, LOG_TAG, "Displaying first layer user consents")
                        banner.showFirstLayer(
                            UsercentricsLayout.Sheet,
                            callback
                        )
                    } else {
                        log(Log.INFO, LOG_TAG, "Displaying second layer user consents")
                        banner.showSecondLayer(callback)
                    }
                }
            }
        } else {
            log(Log.ERROR, LOG_TAG, "Unable to show gather consents screen due SDK error")
            return null
        }
    }

    /**
     * This returns null whenever getStatus fails, so the controller id is read from the instance
     * only after the SDK reports ready.
     */
    private suspend fun fetchControllerId(source: UserCentricsSdk): String? {
        return when (source.getStatus()) {
            is Either.Left -> null
            is Either.Right -> Usercentrics.getInstance().getControllerId()
        }
    }

    /**
     * This follows the same rule as fetchControllerId: session data is read only when getStatus
     * succeeds, otherwise null.
     */
    private suspend fun fetchUserSessionData(source: UserCentricsSdk): String? {
        return when (source.getStatus()) {
            is Either.Left -> null
            is Either.Right -> Usercentrics.getInstance().getUserSessionData()
        }
    }

    companion object {
        private const val LOG_TAG = "EnabledUserCentricsSdk"
    }

}
