/*
 * Holds the URL a web screen starts from: a fixed home URL plus an optional deep link that takes
 * precedence until cleared, and a mutable flag recording whether the home URL changed.
 */
package com.elrefen.web

internal class InitialUrl(val homeUrl: String,
                          var deepLinkUrl: String? = null,
                          var hasHomeUrlChanged: Boolean = false) {

    /**
     * Returns the deep link while set; after clearDeepLink() it falls back to homeUrl.
     */
    fun getUrl() = deepLinkUrl ?: homeUrl

    fun clearDeepLink() {
        deepLinkUrl = null
    }

    override fun toString(): String =
        "InitialUrl(homeUrl=$homeUrl, deepLinkUrl=$deepLinkUrl, hasHomeUrlChanged=$hasHomeUrlChanged)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InitialUrl) return false
        if (homeUrl != other.homeUrl) return false
        if (deepLinkUrl != other.deepLinkUrl) return false
        if (hasHomeUrlChanged != other.hasHomeUrlChanged) return false
        return true
    }

    /**
     * Combines the same three fields equals compares, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = homeUrl.hashCode()
        result = 31 * result + (deepLinkUrl?.hashCode() ?: 0)
        result = 31 * result + (if (hasHomeUrlChanged) 1 else 0)
        return result
    }


}
