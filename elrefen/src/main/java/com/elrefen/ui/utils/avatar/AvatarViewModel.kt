/*
 * Pairs an avatar's placeholder data with an optional image source.
 */
package com.elrefen.ui.utils.avatar

data class AvatarViewModel(
    val avatarPlaceholder: AvatarPlaceholder,
    val resource: AvatarResource?
)
