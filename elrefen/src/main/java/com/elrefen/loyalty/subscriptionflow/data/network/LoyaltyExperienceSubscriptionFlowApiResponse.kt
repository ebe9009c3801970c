/*
 * Response variant tagged with type experience. When content is absent, it defaults to an
 * ExperienceSubscriptionFlowContentDto with blank texts and actions, selection SelectionDto.NONE,
 * empty prize and email lists, and askForEmailConsent false.
 */
package com.elrefen.loyalty.subscriptionflow.data.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyExperienceSubscriptionFlowApiResponse(
    @Json(name = "content") val content: ExperienceSubscriptionFlowContentDto = ExperienceSubscriptionFlowContentDto(
        title = "",
        selection = SelectionDto.NONE,
        prizes = listOf(),
        legalGrounds = LegalInfoDto(action = ActionDto("")),
        completedAction = ActionDto(""),
        name = "",
        category = "",
        userEmails = listOf(),
        askForEmailConsent = false,
    )
) : LoyaltySubscriptionFlowApiResponse(type = "experience")
