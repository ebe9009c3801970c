/*
 * Claims Kindred setup deep-link paths while the Kindred feature is enabled, matching them against
 * a regex read from a string resource. Executing opens the finish screen with true when
 * accessibility settings are already enabled, otherwise the setup screen. The handler reports
 * AUTHENTICATED as its requirement.
 */
package com.elrefen.kindred.deeplinking

import android.net.Uri
import com.elrefen.core.util.ResourceProvider
import com.elrefen.kindred.router.KindredRouter
import com.elrefen.kindred.sdk.KindredSdk
import com.elrefen.messenger.deeplinking.ui.DeepLinkAuthenticationRequirement
import com.elrefen.messenger.deeplinking.ui.DeepLinkHandler
import telefonica.de.blau.R

internal class KindredSetupDeepLinkHandler(
    private val resourceProvider: ResourceProvider,
    private val kindredRouter: KindredRouter,
    private val kindredSdk: KindredSdk
) : DeepLinkHandler {

    /**
     * The feature check runs first and short-circuits. matches needs the whole path to fit the
     * regex, which is re-read and compiled on every call.
     */
    @Suppress("ComplexCondition")
    override fun interceptsPath(path: String): Boolean =
        kindredSdk.isFeatureEnabled() &&
            path.matches(
                resourceProvider.getString(R.string.deep_linking_kindred_setup_path).toRegex()
            )

    override fun execute(uri: Uri) = when (kindredSdk.isAccesibilitySettingsEnabled()) {
        true -> kindredRouter.navigateToKindredFinish(true)
        false -> kindredRouter.navigateToKindredSetup()
    }

    override fun authenticationRequirement(): DeepLinkAuthenticationRequirement =
        DeepLinkAuthenticationRequirement.AUTHENTICATED
}
