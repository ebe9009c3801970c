/*
 * Runs a help panel that loads a top-level area of categories, a category's suggestions, and a
 * suggestion's details, each from its own use case. Every stream is observed on the Android main
 * thread, and its subscription goes into one CompositeDisposable that onStop clears. The view is
 * held as a nullable field set in onCreate, so results that arrive before onCreate reach no view.
 * currentTopic links a category that loaded successfully to the analytics event sent on the later
 * back tap.
 */
package com.elrefen.assistant.ui.presenter

import telefonica.de.blau.R
import com.elrefen.assistant.data.model.PostBackAssistantRequest
import com.elrefen.assistant.data.model.exceptions.AssistantError
import com.elrefen.assistant.data.model.exceptions.DiscoverabilityGenericError
import com.elrefen.assistant.data.model.exceptions.DiscoverabilityNoNetworkError
import com.elrefen.assistant.domain.model.discoverability.SuggestionButton
import com.elrefen.assistant.domain.usecase.GetDiscoverabilityArea
import com.elrefen.assistant.domain.usecase.GetDiscoverabilitySuggestionDetails
import com.elrefen.assistant.domain.usecase.GetDiscoverabilitySuggestions
import com.elrefen.assistant.ui.AssistantDiscoverabilityView
import com.elrefen.commons.log.Logger
import com.elrefen.commons.network.NetworkUtils
import com.elrefen.core.util.ResourceProvider
import com.elrefen.directline.model.channeldata.response.Intent
import com.elrefen.statistics.analytics.AssistantAnalyticsTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class DiscoverabilityPresenter(
  private val getDiscoverabilityArea: GetDiscoverabilityArea,
  private val getDiscoverabilitySuggestions: GetDiscoverabilitySuggestions,
  private val getDiscoverabilitySuggestionDetails: GetDiscoverabilitySuggestionDetails,
  private val networkUtils: NetworkUtils,
  private val assistantTracker: AssistantAnalyticsTracker,
  private val resourceProvider: ResourceProvider
) {

  private var discoverabilityStatus = DiscoverabilityStatus.CATEGORIES_SHOWN
  /**
   * Set only after a category's suggestions load, and cleared on back once tracked, so a failed
   * category load leaves nothing to track.
   */
  private var currentTopic: String? = null
  private var view: AssistantDiscoverabilityView? = null
  private val disposables = CompositeDisposable()

  fun onCreate(view: AssistantDiscoverabilityView) {
    this.view = view
    discoverabilityStatus = DiscoverabilityStatus.CATEGORIES_SHOWN
  }

  fun onViewVisible() {
    val connected = networkUtils.isConnected()
    // When offline, no load starts and only the no-network error is shown.
    when (connected) {
      true -> fetchDiscoverabilityArea(false)
      false -> view?.showError(AssistantError(DiscoverabilityNoNetworkError()))
    }
  }

  fun onBackSelected() {
    discoverabilityStatus = DiscoverabilityStatus.CATEGORIES_SHOWN
    fetchDiscoverabilityArea(true)
    // The back event is tracked at most once per loaded topic, because the topic is nulled right
    // after.
    currentTopic?.let {
      assistantTracker.trackBackToTopicTapped(it)
      currentTopic = null
    }
  }

  fun onSuggestionSelected(id: String) {
    // Details that are not a SuggestionButton are dropped, which causes neither a view call nor an
    // error.
    val disposable = getDiscoverabilitySuggestionDetails(id)
      .observeOn(AndroidSchedulers.mainThread())
      // Only suggestion buttons can be sent to the conversation
      .filter { it is SuggestionButton }
      .map { it as SuggestionButton }
      .subscribe({ button ->
        view?.sendRequestToConversation(
          PostBackAssistantRequest(
            button.title,
            Intent(button.action.intent, button.action.entities)
          )
        )
        assistantTracker.trackIntentTappedFromHelp(button.title)
      }, {
        view?.showError(AssistantError(DiscoverabilityGenericError()))
      })
    // Kept until onStop, so a tap's result is discarded if the panel stops first.
    disposables.add(disposable)
  }

  fun onCategorySelected(id: String, title: String) {
    discoverabilityStatus = DiscoverabilityStatus.CATEGORIES_SHOWN
    assistantTracker.trackTopicTapped(title)
    val disposable = getDiscoverabilitySuggestions(id)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ suggestions ->
          view?.setSecondLevelElements(suggestions, title)
          view?.showBack()
          currentTopic = title
        }, {
          view?.showError(AssistantError(DiscoverabilityGenericError()))
        })
    disposables.add(disposable)
  }

  fun onStop() {
    // clear() cancels the pending streams but leaves the container usable, so the presenter can
    // subscribe again after a later onViewVisible.
    disposables.clear()
  }

  private fun fetchDiscoverabilityArea(fromBack: Boolean) {
    // Only the first emission is used; if none arrives within 10 seconds, a TimeoutException goes
    // to the error branch, which tracks every failure as a help timeout.
    val disposable = getDiscoverabilityArea()
        .timeout(10, timeoutUnit)
        .firstElement()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ res ->
          view?.hideLoading()
          // A greeting of null or "" falls back to the string resource; a greeting of "Hi" is used
          // as is.
          val title = when {
            res.greeting.isNullOrEmpty() -> resourceProvider.getString(R.string.assistant_alfred_title)
            else -> res.greeting
          }
          // A reload triggered by back goes to setBackElements, while the first load goes to
          // setElements.
          if (fromBack) {
            view?.setBackElements(res.elements, title)
          } else {
            view?.setElements(res.elements, title)
          }
          view?.hideBack()
        }, {
          Logger.e("Discoverability", "Error obtaining alfred: $it")
          assistantTracker.trackHelpTimeout()
          view?.showError(AssistantError(DiscoverabilityGenericError()))
        })

    disposables.add(disposable)
  }

  enum class DiscoverabilityStatus {
    CATEGORIES_SHOWN,
    SUGGESTIONS_SHOWN
  }

}

/**
 * Unit for the 10-second limit in fetchDiscoverabilityArea, visible only in this file.
 */
private val timeoutUnit = TimeUnit.SECONDS
