/*
 * Builds the view model for a loyalty detail screen from its content data. The model holds a
 * tracking screen name, an optional primary button and an ordered list of sections. Expiry is
 * found by comparing the validity period's seconds with the current time from TimeProvider.
 * Expired or subscribed content gets no button and shows a status line instead. Each clickable
 * element opens a URL or PDF through an action factory, and its completion callback sends an
 * analytics event built by the tracking factory.
 */
package com.elrefen.explore.detail.ui.viewmodel

import telefonica.de.blau.R

import com.elrefen.common.imageloader.ImageLoader
import com.elrefen.core.util.ResourceProvider
import com.elrefen.explore.content.ui.viewmodel.ImageViewModel
import com.elrefen.explore.content.ui.viewmodel.factory.cards.ExpirationIndicatorFactory
import com.elrefen.explore.content.usecase.action.OpenExploreUrlActionFactory
import com.elrefen.explore.detail.repository.DetailContentData
import com.elrefen.explore.detail.repository.LoyaltyTypeData
import com.elrefen.explore.detail.usecase.action.OpenPdfActionFactory
import com.elrefen.explore.tracking.ExploreAnalyticsTracker
import com.elrefen.messenger.util.TimeProvider

open class LoyaltyDetailViewModelFactory(
    private val imageLoader: ImageLoader,
    private val openExploreUrlActionFactory: OpenExploreUrlActionFactory,
    private val openPdfActionFactory: OpenPdfActionFactory,
    private val timeProvider: TimeProvider,
    private val resourceProvider: ResourceProvider,
    private val expirationIndicatorFactory: ExpirationIndicatorFactory,
    private val loyaltyDetailTrackingFactory: LoyaltyDetailTrackingFactory,
    private val analyticsTracker: ExploreAnalyticsTracker
) {
    /**
     * The screen name comes from the tracking factory, so tracking and the screen title stay
     * consistent.
     */
    open fun build(content: DetailContentData.LoyaltyDetailContentData): DetailViewModel {
        val screenTitle = loyaltyDetailTrackingFactory.buildScreenName(
            type = content.type,
            category = content.category,
            name = content.name,
            id = content.id
        )
        // A missing validity period counts as not expired. For example, toSeconds 1000 with a
        // current time of 1001 is expired, while equal values are not.
        val isExpired = content.validityPeriod
            ?.let { it.toSeconds < timeProvider.getSystemCurrentTimeSecs() }
            ?: false
        // Expired or already subscribed content gets no primary button.
        val actionButton = if (isExpired || content.subscribed) {
            null
        } else {
            // The when covers every LoyaltyTypeData value, so adding a new type forces a label
            // choice here. INFORMATIVE reuses the experience label.
            val buttonText = when (content.type) {
                LoyaltyTypeData.VOUCHER -> R.string.explore_detail_loyalty_voucher_action_button_label
                LoyaltyTypeData.EXPERIENCE -> R.string.explore_detail_loyalty_experience_action_button_label
                LoyaltyTypeData.INFORMATIVE -> R.string.explore_detail_loyalty_experience_action_button_label
                LoyaltyTypeData.DISCOUNT_CODE -> R.string.explore_detail_loyalty_discount_code_action_button_label
            }
                .let { resourceProvider.getString(it) }
            // The resolved label text is also passed to tracking as the primary action name, so
            // the event records what the user saw.
            Button(
                buttonText,
                openExploreUrlActionFactory.build(
                    content.action.url,
                    onActionCompleted = actionButtonClickAction(content, buttonText)
                )
            )
        }
        // The section order is fixed: header, optional status, optional highlighted info, long
        // text, links, an optional spacer and optional legal grounds.
        val sections = listOf<DetailSection>()
            .plus(
                DetailSection.LoyaltyHeader(
                    image = ImageViewModel(
                        imageLoader = imageLoader,
                        url = content.image.url,
                        alt = content.image.alt.orEmpty()
                    ),
                    preTitle = content.preTitle,
                    tag = content.tag,
                    expirationIndicator = expirationIndicatorFactory.build(content.validityPeriod),
                    title = content.title,
                    description = content.description
                )
            )
            .plus(
                listOfNotNull(
                    when {
                        // Expiry is checked before subscription, so content that is both expired
                        // and subscribed shows the expired text.
                        content.validityPeriod?.let {
                            it.toSeconds < timeProvider.getSystemCurrentTimeSecs()
                        } == true -> R.string.explore_detail_loyalty_expired
                        content.subscribed -> R.string.explore_detail_loyalty_subscribed
                        else -> null
                    }
                        ?.let { resourceProvider.getString(it) }
                        ?.let { DetailSection.SubscriptionStatus(text = it) }
                )
            )
            .plus(
                content.highlightedInfo.map {
                    DetailSection.HighlightedInfo.Item(title = it.title, value = it.value)
                }.takeIf { it.isNotEmpty() }
                    ?.let {
                        // Highlighted info is only added when at least one item exists, so an
                        // empty list adds no section.
                        DetailSection.HighlightedInfo(items = it)
                    }
                    ?.let { listOf(it) }
                    .orEmpty()
            )
            .plus(
                DetailSection.LongText(
                    text = content.text
                )
            )
            .plus(
                content.links.map { linkData ->
                    DetailSection.LinkButton(
                        text = linkData.text,
                        clickAction = openExploreUrlActionFactory.build(
                            linkData.action.url,
                            onActionCompleted = linkButtonClickAction(content, linkData.text)
                        )
                    )
                }
            )
            .plus(
                listOfNotNull(
                    if (content.links.isNotEmpty() && content.legalGrounds != null) {
                        // The spacer appears only when both links and legal grounds exist, so that
                        // it separates the two groups.
                        DetailSection.Empty
                    } else {
                        null
                    },
                    content.legalGrounds?.let {
                        // Legal grounds open through the PDF action factory rather than the URL
                        // factory, and they have their own tracking event.
                        DetailSection.LinkButton(
                            text = it.text,
                            clickAction = openPdfActionFactory.build(
                                url = it.action.url,
                                onActionCompleted = legalGroundsClickAction(content)
                            )
                        )
                    }
                )
            )

        return LoyaltyDetailViewModel(
            screenName = screenTitle,
            button = actionButton,
            sections = sections
        )
    }

    /**
     * This returns a lambda that runs once the URL action completes. It tracks the loyalty type,
     * the category, the button label and the action URL.
     */
    private fun actionButtonClickAction(
        content: DetailContentData.LoyaltyDetailContentData,
        name: String
    ) = {
        analyticsTracker.trackEvent(
            loyaltyDetailTrackingFactory.buildActionButtonEvent(
                loyaltyType = content.type,
                loyaltyCategory = content.category,
                loyaltyPrimaryAction = name,
                eventAction = content.action.url
            )
        )
    }

    /**
     * This runs after a link opens and tracks the link's label together with the loyalty type and
     * category.
     */
    private fun linkButtonClickAction(
        content: DetailContentData.LoyaltyDetailContentData,
        name: String
    ) = {
        analyticsTracker.trackEvent(
            loyaltyDetailTrackingFactory.buildLinkButtonEvent(
                loyaltyType = content.type,
                loyaltyCategory = content.category,
                loyaltyLabel = name
            )
        )
    }

    /**
     * This runs after the legal grounds PDF action completes and tracks only the type and
     * category.
     */
    private fun legalGroundsClickAction(
        content: DetailContentData.LoyaltyDetailContentData
    ) = {
        analyticsTracker.trackEvent(
            loyaltyDetailTrackingFactory.buildLegalGroundsButtonEvent(
                loyaltyType = content.type,
                loyaltyCategory = content.category
            )
        )
    }
}
