package com.elrefen.messenger.multiaccount.ui.viewmodel

import android.view.Gravity
import android.widget.TextView
import com.elrefen.core.util.ResourceProvider
import com.elrefen.messenger.global.novum.LoginStartRouter
import com.elrefen.messenger.multiaccount.domain.model.UserAccount
import com.elrefen.messenger.multiaccount.ui.action.KillApplicationAndOpenMainScreenAction
import com.elrefen.messenger.multiaccount.ui.action.ReturnToOwnProfileAction
import com.elrefen.messenger.multiaccount.usecase.DisableCurrentAccount
import com.elrefen.messenger.multiaccount.usecase.SwitchAccount
import com.elrefen.messenger.ui.component.view.actions.ActionCommand
import com.elrefen.statistics.analytics.LogoutReason
import com.elrefen.statistics.analytics.OwnProfileAnalyticsTracker

/** A row of the account or line switcher: its text and what a tap on it does. */
abstract class AccountSwitcherItemViewModel {
    abstract val title: String?

    abstract fun getAction(): ActionCommand

    /** What the closed switcher shows for the row (CurrentUserAccountTitleRenderer): its title. */
    open fun getCurrentUserName(): String? = title

    /** Whether the row shows as one to tap: every account and the new account's row do. */
    open val isEnabled: Boolean
        get() = true
}

/** A line (or account) of the user in the switcher; the selected one is the one in use. */
open class UserAccountItemViewModel(
    title: String?,
    subtitle: String?,
    isSelected: Boolean,
    private var action: ActionCommand
) : AccountSwitcherItemViewModel() {
    final override var title = title
        private set
    var subtitle = subtitle
        private set
    var isSelected = isSelected
        private set
    /** The device's account of this row in the accounts' switcher, once [setUserAccount] gives it. */
    private var userAccount: UserAccount? = null

    /**
     * A row of the accounts' switcher (UserAccountSwitcherViewModel) for the account that [setUserAccount] gives: a tap
     * on the current account goes back to its main screen; on another one, the app switches to it and starts again.
     */
    constructor(
        disableCurrentAccount: DisableCurrentAccount,
        resourceProvider: ResourceProvider,
        switchAccount: SwitchAccount,
        returnToOwnProfileAction: ReturnToOwnProfileAction,
        killApplicationAction: KillApplicationAndOpenMainScreenAction,
        loginStartRouter: LoginStartRouter,
        ownProfileAnalyticsTracker: OwnProfileAnalyticsTracker,
    ) : this(null, null, false, returnToOwnProfileAction) {
        action = ActionCommand {
            val account = userAccount
            if (account == null || account.isActive) {
                returnToOwnProfileAction.execute()
            } else {
                ownProfileAnalyticsTracker.trackMultiLoginSwipeLine()
                switchAccount.execute(account.id, LogoutReason.USER_INTERACTION).done { killApplicationAction.execute() }
            }
        }
    }

    fun setUserAccount(account: UserAccount) {
        userAccount = account
        title = account.title
        subtitle = account.subtitle
        isSelected = account.isActive
    }

    fun isActive() = isSelected

    /** The row shows its subtitle when it has one. */
    val subtitleEnabled: Boolean
        get() = !subtitle.isNullOrEmpty()

    val avatarPath: String?
        get() = userAccount?.avatarPath

    /** The name the avatar's placeholder is drawn from. */
    val userName: String
        get() = userAccount?.userName ?: title.orEmpty()

    override fun getAction() = action

    companion object {
        /** The title sits at the top of the row above a subtitle, else in its middle. */
        @JvmStatic
        fun conditionalAlignment(title: TextView, subtitleEnabled: Boolean) {
            title.gravity = Gravity.START or if (subtitleEnabled) Gravity.TOP else Gravity.CENTER_VERTICAL
        }
    }
}
