package com.elrefen.loyalty.subscriptionflow.data.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A missing "content" yields an empty experience: no selection, empty lists, blank strings, terms
 * not required.
 */
@JsonClass(generateAdapter = true)
internal data class LoyaltyExperienceSubscriptionFlowApiResponse(
    @Json(name = "content") override val content: ExperienceSubscriptionFlowContentDto = ExperienceSubscriptionFlowContentDto(
        axParameter = "",
        defaultSelection = SelectionDto.NONE,
        freeAge = listOf(),
        buttonLegalInfo = LegalInfoDto(action = ActionDto("")),
        buttonAction = ActionDto(""),
        caption = "",
        descriptionParagraph = "",
        paids = listOf(),
        termsAndConditionsRequired = false,
    )
) : LoyaltySubscriptionFlowApiResponse(type = "experience")
