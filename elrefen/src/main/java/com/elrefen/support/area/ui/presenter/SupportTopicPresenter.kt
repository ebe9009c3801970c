/*
 * Drives a support-topic screen: onCreate stores the request, optional OOTs and FAQ texts and the
 * view, shows a title, then starts a load. Each connected load starts the assistant, fetches the
 * topic, and sends the OOTs and FAQ requests. A topic response or any failure hides the spinner
 * and clears all subscriptions. view is lateinit, so onCreate must run before retry.
 */
package com.elrefen.support.area.ui.presenter

import com.lordalin.platform.commons.base.Either
import com.elrefen.commons.log.Logger
import com.elrefen.deferred.fail
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.messenger.core.services.ConnectionMonitor
import com.elrefen.rx.RxDefaults
import com.elrefen.support.area.domain.GetSupportTopic
import com.elrefen.support.area.domain.SendFAQRequest
import com.elrefen.support.area.domain.SendOOTsRequest
import com.elrefen.support.area.domain.StartAssistant
import com.elrefen.support.area.domain.SupportTopicError
import com.elrefen.support.area.domain.SupportTopicResponse
import com.elrefen.support.area.ui.view.SupportTopicView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

@Suppress("TooManyFunctions")
class SupportTopicPresenter(
  private val connectionMonitor: ConnectionMonitor,
  private val getSupportTopic: GetSupportTopic,
  private val sendOOTsRequest: SendOOTsRequest,
  private val startAssistant: StartAssistant,
  private val sendFAQRequest: SendFAQRequest
) {

  companion object {
    private const val TAG = "SupportTopicPresenter"
    private const val INITIAL_STATE = 0
  }

  private lateinit var view: SupportTopicView
  /**
   * Holds the topic fetch and both sends of a load, so clearing it disposes whichever are still
   * running.
   */
  private val subscriptions = CompositeDisposable()
  private lateinit var request: String
  private var oots: String? = null
  private var faq: String? = null
  private lateinit var title: String

  fun onCreate(request: String, oots: String?, faq: String?, title: String?, view: SupportTopicView) {
    Logger.d(TAG, request)
    this.view = view
    this.request = request
    this.oots = oots
    this.faq = faq
    this.title = title ?: ""
    // A null title becomes "", so the request text is shown instead.
    if (this.title.isEmpty())
      view.showTitle(this.request)
    else
      view.showTitle(this.title)
    requestSupportTopic()
  }

  fun onDestroy() {
    subscriptions.clear()
  }

  fun retry() {
    requestSupportTopic()
  }

  private fun requestSupportTopic() {
    // When offline nothing starts; retry runs this check again.
    if (connectionMonitor.isConnected()) {
      view.hideErrors()
      view.showLoading()
      startAssistant()
        .fail(PromiseScheduler.View.UIContextual(view), ::handleFatalError)
      subscriptions.add(getSupportTopic()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(::onResponseReceived, ::handleFatalError))
      subscriptions.add(sendOOTsRequest(request, oots)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(RxDefaults.nop(), ::handleFatalError))
      subscriptions.add(sendFAQRequest(request, faq)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(RxDefaults.nop(), ::handleFatalError))
    } else {
      view.hideLoading()
      view.showNoConnectivityError()
    }
  }

  private fun onResponseReceived(result: Either<SupportTopicError, SupportTopicResponse>) {
    Logger.d(TAG, "onResponseReceived")
    // A Left error takes the same path as a thrown failure.
    when (result) {
      is Either.Left -> handleFatalError(result.value)
      is Either.Right -> setResult(result.value)
    }
  }

  private fun setResult(response: SupportTopicResponse) {
    view.hideLoading()
    // Null or blank OOTs text, such as "  ", is skipped, while the topic text is always shown.
    response.ootsText?.let {
      if (!it.isBlank()) {
        view.showAuraOOTS(response.ootsText)
      }
    }
    view.showTopic(response.supportTopicText)
    // This also disposes the OOTs and FAQ sends if they are unfinished.
    subscriptions.clear()
  }

  /**
   * The first failure from any call shows the error and cancels the other subscribed calls.
   */
  private fun handleFatalError(throwable: Throwable) {
    Logger.e(TAG, "onFatalError", throwable)
    view.hideLoading()
    view.showError()
    subscriptions.clear()
  }
}
