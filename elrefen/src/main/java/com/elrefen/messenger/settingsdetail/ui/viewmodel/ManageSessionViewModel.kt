/*
 * Drives a screen that shows the current device's session and a list of other sessions, and lets
 * the user close one or all of the other sessions after a confirmation dialog. onInitialize
 * registers callbacks on the list and the error flag, then loads. Loading sets the current session
 * synchronously and fetches the other sessions in a coroutine on the main-dispatcher scope. Both
 * close flows pass through closeSelectedSessions, which removes entries only when the close call
 * succeeds. onDestroy cancels every coroutine started from the scope.
 */
package com.elrefen.messenger.settingsdetail.ui.viewmodel

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.databinding.ObservableList
import com.elrefen.commons.ui.databind.OnListChangedCallbackAdapter
import com.elrefen.commons.ui.databind.OnPropertyChangedCallbackAdapter
import com.elrefen.core.util.ResourceProvider
import com.elrefen.managesessions.data.ManageSessionError
import com.elrefen.managesessions.domain.CloseSessions
import com.elrefen.managesessions.domain.DeviceSession
import com.elrefen.managesessions.domain.GetDeviceSession
import com.elrefen.managesessions.domain.GetOtherDeviceSessions
import com.elrefen.messenger.global.FeedbackFactory
import com.elrefen.messenger.settingsdetail.ui.ManageSessionFeedbackProvider
import com.elrefen.statistics.analytics.SettingsAnalyticsTracker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class ManageSessionViewModel(
    private val feedbackProvider: ManageSessionFeedbackProvider,
    private val resourceProvider: ResourceProvider,
    private val settingsAnalyticsTracker: SettingsAnalyticsTracker,
    private val closeSessions: CloseSessions,
    private val getDeviceSession: GetDeviceSession,
    private val getOtherDeviceSessions: GetOtherDeviceSessions,
    mainDispatcher: CoroutineDispatcher
) : BaseObservable() {

    val currentDeviceSession = ObservableField<DeviceSessionViewModel>()
    /**
     * Starts as true, so the loader shows until the first fetch finishes, whether it succeeds or
     * fails.
     */
    val shouldDisplayLoadingIndicator = ObservableField<Boolean>(true)
    val shouldDisplayEmptyText = ObservableField<Boolean>(false)
    val shouldDisplayErrorInfo = ObservableField<Boolean>(false)
    val shouldDisplayOtherDevices = ObservableField<Boolean>(false)
    /**
     * Each entry's click command routes to handleCloseSession, so a tap on one row starts the
     * single-close flow for that row.
     */
    val othersSession: ObservableList<DeviceSessionViewModel> = ObservableArrayList<DeviceSessionViewModel>()

    /**
     * SupervisorJob keeps a failure in one launched coroutine from cancelling the others in the
     * scope.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(job + mainDispatcher)

    /**
     * Replaces the whole list and sets the flags directly, so the flags are correct even before
     * onInitialize has registered its list callback.
     */
    private fun updateOtherDeviceSession(updatedDeviceSessions: Collection<DeviceSession>) {
        othersSession.clear()
        othersSession.addAll(
            updatedDeviceSessions.map { deviceSession ->
                val clickCommand: (DeviceSessionViewModel) -> Unit = { handleCloseSession(it) }
                DeviceSessionViewModel(
                    deviceSession,
                    resourceProvider,
                    clickCommand
                )
            }
        )
        shouldDisplayOtherDevices.set(updatedDeviceSessions.isNotEmpty())
        shouldDisplayEmptyText.set(updatedDeviceSessions.isEmpty())
        shouldDisplayLoadingIndicator.set(false)
    }

    /**
     * A null deviceSessionViewModel marks the close-all flow. showConnectionError uses this to
     * choose which action to retry.
     */
    private suspend fun closeSelectedSessions(
        sessions: List<DeviceSessionViewModel>,
        deviceSessionViewModel: DeviceSessionViewModel?
    ) {
        // Snapshot, since sessions may be othersSession itself, which is modified below
        val sessionsToClose = ArrayList(sessions)
        val deviceSessions = sessionsToClose.map { it.deviceSession }
        // A null result means success, and any non-null value is an error. For example, if closing
        // three sessions returns NetworkError, all three stay in the list.
        val result = closeSessions(deviceSessions.toSet())
        result?.let {
            when (it) {
                ManageSessionError.NetworkError -> showConnectionError(deviceSessionViewModel)
                ManageSessionError.UnexpectedError -> feedbackProvider.showUnknownErrorDialog()
            }
        } ?: sessionsToClose.forEach { othersSession.remove(it) }
    }

    private suspend fun showConnectionError(deviceSessionViewModel: DeviceSessionViewModel?) {
        // A NEGATIVE answer retries the same close. If the retry fails again with a network error,
        // this dialog appears again. Any other answer drops the action.
        when (feedbackProvider.showConnectivityErrorDialog()) {
            FeedbackFactory.Result.NEGATIVE -> {
                deviceSessionViewModel?.let {
                    onCloseSession(it)
                } ?: onCloseOthersSession()
            }
            else -> return
        }
    }

    private fun handleCloseSession(deviceSessionViewModel: DeviceSessionViewModel) {
        // The tap is tracked before the dialog appears. The confirm or cancel choice is tracked
        // after the user answers it.
        settingsAnalyticsTracker.trackCloseOneSessionsTapped()
        scope.launch {
            when (feedbackProvider.showCloseSessionDialog(deviceSessionViewModel)) {
                FeedbackFactory.Result.POSITIVE -> {
                    settingsAnalyticsTracker.trackCloseOneSessionConfirm(confirmation = "close_session")
                    onCloseSession(deviceSessionViewModel)
                }
                else -> {
                    settingsAnalyticsTracker.trackCloseOneSessionConfirm(confirmation = "cancel")
                }
            }
        }
    }

    private suspend fun onCloseSession(deviceSessionViewModel: DeviceSessionViewModel) {
        closeSelectedSessions(listOf(deviceSessionViewModel), deviceSessionViewModel)
    }

    private suspend fun onCloseOthersSession() {
        // Passes the live list. closeSelectedSessions copies it before removing entries.
        closeSelectedSessions(othersSession, null)
    }

    fun loadDeviceSessions() {
        shouldDisplayErrorInfo.set(false)
        // Only the current session is read synchronously. The other sessions are fetched
        // asynchronously below.
        val deviceSession = getDeviceSession()
        currentDeviceSession.set(
            DeviceSessionViewModel(
                deviceSession,
                resourceProvider
            )
        )
        scope.launch {
            getOtherDeviceSessions()
                .run(
                    ifRight = { updateOtherDeviceSession(it) },
                    ifLeft = {
                        when (it) {
                            ManageSessionError.NetworkError -> shouldDisplayErrorInfo.set(true)
                            // An unexpected error shows a dialog instead, and the error view stays
                            // hidden.
                            ManageSessionError.UnexpectedError -> feedbackProvider.showUnknownErrorDialog()
                        }
                        shouldDisplayLoadingIndicator.set(false)
                    }
                )
        }
    }

    fun onCloseOthersSessions() {
        settingsAnalyticsTracker.trackCloseAllSessionsTapped()
        scope.launch {
            when (feedbackProvider.showCloseAllOtherSessionDialog()) {
                FeedbackFactory.Result.POSITIVE -> {
                    settingsAnalyticsTracker.trackCloseAllSessionsConfirm(confirmation = "close_session")
                    onCloseOthersSession()
                }
                else -> {
                    settingsAnalyticsTracker.trackCloseAllSessionsConfirm(confirmation = "cancel")
                }
            }
        }
    }

    fun onInitialize() {
        // These callbacks are registered before loadDeviceSessions so that the first results and
        // errors already reach them. Later removals, such as closed sessions, update the
        // other-devices and empty-text flags through this callback.
        othersSession.addOnListChangedCallback(OnListChangedCallbackAdapter {
            shouldDisplayOtherDevices.set(it.isNotEmpty())
            shouldDisplayEmptyText.set(it.isEmpty())
        })
        shouldDisplayErrorInfo.addOnPropertyChangedCallback(OnPropertyChangedCallbackAdapter {
            val isShowingErrorInfo = shouldDisplayErrorInfo.get()
            // Only a true value hides the other views. When loadDeviceSessions resets the flag to
            // false, the other flags keep their current values.
            if (isShowingErrorInfo == true) {
                shouldDisplayLoadingIndicator.set(false)
                shouldDisplayOtherDevices.set(false)
                shouldDisplayEmptyText.set(false)
            }
        })
        loadDeviceSessions()
    }

    fun onDestroy() {
        // Cancels all coroutines launched from the scope, including any still waiting on a dialog
        // or a network call.
        job.cancel()
    }

    fun onMenuOpened() {
        settingsAnalyticsTracker.trackSessionManagementMenuTapped()
    }
}
