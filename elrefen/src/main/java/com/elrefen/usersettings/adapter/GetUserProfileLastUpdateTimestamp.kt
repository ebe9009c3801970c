package com.elrefen.usersettings.adapter

/** When the user's profile data was last fetched, in milliseconds. */
fun interface GetUserProfileLastUpdateTimestamp {
    operator fun invoke(): Long
}
