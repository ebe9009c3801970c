/*
 * Maps both SDK consent results into the domain consent map through one shared helper, so both
 * paths key and order entries the same way.
 */
package com.lordalin.platform.usercentrics.sdk

import com.lordalin.platform.usercentrics.domain.UserCentricsConsents
import com.usercentrics.sdk.UsercentricsConsentUserResponse
import com.usercentrics.sdk.UsercentricsReadyStatus
import com.usercentrics.sdk.UsercentricsServiceConsent

/**
 * Keys each service consent by its template id; if ids repeat, the later entry wins, and an empty
 * list gives an empty map.
 */
private fun mapConsentsByTemplateId(consents: List<UsercentricsServiceConsent>): LinkedHashMap<String, Boolean> {
    // associate keeps the order of the SDK list in the map it returns.
    return consents.associate { consent ->
        consent.templateId to consent.status
    } as LinkedHashMap<String, Boolean>
}

/**
 * Converts SDK response [UsercentricsReadyStatus] to domain [UserCentricsConsents]
 */
internal fun UsercentricsReadyStatus.toDomain() =
    UserCentricsConsents(
        consents = mapConsentsByTemplateId(consents),
    )

/**
 * Converts SDK response [UsercentricsConsentUserResponse] to domain [UserCentricsConsents]
 */
internal fun UsercentricsConsentUserResponse.toDomain() =
    UserCentricsConsents(
        consents = mapConsentsByTemplateId(consents),
    )
