package com.elrefen.core.adapter.usersettings

import com.elrefen.messenger.session.currentuser.CurrentUserRepository
import com.elrefen.usersettings.adapter.GetUserProfileLastUpdateTimestamp

/** When the current user's profile data was last fetched; 0 before it ever was. */
class GetUserProfileLastUpdateTimestampAdapter(private val currentUserRepository: CurrentUserRepository) : GetUserProfileLastUpdateTimestamp {
    override fun invoke(): Long = currentUserRepository.getLastUpdateTimestamp().orElse(0L)!!
}
