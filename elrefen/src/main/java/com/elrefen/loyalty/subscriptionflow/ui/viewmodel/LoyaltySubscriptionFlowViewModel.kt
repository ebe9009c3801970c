/*
 * Runs the loyalty subscription flow for one id: it loads the flow data as soon as it is built,
 * turns the result into a Status published through LiveData, and sends the chosen subscription
 * context, ending in a feedback state. Experience and voucher flows show a content view model
 * whose callback calls sendSubscriptionData, while discount-code flows skip content and are sent
 * right away. A successful send starts storing the card interaction and builds success feedback,
 * and failed sends become final-error or retry feedback. The running promises and the coroutine
 * scope are kept so onCleared can stop them, and Provider obtains the instance through an
 * activity-scoped ViewModelProvider.
 */
package com.elrefen.loyalty.subscriptionflow.ui.viewmodel

import com.elrefen.loyalty.subscriptionflow.data.repository.DiscountCodeSubscriptionContextData
import telefonica.de.blau.R

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.elrefen.commons.analytics.Screen
import com.elrefen.commons.log.Logger
import com.elrefen.commons.ui.adapter.ScreenTransitionController
import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.done
import com.elrefen.deferred.fail
import com.elrefen.deferred.filter
import com.elrefen.loyalty.cardInteraction.usecase.StoreCardInteraction
import com.elrefen.loyalty.subscriptionflow.data.network.LoyaltySubscriptionFlowApiError
import com.elrefen.loyalty.subscriptionflow.data.network.SendLoyaltySubscriptionContextApiError
import com.elrefen.loyalty.subscriptionflow.data.repository.ItemSubscriptionContextData
import com.elrefen.loyalty.subscriptionflow.data.repository.SubscriptionFlowData
import com.elrefen.loyalty.subscriptionflow.tracking.SubscriptionFlowAnalyticsTracker
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.feedback.SubscriptionFeedbackViewModel
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.feedback.SubscriptionFeedbackViewModelFactory
import com.elrefen.loyalty.subscriptionflow.usecase.GetSubscriptionFlow
import com.elrefen.loyalty.subscriptionflow.usecase.SendSubscriptionData

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The same id is used to load the flow, send the subscription context, store the card interaction
 * and build each feedback view model; currentUrl is only used for the unauthorized feedback.
 */
