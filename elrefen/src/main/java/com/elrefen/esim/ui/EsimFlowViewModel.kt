/*
 * Drives the eSIM activation screen by turning activation-flow states from a reactive stream into
 * UI Status values exposed as LiveData. onCreate starts the flow with the Params given to the
 * Provider, onStart subscribes to the state stream and onStop disposes that subscription, so the
 * two must be called in pairs. Buttons and feedback built while mapping call the domain actions
 * that start the download, finish the flow or restart it. onActivityResult turns failed system
 * results into flow errors, and onViewChanged and onResume report the current screen to the
 * transition controller.
 */
package com.elrefen.esim.ui

import telefonica.de.blau.R

import android.app.Activity

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.elrefen.commons.log.Logger
import com.elrefen.commons.ui.adapter.ScreenTransitionController
import com.elrefen.core.util.ResourceProvider
import com.elrefen.esim.domain.ErrorOnEsimActivationFlow
import com.elrefen.esim.domain.EsimActivationFlowState
import com.elrefen.esim.domain.FinishEsimActivationFlow
import com.elrefen.esim.domain.GetEsimActivationFlowState
import com.elrefen.esim.domain.InitIfNeededEsimActivationFlow
import com.elrefen.esim.domain.RestartEsimActivationFlow
import com.elrefen.esim.domain.StartDownloadingEsimActivationFlow
import com.elrefen.esim.system.IsASamsungDevice
import com.elrefen.statistics.analytics.EsimAnalyticsTracker

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Holds no flow state of its own beyond the latest mapped Status; every change comes from the
 * state stream, and user actions only call domain actions.
 */
