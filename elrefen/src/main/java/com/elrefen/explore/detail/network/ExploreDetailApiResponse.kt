/*
 * Sealed base for detail responses, whose type argument is not stored.
 */
package com.elrefen.explore.detail.network

import com.squareup.moshi.Json

sealed class ExploreDetailApiResponse(@Json(name = "type") type: String) {
    companion object
}
