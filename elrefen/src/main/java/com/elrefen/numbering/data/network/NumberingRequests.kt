package com.elrefen.numbering.data.network

import com.elrefen.apiclient.core.requestsender.ApiRequest
import com.elrefen.numbering.data.storage.PhoneNumberDO

/** The numbering agent's version; a higher one means earlier normalizations are stale. */
data class GetCurrentVersionResponse(val version: Int)

/** Asks the numbering agent for the normalized form of the user's raw numbers. */
internal class GetPhoneNumbersByRawsForCurrentUserRequest(val rawNumbers: List<String>) : ApiRequest<PhoneNumberDTOCollection>(
    "NumberingAgent",
    "1",
    "getPhoneNumbersByRawsForCurrentUser",
    PhoneNumberDTOCollection::class.java
)

internal fun PhoneNumberDTOCollection.toNormalizedPhoneNumberDOsByRaw(): Map<String, PhoneNumberDO> =
    mapOfNumbers.mapValues { (_, number) -> PhoneNumberDO(number.normalizedNumber) }

internal fun PhoneNumberDTOCollection.toNormalizedPhoneNumbersData(): Map<String, String> =
    mapOfNumbers.mapValues { (_, number) -> number.normalizedNumber }
