/*
 * Copies the user's own profile into UserInfo; an empty Optional changes nothing.
 */
package com.elrefen.messenger.users.ioc

import com.annimon.stream.Optional
import com.elrefen.messenger.session.UserInfo
import com.elrefen.messenger.users.domain.User

class UpdateUserInfoData(private val userInfo: UserInfo) {

    fun update(ownUser: Optional<User>) {
        ownUser.ifPresent { userInfo.setMyProfile(it) }
    }
}
