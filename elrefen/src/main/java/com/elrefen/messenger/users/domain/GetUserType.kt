package com.elrefen.messenger.users.domain

import com.elrefen.messenger.users.data.UserType
import com.elrefen.messenger.users.data.UserTypeRepository

/** The stored type of the signed-in user. */
open class GetUserType(private val userTypeRepository: UserTypeRepository) {
    open operator fun invoke(): UserType = userTypeRepository.get()
}
