package com.elrefen.messenger.multiaccount.domain.model

import com.elrefen.messenger.global.novum.domain.LoginMode

/**
 * loginMode is the only mutable field; every other property is fixed at construction.
 */
open class UserAccount(val id: String, val avatarPath: String?,
		  val mainPhone: String, val userName: String,
		  val isActive: Boolean, val isAdmin: Boolean, val title: String?,
		  val subtitle: String?, var loginMode : LoginMode) {
    /** Whether the user's data has come in (a migrated account is saved bare until then). */
    val isKnownUser: Boolean get() = userName.isNotEmpty()
}
