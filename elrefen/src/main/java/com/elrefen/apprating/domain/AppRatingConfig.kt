/*
 * Carries an optional feedback form URL, which is empty unless one is supplied.
 */
package com.elrefen.apprating.domain

import com.annimon.stream.Optional

data class AppRatingConfig(
    val appRatingFormUrl: Optional<String> = Optional.empty()
)