open class LoyaltySubscriptionFlowViewModel(
    private val getSubscriptionFlow: GetSubscriptionFlow,
    private val sendSubscriptionData: SendSubscriptionData,
    private val contentViewModelFactory: SubscriptionFlowViewModelFactory,
    private val feedbackViewModelFactory: SubscriptionFeedbackViewModelFactory,
    private val analyticsTracker: SubscriptionFlowAnalyticsTracker,
    private val screenTransitionController: ScreenTransitionController,
    private val storeCardInteraction: StoreCardInteraction,
    private val id: String,
    private val currentUrl: String,
) : ViewModel() {

    /**
     * The boolean getters let the view check the state without type checks, and each one is true
     * for exactly one case.
     */
    sealed class Status {
        object LoadingStatus : Status()
        data class Content(
            val viewModel: SubscriptionFlowViewModel
        ) : Status()

        sealed class Error : Status() {
            object FinalError : Error()
            object RetryError : Error()
        }

        data class Feedback(val viewModel: SubscriptionFeedbackViewModel) : Status()

        val isLoading: Boolean
            get() = this is LoadingStatus
        val isContent: Boolean
            get() = this is Content
        val isFinalError: Boolean
            get() = this is Error.FinalError
        val isRetryError: Boolean
            get() = this is Error.RetryError
        val isFeedback: Boolean
            get() = this is Feedback
    }

    /**
     * Each new load or send overwrites its reference, so onCleared can only silence the most
     * recent promise of each kind.
     */
    private var loadPromise: Promise<*, *, *>? = null
    private var sendPromise: Promise<*, *, *>? = null
    /**
     * A MainScope created here, not the androidx viewModelScope extension, so it has to be
     * cancelled by hand in onCleared.
     */
    private val viewModelScope = MainScope()

    /**
     * Starts as LoadingStatus, so the view shows loading until the first load result arrives.
     */
    private val statusLiveData: MutableLiveData<Status> = MutableLiveData(Status.LoadingStatus)
    open val status: LiveData<Status> = statusLiveData
    /**
     * A string resource id, also reported to analytics when retry is clicked.
     */
    val retryButtonText: Int = R.string.generic_retry

    /**
     * Building the view model therefore starts the first network load.
     */
    init {
        loadContent()
    }

    fun loadContent() {
        loadPromise = getSubscriptionFlow(id)
            .done(PromiseScheduler.View.UI) {
                // Since this when has no else branch, every SubscriptionFlowData subtype must be
                // listed; a discount code keeps the loading state because its send starts at once
                // and the screen then jumps straight to feedback.
                statusLiveData.value = when (it) {
                    is SubscriptionFlowData.ExperienceSubscriptionFlowData ->
                        Status.Content(contentViewModelFactory.build(it) { itemContext -> sendSubscriptionData(it, itemContext) })
                    is SubscriptionFlowData.VoucherSubscriptionFlowData ->
                        Status.Content(contentViewModelFactory.build(it) { itemContext -> sendSubscriptionData(it, itemContext) })
                    is SubscriptionFlowData.DiscountCodeSubscriptionFlowData ->
                        Status.LoadingStatus
                }
            }
            .done(PromiseScheduler.Executor.Immediate) {
                // Discount codes are sent right away without showing any content
                if (it is SubscriptionFlowData.DiscountCodeSubscriptionFlowData) {
                    // Runs on the Immediate executor, and DiscountCodeSubscriptionContextData
                    // stands in for the item choice the user would make in the content screen.
                    sendSubscriptionData(it, DiscountCodeSubscriptionContextData)
                }
            }
            .fail(PromiseScheduler.View.UI) {
                // GENERIC cannot be retried, TRANSIENT shows a retry that goes through onRetry,
                // and UNAUTHORIZED shows feedback built with currentUrl.
                statusLiveData.value = when (it) {
                    LoyaltySubscriptionFlowApiError.GENERIC -> Status.Error.FinalError
                    LoyaltySubscriptionFlowApiError.TRANSIENT -> Status.Error.RetryError
                    LoyaltySubscriptionFlowApiError.UNAUTHORIZED -> Status.Feedback(feedbackViewModelFactory.buildUnauthorized(currentUrl))
                }
            }
    }

    fun sendSubscriptionData(
        data: SubscriptionFlowData,
        itemContext: ItemSubscriptionContextData
    ) {
        // The card interaction is launched in the scope and not awaited, so feedback does not wait
        // for it; filter then turns both outcomes into a SubscriptionFeedbackViewModel, which is
        // why the final done and fail handlers below set the same kind of status.
        sendPromise = sendSubscriptionData.invoke(id, itemContext)
                .done(PromiseScheduler.Executor.Immediate) { viewModelScope.launch { storeCardInteraction(id) } }
                .filter(PromiseScheduler.Executor.Immediate,
                    done = {
                        feedbackViewModelFactory.buildSuccess(id, data)
                    },
                    fail = {
                        when (it) {
                            // A GENERIC send error gives final-error feedback that has no resend
                            // callback.
                            SendLoyaltySubscriptionContextApiError.GENERIC -> feedbackViewModelFactory.buildFinalError(
                                id,
                                data
                            )
                            // A TRANSIENT send error gives retry feedback whose callback sends
                            // again.
                            SendLoyaltySubscriptionContextApiError.TRANSIENT -> feedbackViewModelFactory.buildRetryError(
                                id,
                                data,
                                {
                                    // Resends the same data and itemContext, which replaces
                                    // sendPromise with the new attempt.
                                    sendSubscriptionData(data, itemContext)
                                }
                            )
                        }
                    }
                )
            .done(PromiseScheduler.View.UI, {
                statusLiveData.value = Status.Feedback(it)
            })
            .fail(PromiseScheduler.View.UI) {
                statusLiveData.value = Status.Feedback(it)
            }
    }

    fun onBackPressed(): Boolean {
        // Only the content state can handle back, and its own onBackPressed decides; loading,
        // error and feedback states return false, meaning not handled.
        val result = (status.value as? Status.Content)?.viewModel?.onBackPressed() ?: false
        Logger.d(TAG, "onBackPressed")
        return result
    }

    public override fun onCleared() {
        // Stops pending callbacks from writing statusLiveData after the view model is cleared; the
        // feedback view model on screen is then cleared as well.
        loadPromise?.ignoreCallbacks()
        sendPromise?.ignoreCallbacks()
        viewModelScope.cancel()
        (status.value as? Status.Feedback)?.viewModel?.onCleared()
    }

    open fun onRetry() {
        // Resets to LoadingStatus before reloading, so the error view is replaced right away; the
        // new load overwrites loadPromise.
        Logger.d(TAG, "onRetry")
        analyticsTracker.trackRetryClick(retryButtonText)
        statusLiveData.value = Status.LoadingStatus
        loadContent()
    }

    /**
     * Reports the screen for the current state: loading reports nothing, both error kinds report
     * the load-error screen, and content and feedback report their own view model's screen.
     */
    open fun onViewChanged() {
        status.value?.let {
            val screenToShow = when (it) {
                is Status.LoadingStatus -> null
                is Status.Content -> it.viewModel.screen
                is Status.Feedback -> it.viewModel.screen
                is Status.Error -> Screen.LOYALTY_SUBSCRIPTION_FLOW_LOAD_ERROR
            }
            screenToShow?.let { screenTransitionController.onScreenChanged(it) }
        }
        (status.value as? Status.Feedback)?.viewModel?.onDisplay()
    }

    /**
     * Holds the shared dependencies so that only id and currentUrl have to be given per activity.
     */
    open class Provider(
        private val getSubscriptionFlow: GetSubscriptionFlow,
        private val sendSubscriptionData: SendSubscriptionData,
        private val contentViewModelFactory: SubscriptionFlowViewModelFactory,
        private val feedbackViewModelFactory: SubscriptionFeedbackViewModelFactory,
        private val analyticsTracker: SubscriptionFlowAnalyticsTracker,
        private val screenTransitionController: ScreenTransitionController,
        private val storeCardInteraction: StoreCardInteraction
    ) {
        /**
         * The factory is used only when the activity has no stored instance yet, so later calls
         * for the same activity return the first instance with its original id and currentUrl.
         */
        open fun of(
            activity: FragmentActivity,
            id: String,
            currentUrl: String
        ): LoyaltySubscriptionFlowViewModel =
            ViewModelProvider(activity, object : ViewModelProvider.Factory {
                // Builds this class whatever modelClass is asked for and casts it to T.
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    LoyaltySubscriptionFlowViewModel(
                        getSubscriptionFlow,
                        sendSubscriptionData,
                        contentViewModelFactory,
                        feedbackViewModelFactory,
                        analyticsTracker,
                        screenTransitionController,
                        storeCardInteraction,
                        id,
                        currentUrl,
                    ) as T
            })[LoyaltySubscriptionFlowViewModel::class.java]
    }

    companion object {
        /**
         * Log tag used by the Logger.d calls in onBackPressed and onRetry.
         */
        private const val TAG = "🐶 LoyaltySubscriptionFlowViewModel"
    }
}
