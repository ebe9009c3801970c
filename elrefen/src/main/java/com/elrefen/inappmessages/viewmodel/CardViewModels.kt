package com.elrefen.inappmessages.viewmodel

import androidx.databinding.ObservableBoolean
import com.elrefen.inappmessages.domain.model.CallToAction
import com.elrefen.inappmessages.domain.model.Card

/** One card of a carousel; the shadow under its text shows while more of it lies below. */
class CardViewModel(val card: Card) {
    val listItems: List<String>? get() = card.listItems
    val isShadowVisible = ObservableBoolean(false)

    fun showShadow() = isShadowVisible.set(true)

    fun hideShadow() = isShadowVisible.set(false)
}

class CardListItemViewModel(val text: String)

/** A pair of calls to action, shown while [lastCardCTA] holds. */
class CarouselCTAsViewModel(
    val callToAction: CallToAction?,
    val secondaryCallToAction: CallToAction?,
    val lastCardCTA: ObservableBoolean,
    val onPrimaryCTAClicked: (() -> Unit)?,
    val onSecondCTAClicked: (() -> Unit)?
)
