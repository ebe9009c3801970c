/*
 * Holds the data-binding state for a carousel in-app message screen and turns user actions into
 * navigation and analytics calls. onCreate must run first: it accepts only a CarouselModule,
 * otherwise it finishes the navigator. It then builds two sets of call-to-action buttons,
 * publishes the card view models and raises isReady. onCardChanged, fed with the shown page,
 * updates isLastCard; isNotLastCard is bound to it, and each CTA set is gated by one of these two
 * flags. Each tap is logged to analytics first and then acted on.
 */
package com.elrefen.inappmessages.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.elrefen.inappmessages.Navigator
import com.elrefen.inappmessages.analytics.InAppMessagesScreenAnalyticsTracker
import com.elrefen.inappmessages.domain.model.CallToAction
import com.elrefen.inappmessages.domain.model.CallToActionType
import com.elrefen.inappmessages.domain.model.CarouselModule
import com.elrefen.inappmessages.domain.model.MessageTrackingContent
import com.elrefen.inappmessages.domain.model.Module
import com.elrefen.statistics.analytics.InAppMessagesAnalyticsTracker
import com.elrefen.ui.utils.databinding.BindUtils

class CarouselMessageViewModel(
    private val navigator: Navigator,
    private val analyticsTracker: InAppMessagesAnalyticsTracker,
    private val screenAnalyticsTracker: InAppMessagesScreenAnalyticsTracker
) {

    val isReady = ObservableBoolean(false)
    /**
     * This is lateinit, so any tap handler reached before a successful onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var module: CarouselModule
    val isCloseable = ObservableBoolean(false)
    val cardViewModels = ObservableField<List<CardViewModel>>()
    /**
     * This is the position requested for display; currentCardPosition only changes when
     * onCardChanged reports the page actually shown.
     */
    val currentDisplayedCardPosition = ObservableInt(0)
    /**
     * navigationCTAs is gated by isNotLastCard and lastCTAs by isLastCard, so at most one set
     * reacts to the current card state.
     */
    lateinit var navigationCTAs: CarouselCTAsViewModel
    lateinit var lastCTAs: CarouselCTAsViewModel

    val showCardIndicator = ObservableBoolean(false)
    private val isLastCard = ObservableBoolean(false)
    private val isNotLastCard = ObservableBoolean(false)

    private var currentCardPosition: Int = 0

    init {
        // The binding is set up in init so that every later isLastCard.set, including those in
        // onCreate, reaches isNotLastCard.
        BindUtils.bindNotResultOf(isLastCard).to(isNotLastCard)
    }

    fun onClose() {
        analyticsTracker.trackCloseButtonTapped()
        navigator.finish()
    }

    fun onCreate(
        module: Module?,
        messageTrackingContent: MessageTrackingContent
    ) {
        // The `is` check alone already rejects null and smart-casts the module.
        if (module != null && module is CarouselModule) {
            this.module = module

            isCloseable.set(this.module.closeable)
            if (this.module.cards.size > 1) {
                showCardIndicator.set(true)
                isLastCard.set(false)
                navigationCTAs = CarouselCTAsViewModel(
                    callToAction = this.module.defaultNavigationAction,
                    secondaryCallToAction = if (this.module.defaultNavigationAction != null) this.module.secondaryNavigationAction else null,
                    lastCardCTA = isNotLastCard,
                    onPrimaryCTAClicked = ::onNavigateToNextCard,
                    onSecondCTAClicked = ::onSecondaryNavigationCTATapped
                )
                initLastCardCTAs(messageTrackingContent)

            } else { // One card
                // Set isLastCard to true in order to update the isNotLastCard observable.
                isLastCard.set(true)
                navigationCTAs = CarouselCTAsViewModel(
                    callToAction = null,
                    secondaryCallToAction = null,
                    lastCardCTA = isNotLastCard,
                    onPrimaryCTAClicked = null,
                    onSecondCTAClicked = null
                )
                initLastCardCTAs(messageTrackingContent)
            }
            // Analytics positions are 1-based: the first card, index 0, is reported as 1.
            screenAnalyticsTracker.onPositionChanged(currentCardPosition + 1)

            // onCardChanged reads this list's size, so the last-card check stays false until it is
            // set.
            cardViewModels.set(this.module.cards.map { card -> CardViewModel(card) })
            isReady.set(true)
        } else {
            navigator.finish()
        }
    }

    fun onCardChanged(cardPosition: Int) {
        currentCardPosition = cardPosition
        currentDisplayedCardPosition.set(currentCardPosition)
        screenAnalyticsTracker.onPositionChanged(currentCardPosition + 1)
        val cardCount = cardViewModels.get()?.size
        // For example, with 3 cards, position 2 gives 2 == 3 - 1, which is true; while the list is
        // unset, the result is false.
        isLastCard.set(cardCount != null && currentCardPosition == (cardCount - 1))
    }

    private fun onLastCTATapped(messageTrackingContent: MessageTrackingContent) {
        trackCtaTapped(module.callToAction, true, messageTrackingContent)
        handleCallToAction(module.callToAction)
    }

    private fun onLastSecondaryCTATapped() {
        trackCtaTapped(module.secondaryCallToAction, false)
        handleCallToAction(module.secondaryCallToAction)
    }

    private fun onNavigateToNextCard() {
        trackCtaTapped(module.defaultNavigationAction, true)
        // This only requests the next page; it does not bound-check, and currentCardPosition
        // follows when the view calls onCardChanged.
        currentDisplayedCardPosition.set(currentCardPosition + 1)
    }

    private fun onSecondaryNavigationCTATapped() {
        trackCtaTapped(module.secondaryNavigationAction, false)
        handleCallToAction(module.secondaryNavigationAction)
    }

    private fun handleCallToAction(callToAction: CallToAction?) {
        callToAction?.action?.let {
            navigator.handleAction(it)
        }

        // The screen is finished unless keepOpen is exactly true, including when callToAction is
        // null or carries no action.
        if (callToAction?.keepOpen != true) {
            navigator.finish()
        }
    }

    private fun trackCtaTapped(
        callToAction: CallToAction?,
        isPrimary: Boolean,
        messageTrackingContent: MessageTrackingContent? = null
    ) {
        // A null CTA logs nothing. The LINK type is checked before isPrimary, so a primary link is
        // logged as a link, without content category or group.
        callToAction?.let {
            when {
                it.type == CallToActionType.LINK -> analyticsTracker.trackLinkTapped(it.text)
                // Only the last card's primary tap passes tracking content; the navigation primary
                // tap sends null category and group.
                isPrimary -> analyticsTracker.trackPrimaryButtonTapped(
                    it.text,
                    messageTrackingContent?.contentCategory,
                    messageTrackingContent?.contentGroup
                )
                else -> analyticsTracker.trackSecondaryButtonTapped(it.text)
            }
        }
    }

    private fun initLastCardCTAs(messageTrackingContent: MessageTrackingContent) {

        val primaryCTA: CallToAction? = module.callToAction
        val secondaryCTA: CallToAction? = module.secondaryCallToAction

        // The primary handler is a closure capturing messageTrackingContent, so the later tap can
        // report it without storing it in a field.
        lastCTAs = CarouselCTAsViewModel(
            callToAction = primaryCTA,
            secondaryCallToAction = secondaryCTA,
            lastCardCTA = isLastCard,
            onPrimaryCTAClicked = {
                onLastCTATapped(messageTrackingContent)
            },
            onSecondCTAClicked = this::onLastSecondaryCTATapped
        )
    }
}
