/*
 * Drives the screen from the view model's status LiveData. For each new status it reports a view
 * change, clears both containers and renders either flow content or a feedback panel, setting the
 * action bar title and up button to match. Loading and error statuses only clear the containers.
 * The view model is set in onCreate, which must run before onBackPressed or onResume, since both
 * read the lateinit field. onCreate applies the current status at once, and the observer skips
 * that same instance when LiveData first delivers it.
 */
package com.elrefen.loyalty.subscriptionflow.ui.view

import telefonica.de.blau.R
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.elrefen.commons.exhaustive
import com.elrefen.commons.log.Logger
import com.elrefen.commons.ref.WeakReferenceOptional
import com.elrefen.commons.ui.BaseActivity
import com.elrefen.commons.ui.databind.OnPropertyChangedCallbackAdapter
import com.elrefen.core.util.ResourceProvider
import com.elrefen.loyalty.databinding.LoyaltySubscriptionFlowActivityBinding
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.LoyaltySubscriptionFlowViewModel
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.LoyaltySubscriptionFlowViewModel.Provider
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.LoyaltySubscriptionFlowViewModel.Status.Content
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.LoyaltySubscriptionFlowViewModel.Status.Error
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.LoyaltySubscriptionFlowViewModel.Status.Feedback
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.LoyaltySubscriptionFlowViewModel.Status.LoadingStatus
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.NoneSelectionExperienceSubscriptionFlowViewModel
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.SelectionExperienceSubscriptionFlowViewModel
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.VoucherSubscriptionFlowViewModel
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.feedback.ErrorSubscriptionFeedbackViewModel
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.feedback.SuccessDiscountCodeSubscriptionFeedbackViewModel
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.feedback.SuccessExperienceSubscriptionFeedbackViewModel
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.feedback.SuccessVoucherSubscriptionFeedbackViewModel
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.feedback.UnauthorizedSubscriptionFeedbackViewModel
import javax.inject.Inject

