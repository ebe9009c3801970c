/*
 * Drives an explore detail screen. It loads the item that Params identifies and exposes the result
 * as a LiveData Status: Loading, Content or one of two errors. It also reports screen and
 * ecommerce analytics. onStart and onRetry both call loadContent, which replaces any running load,
 * records a card interaction for loyalty items, builds the display model and posts the result on
 * the main thread. onViewChanged reads the current Status to choose a screen name, and onCleared
 * disposes the pending load.
 */
package com.elrefen.explore.detail.ui.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.elrefen.commons.analytics.Screen
import com.elrefen.commons.ui.adapter.ScreenTransitionController
import com.elrefen.explore.cardInteractions.data.CardInteractionStatus
import com.elrefen.explore.cardInteractions.data.SaveCardInteraction
import com.elrefen.explore.detail.repository.DetailDataError.NoNetworkException
import com.elrefen.explore.detail.repository.DetailData
import com.elrefen.explore.detail.usecase.GetExploreDetail
import com.elrefen.explore.detail.usecase.GetExploreDetailTracking
import com.elrefen.explore.tracking.ExploreEcommerceTracker

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

open class ExploreDetailViewModel(
    private val viewModelFactory: DetailViewModelFactory,
    private val exploreDetailUseCase: GetExploreDetail,
    private val detailTrackingUseCase: GetExploreDetailTracking,
    private val ecommerceTracker: ExploreEcommerceTracker,
    private val screenTransitionController: ScreenTransitionController,
    private val saveCardInteraction: SaveCardInteraction,
    private val params: Params
) : ViewModel() {

    data class Params(
        val type: String,
        val id: String,
        val selectedCategoryId: String,
        val selectedCategoryName: String
    )

    /**
     * Reading it for status during construction resolves the lazy value at once, so init can set
     * it safely.
     */
    private val mutableStatus by lazy { MutableLiveData<Status>() }
    open val status: LiveData<Status> = mutableStatus

    /**
     * Screens observing before the first load finishes see Loading, not an absent value.
     */
    init {
        mutableStatus.value = Status.Loading
    }

    /**
     * isLoading, isRetryError and isFinalError compare against the singleton objects, so each is
     * true for exactly one state.
     */
    sealed class Status {
        object Loading : Status()
        data class Content(val title: String, val model: DetailViewModel) : Status()
        sealed class Error : Status() {
            object FinalError : Error()
            object RetryError : Error()
        }

        val isLoading: Boolean
            get() = this == Loading

        val isRetryError: Boolean
            get() = this == Error.RetryError

        val isFinalError: Boolean
            get() = this == Error.FinalError

        /**
         * Only Content carries a model, so every other state yields no button and isButtonVisible
         * is false.
         */
        val button: Button?
            get() = when (this) {
                is Content -> this.model.button
                else -> null
            }

        val isButtonVisible: Boolean
            get() = this is Content && this.model.button != null

        val isContent: Boolean
            get() = this is Content
    }

    /**
     * Starts empty so the first loadContent can dispose it without a null check.
     */
    private var loadSubscription: Disposable = Disposables.empty()

    /**
     * Errors from the use case or from viewModelFactory.build become Error states through
     * onErrorReturn, since map runs before it.
     */
    private fun loadContent() {
        // From Content, the old content stays visible during a reload, and only an error screen
        // switches back to Loading.
        if (mutableStatus.value is Status.Error) mutableStatus.value = Status.Loading
        // Dropping the previous load means only the latest request can write the status.
        loadSubscription.dispose()
        loadSubscription = exploreDetailUseCase(params.type, params.id)
            .doOnSuccess {
                // Subscribed loyalty content counts as completed, otherwise as visited
                if (it is DetailData.LoyaltyDetailData) if (it.content.subscribed) saveCardInteraction(
                    params.id,
                    CardInteractionStatus.COMPLETED
                ) else saveCardInteraction(
                    params.id,
                    CardInteractionStatus.VISITED
                )
            }
            .map { Status.Content(it.title, viewModelFactory.build(it)) as Status }
            .onErrorReturn { if (it is NoNetworkException) Status.Error.RetryError else Status.Error.FinalError }
            .doOnSuccess {
                // Runs after onErrorReturn, so error states never trigger tracking. A null
                // tracking result skips the ecommerce call.
                if (it.isContent) detailTrackingUseCase(
                    params.type,
                    params.id,
                    params.selectedCategoryId,
                    params.selectedCategoryName
                )
                    ?.let { tracking -> ecommerceTracker.trackDetail(tracking) }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // LiveData.value must be set on the main thread, which is why observeOn comes
                // first.
                mutableStatus.value = it
            }
    }

    open fun onStart() {
        loadContent()
        // On a first start the status is still Loading, so the default name is sent. On a later
        // start with content already shown, the content's own screenName wins.
        onViewChanged(Screen.EXPLORE_DETAIL.screenName)
    }

    /**
     * If there is no content screen name and no default, nothing is reported.
     */
    open fun onViewChanged(defaultScreenName: String? = null) {
        val screenName = (status.value as? Status.Content)?.model?.screenName
            ?: defaultScreenName
        screenName?.let { screenTransitionController.onScreenChanged(it) }
    }

    /**
     * Public so the owner can call it directly; it stops a pending load from posting after the
     * ViewModel is gone.
     */
    public override fun onCleared() {
        loadSubscription.dispose()
    }

    open fun onRetry() {
        loadContent()
    }

    open class Provider(
        private val viewModelFactory: DetailViewModelFactory,
        private val exploreDetailUseCase: GetExploreDetail,
        private val detailTrackingUseCase: GetExploreDetailTracking,
        private val ecommerceTracker: ExploreEcommerceTracker,
        private val screenTransitionController: ScreenTransitionController,
        private val saveCardInteraction: SaveCardInteraction
    ) {
        /**
         * ViewModelProvider calls the factory only when the activity's store has no
         * ExploreDetailViewModel yet. A later call with other ids returns the existing instance
         * and ignores the new Params.
         */
        open fun of(
            activity: FragmentActivity,
            type: String,
            id: String,
            selectedCategoryId: String,
            selectedCategoryName: String
        ) =
            ViewModelProvider(activity, object : ViewModelProvider.Factory {
                // The factory ignores modelClass and always builds ExploreDetailViewModel, hence
                // the unchecked cast.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    ExploreDetailViewModel(
                        viewModelFactory,
                        exploreDetailUseCase,
                        detailTrackingUseCase,
                        ecommerceTracker,
                        screenTransitionController,
                        saveCardInteraction,
                        Params(type, id, selectedCategoryId, selectedCategoryName)
                    ) as T
            }).get(ExploreDetailViewModel::class.java)
    }
}
