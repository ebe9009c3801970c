/*
 * Carousel content: a required primary call to action, optional default and secondary actions, a
 * closeable flag and its cards.
 */
package com.elrefen.inappmessages.domain.model

data class CarouselModule(
    val closeable: Boolean,
    val defaultNavigationAction: CallToAction?,
    val callToAction: CallToAction,
    val secondaryNavigationAction: CallToAction?,
    val secondaryCallToAction: CallToAction?,
    val cards: List<Card>
) : Module()
