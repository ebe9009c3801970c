package shared

/** The push token could not be had. */
object PushTokenError
