/*
 * Supplies the app brand name to connectivity diagnostics by reading one string resource through
 * the injected resource provider on every call.
 */
package com.elrefen.core.adapter.support.connectivitydiagnostics

import com.elrefen.connectivitydiagnostics.adapter.GetAppBrandName
import com.elrefen.core.util.ResourceProvider
import telefonica.de.blau.R

class GetAppBrandNameAdapter(
    private val resourceProvider: ResourceProvider
) : GetAppBrandName {
    override fun invoke(): String = resourceProvider.getString(R.string.novum_brand_name)
}
