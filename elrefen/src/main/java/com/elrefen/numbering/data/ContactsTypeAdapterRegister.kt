package com.elrefen.numbering.data

import com.elrefen.numbering.data.network.PhoneNumberDTOCollectionTypeAdapter
import com.squareup.moshi.Moshi

/** The numbering agent's JSON adapters. */
open class ContactsTypeAdapterRegister(private val adapter: PhoneNumberDTOCollectionTypeAdapter) {
    fun register(builder: Moshi.Builder) {
        builder.add(adapter)
    }
}