open class EsimFlowViewModel(
    private val screenTransitionController: ScreenTransitionController,
    private val resourceProvider: ResourceProvider,
    private val getEsimActivationFlowState: GetEsimActivationFlowState,
    private val initIfNeededEsimActivationFlow: InitIfNeededEsimActivationFlow,
    private val finishEsimActivationFlow: FinishEsimActivationFlow,
    private val restartEsimActivationFlow: RestartEsimActivationFlow,
    private val startDownloadingEsimActivationFlow: StartDownloadingEsimActivationFlow,
    private val esimAnalyticsTracker: EsimAnalyticsTracker,
    private val errorOnEsimActivationFlow: ErrorOnEsimActivationFlow,
    private val isASamsungDevice: IsASamsungDevice,
    private val params: Params
) :
    ViewModel() {

    /**
     * Written only by the subscription made in onStart and read through status; its value stays
     * null until the stream first emits, so onViewChanged does nothing before that.
     */
    private val statusLiveData = MutableLiveData<Status>()

    /**
     * Maps each flow state to one Status; the when must stay exhaustive, so a new flow state needs
     * a branch here before this compiles.
     */
    private fun EsimActivationFlowState.maptoViewModelStatus(): Status {
        return when (this@maptoViewModelStatus) {
            is EsimActivationFlowState.Initial -> {
                // Only the Initial state gets an active button, whose click starts the download.
                // The title uses the msisdn format when a number is known, otherwise the no-msisdn
                // string, still given an empty argument.
                Status.Content(
                    titleVO = resourceProvider.getString(
                        if (msisdn != null
                        ) {
                            R.string.esim_flow_title
                        } else {
                            R.string.esim_flow_title_no_msisdn
                        },
                        msisdn.orEmpty()
                    ),
                    buttonVO = ButtonVO(
                        text = getButtonText(this),
                        inProgress = false,
                        clickAction = { startDownloadingEsimActivationFlow() }
                    ))
            }
            is EsimActivationFlowState.Downloading -> {
                // Same title as Initial, but the button is shown busy and its click does nothing,
                // so taps during the download trigger no action.
                Status.Content(
                    titleVO = resourceProvider.getString(
                        if (msisdn != null
                        ) {
                            R.string.esim_flow_title
                        } else {
                            R.string.esim_flow_title_no_msisdn
                        },
                        msisdn.orEmpty()
                    ),
                    buttonVO = ButtonVO(
                        text = getButtonText(this),
                        inProgress = true,
                        clickAction = {}
                    ))
            }
            is EsimActivationFlowState.Switching -> {
                // Shown like Downloading; only the button label differs, since getButtonText picks
                // the installing text for this state.
                Status.Content(
                    titleVO = resourceProvider.getString(
                        if (msisdn != null
                        ) {
                            R.string.esim_flow_title
                        } else {
                            R.string.esim_flow_title_no_msisdn
                        },
                        msisdn.orEmpty()
                    ),
                    buttonVO = ButtonVO(
                        text = getButtonText(this),
                        inProgress = true,
                        clickAction = {}
                    ))
            }
            is EsimActivationFlowState.Success -> {
                // The button label is formatted with the messenger app name; pressing it tracks
                // the tap and finishes the flow with the afterInstallEsimUrl carried by this
                // state, not the one in params.
                Status.Success(
                    feedbackVO = FeedbackVO(
                        icon = 0,
                        title = resourceProvider.getString(R.string.esim_flow_success_feedback_title),
                        subtitle = resourceProvider.getString(R.string.esim_flow_success_feedback_subtitle),
                        button = resourceProvider.getString(
                            R.string.esim_flow_success_feedback_button,
                            resourceProvider.getString(R.string.messenger_app_name)
                        ),
                        onPress = {
                            onBackToDashboardButtonTapped(afterInstallEsimUrl)
                        }
                    )
                )
            }
            is EsimActivationFlowState.ResolvableError -> {
                // Keeps the content layout with a busy, inert button and passes the state's
                // originalIntent on in the Status for the view layer.
                Status.ResolvableError(
                    titleVO = resourceProvider.getString(
                        if (msisdn != null
                        ) {
                            R.string.esim_flow_title
                        } else {
                            R.string.esim_flow_title_no_msisdn
                        },
                        msisdn.orEmpty()
                    ),
                    buttonVO = ButtonVO(
                        text = getButtonText(this),
                        inProgress = true,
                        clickAction = {}
                    ),
                    originalIntent = originalIntent
                )
            }
            is EsimActivationFlowState.Error -> {
                // The errorCode is kept on the Status so onViewChanged can append it to the
                // reported screen endpoint; the feedback button restarts the flow.
                Status.Error(
                    feedbackVO = FeedbackVO(
                        icon = 1,
                        title = resourceProvider.getString(R.string.esim_flow_error_feedback_title),
                        subtitle = resourceProvider.getString(R.string.esim_flow_error_feedback_subtitle),
                        button = resourceProvider.getString(R.string.esim_flow_error_feedback_button),
                        onPress = { onRestartActivationFlowTapped() }
                    ),
                    errorCode = errorCode
                )
            }
            // A finished flow maps to Loading, which makes onViewChanged report no screen.
            EsimActivationFlowState.FinishedState -> {
                Status.Loading
            }
        }
    }

    /**
     * Tracks the tap before finishing the flow with the given URL.
     */
    private fun onBackToDashboardButtonTapped(afterInstallEsimUrl: String) {
        esimAnalyticsTracker.trackButtonTapped(
            resourceProvider.getString(R.string.esim_flow_success_feedback_button)
        )
        finishEsimActivationFlow(afterInstallEsimUrl)
    }

    /**
     * Tracks the tap before asking the domain layer to restart the flow.
     */
    private fun onRestartActivationFlowTapped() {
        esimAnalyticsTracker.trackButtonTapped(
            resourceProvider.getString(R.string.esim_flow_error_feedback_button)
        )
        restartEsimActivationFlow()
    }

    /**
     * ResolvableError and Downloading share the loading label; Success, Error and FinishedState
     * fall through to an empty string, though the mapper only asks for the four content-style
     * states.
     */
    private fun getButtonText(state: EsimActivationFlowState): String {
        return when {
            state is EsimActivationFlowState.ResolvableError ||
                state is EsimActivationFlowState.Downloading -> resourceProvider.getString(R.string.esim_flow_install_button_loading)

            state is EsimActivationFlowState.Initial -> resourceProvider.getString(
                R.string.esim_flow_install_button
            )

            state is EsimActivationFlowState.Switching -> resourceProvider.getString(
                R.string.esim_flow_install_button_installing
            )

            else -> ""
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int) {
        Logger.d("EsimFlowViewModel", "onActivityResult (requestCode=$requestCode, resultCode=$resultCode)")

        // On Samsung devices a cancelled result may arrive early; the real result is
        // received later through the DownloadEsimSubscription receiver.
        val samsungWorkAroundNeeded = isASamsungDevice() && resultCode == Activity.RESULT_CANCELED
        // This check runs before the request code is looked at, so on a Samsung device a cancelled
        // result never becomes a flow error here, whatever the request.
        if (samsungWorkAroundNeeded) {
            Logger.d(
                "EsimFlowViewModel",
                "Samsung device: skipping result. result will be received through DownloadEsimSubscription receiver"
            )
            return
        }

        // Only request codes 1 and 2 are handled and any other is ignored. Success is only logged,
        // leaving the state to the stream; failure reports a tag ending in the result code, e.g.
        // request 2 with result 0 on a non-Samsung device gives "ErrorSolvingIssue-0".
        when (requestCode) {
            1 -> {
                if (resultCode == Activity.RESULT_OK) {
                    Logger.d("EsimFlowViewModel", "euicc - request download successful")
                } else {
                    errorOnEsimActivationFlow("ErrorRequestingDownload-$resultCode")
                }
            }

            2 -> {
                if (resultCode == Activity.RESULT_OK) {
                    Logger.d("EsimFlowViewModel", "euicc - solved resolvable error")
                } else {
                    errorOnEsimActivationFlow("ErrorSolvingIssue-$resultCode")
                }
            }
        }
    }

    /**
     * Replaced on every onStart and disposed in onStop, so onStart must not run twice without an
     * onStop between, or the first subscription is lost without being disposed.
     */
    private var statusSubscription: Disposable? = null

    open fun onStart() {
        // Mapping runs on whatever thread the stream emits on; only the LiveData write moves to
        // the main thread, which setValue requires.
        statusSubscription = getEsimActivationFlowState()
            .map { it.maptoViewModelStatus() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(statusLiveData::setValue)
    }

    /**
     * Derives an analytics endpoint from the current Status, e.g. an Error with code "X" gives
     * "esim/install/error/X", while a null or empty code gives "esim/install/error".
     */
    open fun onViewChanged() {
        statusLiveData.value?.let { viewModelStatus ->
            val screenEndpoint: String? = when (viewModelStatus) {
                is Status.Success -> "esim/install/success"
                is Status.Error -> {
                    if (!viewModelStatus.errorCode.isNullOrEmpty()) {
                        "esim/install/error/" + viewModelStatus.errorCode
                    } else {
                        "esim/install/error"
                    }
                }
                is Status.Content,
                is Status.ResolvableError -> "esim/install"
                is Status.Loading -> null
            }
            screenEndpoint?.run {
                screenTransitionController.onScreenChanged(this)
            }
        }
    }

    /**
     * Reports the current screen again each time the screen resumes.
     */
    open fun onResume() {
        onViewChanged()
    }

    /**
     * Read-only view of statusLiveData, so only the subscription in onStart can change it.
     */
    val status: LiveData<Status> get() = statusLiveData

    /**
     * Ends the flow with the URL from params, the same as the dialog close path.
     */
    open fun onClosePressed() {
        finishEsimActivationFlow(params.afterInstallEsimUrl)
    }

    /**
     * Passes all three params to the domain action that initialises the flow.
     */
    open fun onCreate() {
        initIfNeededEsimActivationFlow(params.msisdn, params.activationCode, params.afterInstallEsimUrl)
    }

    /**
     * Same effect as onClosePressed, kept as its own entry point.
     */
    open fun onDialogClosePressed() {
        finishEsimActivationFlow(params.afterInstallEsimUrl)
    }

    /**
     * Stops status updates until the next onStart; the LiveData keeps its last value.
     */
    open fun onStop() {
        statusSubscription?.dispose()
    }

    /**
     * Holds the shared dependencies so each activity can get a view model with its own Params.
     */
    open class Provider(
        private val screenTransitionController: ScreenTransitionController,
        private val resourceProvider: ResourceProvider,
        private val getEsimActivationFlowState: GetEsimActivationFlowState,
        private val initEsimActivationFlow: InitIfNeededEsimActivationFlow,
        private val finishEsimActivationFlow: FinishEsimActivationFlow,
        private val restartEsimActivationFlow: RestartEsimActivationFlow,
        private val startDownloadingEsimActivationFlow: StartDownloadingEsimActivationFlow,
        private val errorOnEsimActivationFlow: ErrorOnEsimActivationFlow,
        private val esimAnalyticsTracker: EsimAnalyticsTracker,
        private val isASamsungDevice: IsASamsungDevice
    ) {
        open fun of(
            activity: FragmentActivity,
            msisdn: String?,
            activationCode: String,
            afterInstallEsimUrl: String
        ): EsimFlowViewModel {
            // The provider is scoped to the activity: when an instance is already stored, get
            // returns it without calling the factory, so the msisdn, code and URL from later calls
            // are ignored.
            return ViewModelProvider(
                activity,
                object : ViewModelProvider.Factory {

                    // The cast is unchecked because the factory returns an EsimFlowViewModel for
                    // any requested class.
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T {
                        return EsimFlowViewModel(
                            screenTransitionController = screenTransitionController,
                            resourceProvider = resourceProvider,
                            getEsimActivationFlowState = getEsimActivationFlowState,
                            initIfNeededEsimActivationFlow = initEsimActivationFlow,
                            finishEsimActivationFlow = finishEsimActivationFlow,
                            restartEsimActivationFlow = restartEsimActivationFlow,
                            startDownloadingEsimActivationFlow = startDownloadingEsimActivationFlow,
                            esimAnalyticsTracker = esimAnalyticsTracker,
                            errorOnEsimActivationFlow = errorOnEsimActivationFlow,
                            isASamsungDevice = isASamsungDevice,
                            params = Params(msisdn, activationCode, afterInstallEsimUrl)
                        ) as T
                    }
                }).get(
                EsimFlowViewModel::class.java
            )
        }
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
