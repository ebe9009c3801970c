/*
 * Defines the closed set of section kinds a detail screen can hold, and most renderers take
 * exactly one of these kinds. Sections carry plain strings, lists of small item records and image
 * models. LoyaltyHeader and MediaHeader also derive visibility flags and fallback values from
 * their nullable or blank fields.
 */
package com.elrefen.explore.detail.ui.viewmodel

import com.elrefen.explore.content.ui.viewmodel.ImageViewModel
import com.elrefen.messenger.ui.component.view.actions.ActionCommand

sealed class DetailSection {

    /**
     * Carries no data and exists as a single shared instance.
     */
    object Empty : DetailSection()

    data class Datasheet(
        val title: String,
        val items: List<Item>
    ) : DetailSection() {

        data class Item(
            val title: String,
            val text: String
        )
    }

    data class HighlightedInfo(
        val items: List<Item>
    ) : DetailSection() {

        data class Item(
            val title: String,
            val value: String
        )
    }

    data class LinkButton(
        val text: String,
        val clickAction: ActionCommand
    ) : DetailSection()

    data class LongText(
        val text: String
    ) : DetailSection()

    data class LoyaltyHeader(
        val image: ImageViewModel,
        val tag: String?,
        val preTitle: String,
        val expirationIndicator: String?,
        val title: String,
        val description: String
    ) : DetailSection() {

        /**
         * These flags are computed once, at construction. For example, an expirationIndicator of
         * "3 days" sets isExpirationIndicatorVisible to true and so isPreTitleVisible to false,
         * while a null indicator leaves the pre-title visible.
         */
        val isTagVisible = tag != null
        val isExpirationIndicatorVisible = expirationIndicator != null
        val isPreTitleVisible = !isExpirationIndicatorVisible
    }

    data class MediaHeader(
        val title: String,
        val metadata: String,
        val rating: Float?,
        val ratingText: String,
        val votes: String,
        val description: String,
        val poster: ImageViewModel,
        val logo: ImageViewModel?
    ) : DetailSection() {

        /**
         * These are getters evaluated on each read. A null rating gives ratingValue 0f and
         * isRatingVisible false. A description made only of spaces makes isDescriptionVisible
         * false.
         */
        val ratingValue: Float get() = rating ?: 0f
        val isRatingVisible: Boolean get() = rating != null
        val isDescriptionVisible: Boolean get() = description.isNotBlank()
        val isLogoVisible: Boolean get() = logo != null
    }

    data class SubscriptionStatus(
        val text: String
    ) : DetailSection()
}
