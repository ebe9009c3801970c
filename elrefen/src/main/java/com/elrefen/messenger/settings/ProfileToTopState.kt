/*
 * Immutable avatar path and badge flag; the defaults are no avatar and badge off.
 */
package com.elrefen.messenger.settings

data class ProfileToTopState(
    val avatarPath: String? = null,
    val badgeEnabled: Boolean = false
)
