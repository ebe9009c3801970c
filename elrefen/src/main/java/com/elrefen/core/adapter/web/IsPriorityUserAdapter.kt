package com.elrefen.core.adapter.web

import com.elrefen.messenger.users.data.UserType
import com.elrefen.messenger.users.domain.GetUserType
import com.elrefen.web.adapter.IsPriorityUser

/** Whether the signed-in user is a priority customer. */
class IsPriorityUserAdapter(private val getUserType: GetUserType) : IsPriorityUser {
    override fun invoke(): Boolean = getUserType() == UserType.PRIORITY
}
