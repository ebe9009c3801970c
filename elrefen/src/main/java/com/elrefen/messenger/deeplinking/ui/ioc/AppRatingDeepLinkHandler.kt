package com.elrefen.messenger.deeplinking.ui.ioc

import android.content.Context
import android.net.Uri
import com.elrefen.apprating.ui.action.ShowAppRating
import com.elrefen.messenger.deeplinking.ui.DeepLinkAuthenticationRequirement
import com.elrefen.messenger.deeplinking.ui.DeepLinkHandler
import telefonica.de.blau.R

/**
 * Shows the app rating for deep links matching the app rating path,
 * passing along the optional triggerEvent query parameter.
 */
class AppRatingDeepLinkHandler(
    private val context: Context,
    private val showAppRating: ShowAppRating
) : DeepLinkHandler {

    override fun interceptsPath(path: String) =
        with(Regex(context.getString(R.string.deep_linking_app_rating_path))) {
            matches(path)
        }

    override fun execute(uri: Uri) =
        showAppRating(uri.getQueryParameter("triggerEvent"))

    override fun authenticationRequirement(): DeepLinkAuthenticationRequirement =
        DeepLinkAuthenticationRequirement.AUTHENTICATED
}
