/*
 * Builds avatar view models for a contact or user: the title always yields a placeholder, and a
 * URL resource is added only when a URL is given.
 */
package com.elrefen.messenger.shared.viewmodel

import com.elrefen.ui.utils.avatar.AvatarPlaceholder
import com.elrefen.ui.utils.avatar.AvatarViewModel
import com.elrefen.ui.utils.avatar.UrlAvatarResource

open class AvatarViewModelFactory {

    open fun createForContactOrUserWith(url: String?, title: String): AvatarViewModel {
        val placeholder = AvatarPlaceholder.fromContactOrUser(title)
        val avatarResource: UrlAvatarResource? = url?.let {
            UrlAvatarResource(url)
        }
        return AvatarViewModel(avatarPlaceholder = placeholder, resource = avatarResource)
    }

}
