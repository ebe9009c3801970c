package common

/** No configuration has been stored. */
object ConfigNotFound
