package com.lordalin.platform.commons.util

import android.net.Uri

/**
 * Utils for parsing URI definitions.
 */
open class UriParser {
    /**
     * Makes sure a [url] always includes the [queryParams].
     * Only the given [queryParams] which are still not present in [url] are appended.
     *
     * @param url String
     * @param queryParams Map<String, String>
     * @return String
     */
    open fun appendQueryParams(url: String, queryParams: Map<String, String>) =
        appendQueryParams(parse(url), queryParams).toString()

    /**
     * Appends into [url] mandatory query parameters if they are absent.
     *
     * @param url String
     * @param origin String?
     * @return String
     */
    open fun appendScreenOriginParameter(url: String, origin: String?) =
        appendScreenOriginParameter(parse(url), origin).toString()

    /**
     * Gets the value of a query param from the [url].
     * If the query param isn't present in the [url], returns null.
     *
     * @param url String
     * @param queryParam String
     * @return String?
     */
    open fun getQueryParam(url: String, queryParam: String) = getQueryParam(parse(url), queryParam)

    /**
     * Gets a dictionary of query parameters and their associated value from the [url].
     *
     * @param url String
     * @return Map<String, String>
     */
    open fun getQueryParams(url: String) = getQueryParams(parse(url))

    /**
     * Parses the [url] into a [Uri].
     *
     * @param url String
     * @return Uri
     */
    open fun parse(url: String): Uri = Uri.parse(url)

    /** Whether the text is an address (a scheme and no spaces) rather than words. */
    open fun isUri(text: String): Boolean = text.isNotBlank() && !text.contains(' ') && parse(text).scheme != null

    /**
     * Makes sure the [uri] always includes the [queryParams].
     * Only the given [queryParams] which are still not present in [uri] are appended.
     *
     * @param uri Uri
     * @param queryParams Map<String, String>
     * @return Uri
     */
    open fun appendQueryParams(uri: Uri, queryParams: Map<String, String>): Uri {
        // buildUpon keeps the existing query, and new pairs go after it. For example, "a?x=1" with
        // {x=2, y=3} gives "a?x=1&y=3".
        val queryParamsToAppend = uri.buildUpon()
        queryParams.forEach {
            // Opaque URIs such as "mailto:" get nothing appended. A key that is already present
            // keeps its value, even if the map holds a different one.
            if (uri.isHierarchical && uri.getQueryParameter(it.key) == null) {
                queryParamsToAppend.appendQueryParameter(it.key, it.value)
            }
        }
        return queryParamsToAppend.build()
    }

    /**
     * origin_nv is only added for a non-null origin, and platform_nv is always requested. Either
     * one is skipped if the URI already has it.
     */
    open fun appendScreenOriginParameter(uri: Uri, origin: String?): Uri {
        return appendQueryParams(
            uri,
            mutableMapOf<String, String>().apply {
                origin?.let {
                    put("origin_nv", origin)
                }
                put("platform_nv", "NovumApp")
            }
        )
    }

    /**
     * Gets the value of a query param from the [uri].
     * If the query param isn't present in the [uri], returns null.
     *
     * @param uri Uri
     * @param queryParam String
     * @return String?
     */
    open fun getQueryParam(uri: Uri, queryParam: String) = getQueryParams(uri)[queryParam]

    /**
     * Gets a dictionary of query parameters and their associated value from the [uri].
     * A non-hierarchical [uri] gives an empty dictionary.
     *
     * @param uri Uri
     * @return Map<String, String>
     */
    open fun getQueryParams(uri: Uri): Map<String, String> = when {

        // For a repeated key, getQueryParameter gives only its first value, so duplicates collapse
        // into one entry.
        uri.isHierarchical -> uri.queryParameterNames.associateWith { key -> uri.getQueryParameter(key)!! }
        else               -> emptyMap()
    }
}
