package com.elrefen.messenger.settings.ui.view

import android.app.Activity
import com.elrefen.messenger.settings.ui.viewmodel.ActivePhoneItemViewModel

/** The profile's switcher sheet: of the user's accounts, or of the lines of the one account. */
open class UserAccountSwitcherBottomSheetBuilder(
    private val activity: Activity,
    private val accounts: () -> UserAccountSwitcherBottomSheetMenu.ItemSwitcherBottomSheetMenu,
    private val lines: ActivePhoneItemViewModel
) {
    open fun buildForMultiAccount() = UserAccountSwitcherBottomSheetMenu(activity, accounts())

    open fun buildForMultiLine() = UserAccountSwitcherBottomSheetMenu(activity, lines)
}
