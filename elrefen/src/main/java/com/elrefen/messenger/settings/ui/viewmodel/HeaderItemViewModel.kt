/*
 * Backs the settings header. init copies an OwnProfile into the title, the subtitle and the shared
 * avatar item, and decides whether the account-switcher menu is shown. The avatar field and avatar
 * actions are forwarded to AvatarItemViewModel, so both views observe the same path. init must run
 * before onMultiAccountMenuOpen, because the menu choice reads the flags that init sets.
 */
package com.elrefen.messenger.settings.ui.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.elrefen.messenger.multiaccount.usecase.IsMultiAccountEnabled
import com.elrefen.messenger.settings.domain.OwnProfile
import com.elrefen.messenger.settings.ui.view.UserAccountSwitcherBottomSheetBuilder
import com.elrefen.messenger.settings.ui.view.UserAccountSwitcherBottomSheetMenu

open class HeaderItemViewModel constructor(
    private val avatarItemViewModel: AvatarItemViewModel,
    private val activePhoneItemViewModel: ActivePhoneItemViewModel,
    private val isMultiAccountEnabled: IsMultiAccountEnabled,
    private val userAccountSwitcherBottomSheetBuilder: UserAccountSwitcherBottomSheetBuilder,
) : SettingsItemViewModel() {
    internal var multiAccountEnabled: Boolean = false
        private set
    private var hasMultipleLines: Boolean = false
    private val multiMenuVisibility = ObservableBoolean()
    private val profileTitle = ObservableField<String>()
    private val profileSubtitle = ObservableField<String>()

    private var multiAccountMenu: UserAccountSwitcherBottomSheetMenu? = null

    fun init(profile: OwnProfile) {
        hasMultipleLines = profile.hasMultipleSubscriptions()
        multiAccountEnabled = isMultiAccountEnabled.executeSync()

        // Visible when multi-account is enabled or when the profile has several subscriptions.
        multiMenuVisibility.set(multiAccountEnabled || hasMultipleLines)
        avatarItemViewModel.setFullName(profile.fullName)
        // An absent avatar path leaves any earlier path in place rather than clearing it.
        profile.user.avatar.path
            .orElse(null)
            ?.let { path -> avatarItemViewModel.setAvatarPath(path) }
        profileTitle.set(profile.profileTitle)
        profileSubtitle.set(profile.profileSubtitle)
    }

    fun onChangeAvatar(
        newAvatarUri: String,
        listener: AvatarItemViewModel.OnChangeAvatarListener
    ) {
        avatarItemViewModel.onChangeAvatar(newAvatarUri, listener)
    }

    fun onMultiAccountMenuOpen() {
        // Multi-account takes precedence over multiple lines. With neither, no menu is built and
        // any earlier menu is kept.
        if (multiAccountEnabled) {
            multiAccountMenu = userAccountSwitcherBottomSheetBuilder.buildForMultiAccount()
            multiAccountMenu!!.showAndUpdateView()
        } else if (hasMultipleLines) {
            multiAccountMenu = userAccountSwitcherBottomSheetBuilder.buildForMultiLine()
            multiAccountMenu!!.showAndUpdateView()
        }
    }

    public fun onHide() {
        // Only the most recently built menu is told; nothing happens if no menu was ever opened.
        multiAccountMenu?.onHide()
    }

    public fun getAvatar(): ObservableField<String> {
        return avatarItemViewModel.getAvatarPath()
    }

    public fun getProfileTitle(): ObservableField<String> {
        return profileTitle
    }

    public fun getProfileSubtitle(): ObservableField<String> {
        return profileSubtitle
    }

    public fun isMultiMenuVisible(): ObservableBoolean {
        return multiMenuVisibility
    }

    /**
     * Loading state comes from the active phone item's switching flag.
     */
    fun isLoading() = activePhoneItemViewModel.switchingItems

    fun onClickAvatar() = avatarItemViewModel.onClickAvatar()
}
