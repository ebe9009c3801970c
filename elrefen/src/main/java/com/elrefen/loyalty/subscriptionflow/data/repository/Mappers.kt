/*
 * Converts subscription-flow network responses into the repository's data models. The main mapper
 * picks the data subtype from the response's runtime type. For every known type it copies the
 * name, the category and the completed-action URL. For experiences it also maps the selection
 * mode, prizes, legal grounds, user emails and consent flag. Unknown responses are never
 * converted; error() throws an IllegalStateException instead.
 */
package com.elrefen.loyalty.subscriptionflow.data.repository

import com.elrefen.loyalty.subscriptionflow.data.network.LegalInfoDto
import com.elrefen.loyalty.subscriptionflow.data.network.LoyaltyDiscountCodeSubscriptionFlowApiResponse
import com.elrefen.loyalty.subscriptionflow.data.network.LoyaltyExperienceSubscriptionFlowApiResponse
import com.elrefen.loyalty.subscriptionflow.data.network.LoyaltySubscriptionFlowApiResponse
import com.elrefen.loyalty.subscriptionflow.data.network.LoyaltyUnknownSubscriptionFlowApiResponse
import com.elrefen.loyalty.subscriptionflow.data.network.LoyaltyVoucherSubscriptionFlowApiResponse
import com.elrefen.loyalty.subscriptionflow.data.network.SelectionDto

/**
 * The when is an expression with no else, so a new response subtype stops compiling until it gets
 * a branch. The inferred return type is SubscriptionFlowData.
 */
internal fun LoyaltySubscriptionFlowApiResponse.toData() =
    when(this){
        is LoyaltyExperienceSubscriptionFlowApiResponse ->
            SubscriptionFlowData.ExperienceSubscriptionFlowData(
                title =  content.title,
                selection = when (content.selection) {
                    // One-to-one enum copy with no else, so a new SelectionDto constant needs a
                    // matching branch here.
                    SelectionDto.NONE -> SelectionData.NONE
                    SelectionDto.SINGLE -> SelectionData.SINGLE
                    SelectionDto.MULTIPLE -> SelectionData.MULTIPLE
                },
                prizes = content.prizes.map { prize -> PrizeData(prize.id, prize.title) },
                legalGrounds = content.legalGrounds.toData(),
                completedAction = UrlActionData(content.completedAction.url),
                name = content.name,
                category = content.category,
                userEmails = content.userEmails,
                askForEmailConsent = content.askForEmailConsent
            )
        is LoyaltyVoucherSubscriptionFlowApiResponse ->
            SubscriptionFlowData.VoucherSubscriptionFlowData(
                completedAction = UrlActionData(content.completedAction.url),
                name = content.name,
                category = content.category
            )
        is LoyaltyDiscountCodeSubscriptionFlowApiResponse ->
            SubscriptionFlowData.DiscountCodeSubscriptionFlowData(
                completedAction = UrlActionData(content.completedAction.url),
                name = content.name,
                category = content.category
            )
        is LoyaltyUnknownSubscriptionFlowApiResponse -> error("Unknown subscription flow type. Should be mapped to error on Api Client")
    }

/**
 * Keeps only the action URL of the legal info; used above for an experience's legalGrounds.
 */
internal fun LegalInfoDto.toData() = LegalInfoData(action = UrlActionData(action.url))
