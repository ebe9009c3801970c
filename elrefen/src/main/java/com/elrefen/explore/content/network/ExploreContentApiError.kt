/*
 * A closed set of five singleton error cases, so a when over them needs no else branch.
 */
package com.elrefen.explore.content.network

sealed class ExploreContentApiError {
    object Timeout : ExploreContentApiError()
    object NotFound : ExploreContentApiError()
    object Forbidden : ExploreContentApiError()
    object Unavailable : ExploreContentApiError()
    object Unknown : ExploreContentApiError()
}