internal open class LoyaltySubscriptionFlowView @Inject constructor(
  private val viewModelProvider: Provider,
  private val contentRenderer: SubscriptionFlowRenderer,
  private val feedbackRenderer: SubscriptionFeedbackRenderer,
  private val resourceProvider: ResourceProvider
) {

  companion object {
    private const val TAG = "🐶 LoyaltySubscriptionFlowView"
  }

  /**
   * Set only in onCreate; reading it earlier throws UninitializedPropertyAccessException.
   */
  private lateinit var viewModel: LoyaltySubscriptionFlowViewModel

  open fun onCreate(
    activity: BaseActivity,
    actionBar: ActionBar?,
    contentContainer: ViewGroup,
    feedbackContainer: ViewGroup,
    binding: LoyaltySubscriptionFlowActivityBinding,
    id: String,
    currentUrl: String
  ) {
    viewModel = viewModelProvider.of(activity, id, currentUrl)
    binding.viewModel = viewModel
    activity.setDefaultBackButtonActionEnabled(true)

    val statusLiveData = viewModel.status
    // The observer skips its first delivery when it is this same status, applied here already.
    var appliedStatus = statusLiveData.value
    // Applies the status held now without waiting for the observer, which LiveData only calls once
    // the activity is started.
    statusLiveData.value?.let { status ->
      Logger.d(TAG, "status updated: $status")
      viewModel.onViewChanged()

      // Both containers are emptied on every status, so at most one of content or feedback is
      // shown.
      contentContainer.removeAllViews()
      feedbackContainer.removeAllViews()
      when (status) {
        LoadingStatus -> Unit
        is Content -> {
          renderContent(status, contentContainer)
          actionBar?.configureForSubscriptionFlow()
          configureViewChanges(status, activity)
        }
        is Error -> Unit
        is Feedback -> {
          renderFeedback(status, feedbackContainer)
          actionBar?.configureForFeedback(status)
        }
      }.exhaustive
    }

    // Observes with the activity as owner, so deliveries stop when it is destroyed.
    statusLiveData.observe(activity, Observer { status ->
      val alreadyApplied = status != null && status === appliedStatus
      appliedStatus = null
      if (alreadyApplied) return@Observer
      status?.let {
        Logger.d(TAG, "status updated: $status")
        viewModel.onViewChanged()

        contentContainer.removeAllViews()
        feedbackContainer.removeAllViews()
        when (status) {
          LoadingStatus -> Unit
          is Content -> {
            renderContent(status, contentContainer)
            actionBar?.configureForSubscriptionFlow()
            configureViewChanges(status, activity)
          }
          is Error -> Unit
          is Feedback -> {
            renderFeedback(status, feedbackContainer)
            actionBar?.configureForFeedback(status)
          }
        }.exhaustive
      }
    })
  }

  private fun ActionBar.configureForFeedback(feedbackStatus: Feedback) {
    // An exhaustive when: success feedback hides the up button with an empty title, error feedback
    // keeps the up button with an empty title, and unauthorized feedback shows its own title with
    // the up button.
    when (feedbackStatus.viewModel) {
      is SuccessDiscountCodeSubscriptionFeedbackViewModel,
      is SuccessExperienceSubscriptionFeedbackViewModel,
      is SuccessVoucherSubscriptionFeedbackViewModel -> {
        title = ""
        setDisplayHomeAsUpEnabled(false)
      }
      is ErrorSubscriptionFeedbackViewModel -> {
        title = ""
        setDisplayHomeAsUpEnabled(true)
      }
      is UnauthorizedSubscriptionFeedbackViewModel -> {
        title = resourceProvider.getString(R.string.loyalty_unauthorized_toolbar_title)
        setDisplayHomeAsUpEnabled(true)
      }
    }.exhaustive
  }

  private fun ActionBar.configureForSubscriptionFlow() {
    title = resourceProvider.getString(R.string.loyalty_title)
    setDisplayHomeAsUpEnabled(true)
  }

  private fun configureViewChanges(status: Content, activity: BaseActivity) {
    // The step listener reaches the view model only through this wrapper and calls onViewChanged
    // only when it is present.
    val self = WeakReferenceOptional(viewModel)
    when (status.viewModel) {
      is NoneSelectionExperienceSubscriptionFlowViewModel -> Unit // noop
      is SelectionExperienceSubscriptionFlowViewModel -> {
        // Each step change counts as a view change, until this screen is destroyed.
        val step = status.viewModel.step
        val stepListener = OnPropertyChangedCallbackAdapter { self.ifPresent { it.onViewChanged() } }
        step.addOnPropertyChangedCallback(stepListener)
        // The listener is removed on destroy; each Content status with a selection model adds one
        // more listener and observer.
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
          override fun onDestroy(owner: LifecycleOwner) = step.removeOnPropertyChangedCallback(stepListener)
        })
      }
      is VoucherSubscriptionFlowViewModel -> Unit // noop
    }
  }

  private fun renderContent(status: Content, parent: ViewGroup) {
    // Each branch smart-casts status.viewModel, so a different render overload is chosen per type,
    // and exhaustive makes a new content type fail to compile until it is handled here.
    when (status.viewModel) {
      is NoneSelectionExperienceSubscriptionFlowViewModel -> contentRenderer.render(parent, status.viewModel)
      is SelectionExperienceSubscriptionFlowViewModel -> contentRenderer.render(parent, status.viewModel)
      is VoucherSubscriptionFlowViewModel -> contentRenderer.render(parent, status.viewModel)
    }.exhaustive
  }

  private fun renderFeedback(status: Feedback, parent: ViewGroup) {
    feedbackRenderer.render(parent, status.viewModel)
  }

  /**
   * The activity treats false as not handled and passes the press on to the dispatcher.
   */
  fun onBackPressed() = viewModel.onBackPressed()

  fun onResume() {
    // Each resume counts as a view change, besides each status change.
    viewModel.onViewChanged()
  }
}
