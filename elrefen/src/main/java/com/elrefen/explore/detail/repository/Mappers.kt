/*
 * Maps the detail API's errors and responses to repository data. A transient error becomes the
 * no-network error and a generic one the generic error. A loyalty response becomes loyalty detail
 * data, with each of the four content DTOs flattened into one data class tagged with its type.
 * Private helpers map the nested validity period, image, links and actions. Absent links and
 * highlighted info become empty lists, while an absent validity period or legal grounds stays
 * null. An unknown response or unknown content is thrown as the generic error rather than
 * returned.
 */
package com.elrefen.explore.detail.repository

import com.elrefen.explore.content.network.ImageDto
import com.elrefen.explore.content.network.ValidityPeriodDto
import com.elrefen.explore.content.repository.ImageData
import com.elrefen.explore.content.repository.ValidityPeriodData
import com.elrefen.explore.detail.network.DetailContentDto.LoyaltyDetailContentDto
import com.elrefen.explore.detail.network.ExploreDetailApiError
import com.elrefen.explore.detail.network.ExploreDetailApiResponse
import com.elrefen.explore.detail.network.ExploreLoyaltyDetailApiResponse
import com.elrefen.explore.detail.network.LinkDto
import com.elrefen.explore.detail.network.UnknownExploreDetailApiResponse

/** A failed request may be retried; any other failure is final. */
fun ExploreDetailApiError.toData(): DetailDataError = when (this) {
    // A when expression over the enum must be exhaustive, so a new error value will not compile
    // until it is mapped here.
    ExploreDetailApiError.TRANSIENT -> DetailDataError.NoNetworkException
    ExploreDetailApiError.GENERIC -> DetailDataError.GenericException
}

/** The API client lets through loyalty content of a known type only. */
fun ExploreDetailApiResponse.toDetailData(): DetailData = when (this) {
    is ExploreLoyaltyDetailApiResponse -> DetailData.LoyaltyDetailData(title, content.toData())
    // The error is thrown, not returned, so callers must catch it.
    UnknownExploreDetailApiResponse -> throw DetailDataError.GenericException
}

/**
 * The four branches differ only in the LoyaltyTypeData value. Arguments are positional, so their
 * order must match the data constructor: tag comes before title, and preTitle before description.
 */
private fun LoyaltyDetailContentDto.toData(): DetailContentData.LoyaltyDetailContentData = when (this) {
    is LoyaltyDetailContentDto.ExperienceLoyaltyDetailContentDto -> DetailContentData.LoyaltyDetailContentData(
        id, LoyaltyTypeData.EXPERIENCE, validityPeriod?.toData(), subscribed, category, name, tag, title, preTitle,
        description, text, image.toData(), ActionData(action.url), links.toData(), legalGrounds?.toData(),
        highlightedInfo.orEmpty().map { HighlightedItemData(it.title, it.value) })
    is LoyaltyDetailContentDto.VoucherLoyaltyDetailContentDto -> DetailContentData.LoyaltyDetailContentData(
        id, LoyaltyTypeData.VOUCHER, validityPeriod?.toData(), subscribed, category, name, tag, title, preTitle,
        description, text, image.toData(), ActionData(action.url), links.toData(), legalGrounds?.toData(),
        highlightedInfo.orEmpty().map { HighlightedItemData(it.title, it.value) })
    is LoyaltyDetailContentDto.InformativeLoyaltyDetailContentDto -> DetailContentData.LoyaltyDetailContentData(
        id, LoyaltyTypeData.INFORMATIVE, validityPeriod?.toData(), subscribed, category, name, tag, title, preTitle,
        description, text, image.toData(), ActionData(action.url), links.toData(), legalGrounds?.toData(),
        highlightedInfo.orEmpty().map { HighlightedItemData(it.title, it.value) })
    is LoyaltyDetailContentDto.DiscountCodeLoyaltyDetailContentDto -> DetailContentData.LoyaltyDetailContentData(
        id, LoyaltyTypeData.DISCOUNT_CODE, validityPeriod?.toData(), subscribed, category, name, tag, title, preTitle,
        description, text, image.toData(), ActionData(action.url), links.toData(), legalGrounds?.toData(),
        highlightedInfo.orEmpty().map { HighlightedItemData(it.title, it.value) })
    // This throws rather than mapping to a placeholder, so the whole detail fails.
    LoyaltyDetailContentDto.UnknownLoyaltyDetailContentDto -> throw DetailDataError.GenericException
}

/**
 * The seconds are copied unchanged; no unit conversion happens here.
 */
private fun ValidityPeriodDto.toData() = ValidityPeriodData(fromSeconds, toSeconds, showIndicator)

private fun ImageDto.toData() = ImageData(url, alt)

private fun LinkDto.toData() = LinkData(text, ActionData(action.url))

/**
 * A null list becomes an empty one. For example, absent links give an empty list of LinkData.
 */
private fun List<LinkDto>?.toData() = orEmpty().map { it.toData() }
