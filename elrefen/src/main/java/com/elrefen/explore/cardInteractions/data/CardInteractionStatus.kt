/*
 * Lists the interaction states a card can have, each read from and written to JSON by Moshi under
 * a lowercase name.
 */
package com.elrefen.explore.cardInteractions.data

import com.squareup.moshi.Json

enum class CardInteractionStatus {
    @Json(name = "none")
    NONE,

    @Json(name = "displayed")
    DISPLAYED,

    @Json(name = "visited")
    VISITED,

    @Json(name = "completed")
    COMPLETED,
}
