package com.elrefen.usersettings.adapter

import com.elrefen.deferred.Promise

/** Fetches the user's profile data again. */
fun interface RefreshProfileData {
    operator fun invoke(): Promise<Unit, Unit, Unit>
}
