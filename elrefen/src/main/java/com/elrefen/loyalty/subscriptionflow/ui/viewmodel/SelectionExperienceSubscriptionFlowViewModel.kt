/*
 * Drives a two-step prize flow: step FIRST is prize selection and step SECOND follows it. The
 * prizes list and the analytics tracker come from the parent view model, and subclasses supply the
 * alert body, the feedback factory and the selection title. Next moves forward only when at least
 * one prize is selected; otherwise it shows an alert. Back moves from SECOND to FIRST.
 */
package com.elrefen.loyalty.subscriptionflow.ui.viewmodel

import androidx.annotation.StringRes
import telefonica.de.blau.R
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.done
import com.elrefen.ui.common.component.feedback.FeedbackFactory
import com.elrefen.ui.utils.databinding.NonNullObservableField

sealed class SelectionExperienceSubscriptionFlowViewModel : ExperienceSubscriptionFlowViewModel() {

  enum class Step(val value: Int) {
    FIRST(0),
    SECOND(1)
  }

  val step = NonNullObservableField<Step>(Step.FIRST)

  @get:StringRes
  val nextButtonTextId: Int =
    R.string.loyalty_subscription_flow_next_button

  val nextButtonText: Int
    get() = nextButtonTextId

  @get:StringRes
  abstract val noSelectedPrizesAlertBodyId: Int

  abstract val feedbackFactory: FeedbackFactory

  abstract val prizeSelectionTitle: String

  override fun onBackPressed(): Boolean {
    // On FIRST it returns false, so the caller handles the back press. On SECOND it consumes the
    // press by returning to FIRST.
    return when (step.get()) {
      Step.FIRST -> false
      Step.SECOND -> {
        step.set(Step.FIRST)
        true
      }
    }
  }

  fun onNextButtonPressed() {
    // Only prizes whose selected flag is true are counted. For example, two selected prizes give
    // 2, which advances the step and is passed to the tracker.
    val prizeCount = prizes.count { it.selected.get() }
    if (prizeCount > 0) {
      step.set(Step.SECOND)
      subscriptionFlowAnalyticsTracker.trackSelectPrizesNextButtonClick(nextButtonTextId, prizeCount)
    } else {

      val alertTitle = R.string.loyalty_subscription_flow_experience_no_selected_prizes_alert_title
      val alertPositiveButton = R.string.loyalty_subscription_flow_experience_no_selected_prizes_alert_dismiss
      feedbackFactory.show(alertTitle, noSelectedPrizesAlertBodyId, alertPositiveButton).done(
        PromiseScheduler.Executor.Immediate
      ) { result ->
        if (result == FeedbackFactory.Result.POSITIVE) {
          subscriptionFlowAnalyticsTracker.trackNoPrizeSelectedAlertViewAccepted(alertPositiveButton, alertTitle)
        }
      }

      // The shown event is tracked right after show is called, without waiting for the result. The
      // accepted event fires later, and only on a POSITIVE result.
      subscriptionFlowAnalyticsTracker.trackNoPrizeSelectedAlertViewShown(alertTitle)
    }
  }

  open fun onPrizePressed(prize: PrizeViewModel) {
    subscriptionFlowAnalyticsTracker.trackPrizeSelectionClick(prize.text)
  }
}
