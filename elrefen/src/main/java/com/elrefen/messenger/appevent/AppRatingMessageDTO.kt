/*
 * Marks an app rating message; timestamp defaults to now, in seconds.
 */
package com.elrefen.messenger.appevent

import java.util.concurrent.TimeUnit

class AppRatingMessageDTO(val timestamp: Long = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())) : MessageDTO() {
    companion object
}
