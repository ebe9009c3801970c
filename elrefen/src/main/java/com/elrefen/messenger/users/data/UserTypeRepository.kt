package com.elrefen.messenger.users.data

import com.elrefen.messenger.multiaccount.usecase.HasLoggedAccount
import com.elrefen.messenger.users.storage.UserTypeDO
import com.elrefen.messenger.users.storage.UserTypeNameDO
import com.elrefen.messenger.users.storage.UserTypeStorage

/** The logged user's type (standard or priority), kept in the account's storage. */
open class UserTypeRepository(
    private val storage: UserTypeStorage,
    private val account: HasLoggedAccount,
) {
    open fun save(userType: UserType) {
        storage.save(UserTypeDO(if (userType == UserType.PRIORITY) UserTypeNameDO.PRIORITY else UserTypeNameDO.STANDARD))
    }

    /** Without a logged account, or before a session gave one, the user is a standard one. */
    open fun get(): UserType =
        if (account.get() && storage.get()?.name == UserTypeNameDO.PRIORITY) UserType.PRIORITY else UserType.STANDARD
}
