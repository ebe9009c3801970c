/*
 * Drives the view of one top bar action icon: it draws the icon, keeps its badge in step with
 * profile or inbox streams, and forwards clicks together with the current badge state. onCreate
 * must be called first; until a view is attached, every render call does nothing through view?. A
 * URL icon is shown when one exists, and a load error falls back to the local icon and records the
 * failure. The avatar and badge Rx subscriptions are held separately, replaced on each re-render
 * and both disposed in onDestroy.
 */
package com.elrefen.messenger.topbar.ui

import com.elrefen.common.imageloader.transformations.CircleTransformation
import com.elrefen.commons.util.IsDarkModeEnabled
import com.elrefen.inbox.feed.domain.InboxUnseenCount
import com.elrefen.messenger.settings.usecase.GetProfileToTopStateChanges
import com.elrefen.messenger.topbar.domain.HandleTopBarActionClick
import com.elrefen.ui.common.component.topbar.TopNavBarAction
import com.elrefen.ui.common.component.topbar.TopNavBarActionBadge
import com.elrefen.ui.common.component.topbar.TopNavBarActionIcon
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import telefonica.de.blau.R

class TopBarActionPresenter(
        private val action: TopNavBarAction,
        private val getProfileStateChanges: GetProfileToTopStateChanges,
        private val inboxUnseenCount: InboxUnseenCount,
        private val handleTopBarActionClick: HandleTopBarActionClick,
        private val isDarkModeEnabled: IsDarkModeEnabled,
        private val defaultTintColor: Int
) {
    /**
     * Last tint from onUpdateIconTint. While it is null, resource icons use defaultTintColor.
     */
    private var tintColor: Int? = null
    private var view: TopBarIconView? = null
    private var badge: TopNavBarActionBadge? = null
    /**
     * The badge state reported with clicks. The profile and inbox subscriptions keep changing it
     * after applyBadge returns.
     */
    private var badgeVisible: Boolean = false
    /**
     * Lets a later tint change redraw the icon rather than just tint whatever the view shows.
     */
    private var urlIconFailed: Boolean = false

    /**
     * Starting from empty disposables lets dispose() be called before any subscription exists.
     */
    private var avatarDisposable: Disposable = Disposables.empty()
    private var badgeDisposable: Disposable = Disposables.empty()

    fun onCreate(view: TopBarIconView) {
        this.view = view
        action.let {
            view.setContentDescription(contentDescription = it.name)
            renderIcon()
            applyBadge(badge = it.badge)
        }
    }

    fun onIconClicked() {
        handleTopBarActionClick(
            action = action,
            withBadge = badgeVisible
        )
    }

    fun onDestroy() {
        avatarDisposable.dispose()
        badgeDisposable.dispose()
        badge = null
        badgeVisible = false
    }

    fun update(newBadge: TopNavBarActionBadge?, newObserverId: String?) {
        // Equal badges (by equals) are skipped, so a running profile or inbox subscription is not
        // restarted on every update.
        if (this.badge != newBadge) {
            applyBadge(badge = newBadge)
        }
        // This writes into the shared action, so the next click dispatches to the new observer id.
        // A null value disables the id route unless the action has a url.
        action.observerId = newObserverId
    }

    fun onUpdateIconTint(tintColor: Int) {
        this.tintColor = tintColor
        when {
            // After a failed URL load, renderIcon sets the URL again. A repeated failure reaches
            // renderAvatar, which then uses the new tintColor.
            urlIconFailed -> renderIcon()
            action.icon.shouldBeTinted -> view?.tintIcon(tintColor = tintColor)
        }
    }

    fun onLoadUrlIconSuccess() {
        urlIconFailed = false
    }

    fun onLoadUrlIconError() {
        urlIconFailed = true
        // Falls back to the local icon while keeping urlIconFailed set.
        renderAvatar()
    }

    private fun renderIcon() {
        when (val urlIcon = action.icon.url) {
            null -> renderAvatar()
            else -> {
                val urlIconToRender = when {
                    // In dark mode darkUrl is used when present, otherwise lightUrl. Outside dark
                    // mode darkUrl is ignored.
                    isDarkModeEnabled() -> urlIcon.darkUrl ?: urlIcon.lightUrl
                    else -> urlIcon.lightUrl
                }
                view?.setImageUrl(url = urlIconToRender)
            }
        }
    }

    private fun renderAvatar() {
        // Dropping the earlier avatar subscription keeps two streams from writing to the view at
        // once.
        avatarDisposable.dispose()
        // A local value that is neither Avatar nor ResourceIcon, null included, draws nothing.
        when (val imageResourceAvatarOrNull = action.icon.local) {
            is TopNavBarActionIcon.LocalIcon.Avatar ->
                avatarDisposable = getProfileStateChanges()
                    .distinctUntilChanged()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { profileViewState ->
                        val avatarPath = profileViewState.avatarPath
                        // With an avatar path the image is loaded circle-cropped over the
                        // placeholder. Without one, the placeholder resource is shown untinted.
                        avatarPath?.let { view?.setImageUrl(url = avatarPath, placeholderResId = PROFILE_PLACEHOLDER_ATTR, transformation = CircleTransformation()) }
                            ?: run { view?.setImageResource(iconRes = PROFILE_PLACEHOLDER_ATTR, tintColor = null) }
                    }
            is TopNavBarActionIcon.LocalIcon.ResourceIcon ->
                imageResourceAvatarOrNull.iconAttrRes.let { iconId ->
                    view?.setImageResource(iconRes = iconId, tintColor = tintColor ?: defaultTintColor)
                }
        }
    }

    private fun applyBadge(badge: TopNavBarActionBadge?) {
        // Every call clears the previous badge subscription and visibility before deciding again.
        badgeDisposable.dispose()
        badgeVisible = false
        val nativeLogic = badge?.nativeLogic
        val number = badge?.number
        // Only shouldShow == true shows a badge. False, null or a null badge hides it.
        if (true == badge?.shouldShow) {
            badgeVisible = when {
                // A number wins over native logic. It is always passed to the view, but it counts
                // as visible only when positive: 3 gives true, 0 gives false.
                number != null -> {
                    view?.showNumericBadge(number = number)
                    (number > 0)
                }
                // The result is whatever badgeVisible holds right after subscribing, normally
                // false from the reset above. The subscriptions overwrite it later as values
                // arrive.
                nativeLogic != null -> {
                    when (nativeLogic) {
                        TopNavBarActionBadge.NativeLogic.PROFILE ->
                            badgeDisposable = getProfileStateChanges()
                                    .distinctUntilChanged()
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe { profileState ->
                                        when (profileState.badgeEnabled) {
                                            true -> {
                                                badgeVisible = true
                                                view?.showBadge()
                                            }
                                            false -> {
                                                badgeVisible = false
                                                view?.hideBadge()
                                            }
                                        }
                                    }
                        // Every unseen count is passed to the view, but the badge counts as
                        // visible only above zero.
                        TopNavBarActionBadge.NativeLogic.INBOX ->
                            badgeDisposable = inboxUnseenCount()
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe { unseenCount ->
                                        badgeVisible = (unseenCount > 0)
                                        view?.showNumericBadge(number = unseenCount)
                                    }
                    }
                    badgeVisible
                }
                else -> {
                    // With no number and no native logic, a plain badge is shown and counts as
                    // visible.
                    view?.showBadge()
                    true
                }
            }
        } else {
            view?.hideBadge()
            badgeVisible = false
        }
        // Stored last so that update can compare the next badge against it.
        this.badge = badge
    }

    companion object {
        /**
         * A theme attribute id, used both as the avatar placeholder and as the fallback image
         * resource.
         */
        val PROFILE_PLACEHOLDER_ATTR = R.attr.drawableTopBarProfilePlaceholder
    }
}
