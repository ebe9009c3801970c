package com.elrefen.phone.domain

/** The region (ISO 3166 code, e.g. "DE") of the subscriber's line: local numbers are read in it. */
open class SubscriberCountry(private val regionCode: String) {
    open fun getRegionCode(): String = regionCode
}
