package com.elrefen.numbering.data.network

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/** The numbering agent answers with the plain map of each raw number to its normalized one. */
class PhoneNumberDTOCollectionTypeAdapter {
    @FromJson
    fun fromJson(mapOfNumbers: Map<String, PhoneNumberDTO>) = PhoneNumberDTOCollection(mapOfNumbers)

    @ToJson
    fun toJson(collection: PhoneNumberDTOCollection): Map<String, PhoneNumberDTO> = collection.mapOfNumbers
}
