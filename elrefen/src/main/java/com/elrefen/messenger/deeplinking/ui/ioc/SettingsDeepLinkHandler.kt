/*
 * Opens either a specific setting or the top of the profile for links whose path matches the
 * profile or the settings pattern. The setting id is the last path segment. The navigation use
 * case is held as a Dagger Lazy, so it is created only on the first get(), when a link carrying an
 * id is executed.
 */
package com.elrefen.messenger.deeplinking.ui.ioc

import android.content.Context
import android.net.Uri

import com.elrefen.messenger.deeplinking.ui.DeepLinkAuthenticationRequirement
import com.elrefen.messenger.deeplinking.ui.DeepLinkHandler
import com.elrefen.messenger.settings.ui.action.OpenProfileToTopActionCommand
import com.elrefen.messenger.settings.usecase.NavigateToSettingFromId

import dagger.Lazy

import telefonica.de.blau.R

internal class SettingsDeepLinkHandler(
    private val context: Context,
    private val navigateToSettingFromId: Lazy<NavigateToSettingFromId>,
    private val openProfileToTopActionCommand: OpenProfileToTopActionCommand
) : DeepLinkHandler {

    override fun interceptsPath(path: String): Boolean =
        path.matches(context.getString(R.string.deep_linking_profile_path).toRegex()) ||
            path.matches(context.getString(R.string.deep_linking_settings_path).toRegex())

    override fun execute(uri: Uri) {
        val pathSegments = uri.pathSegments
        // With a single segment, e.g. /settings, there is no id and the profile top opens. For
        // /settings/a/b, the id is "b".
        if (pathSegments.size > 1) {
            navigateToSettingFromId.get()(pathSegments[pathSegments.size - 1])
                .executeIfAbsent {
                    openProfileToTopActionCommand.execute()
                }
        } else {
            openProfileToTopActionCommand.execute()
        }
    }

    override fun authenticationRequirement() =
        DeepLinkAuthenticationRequirement.AUTHENTICATED
}
