package com.elrefen.core.adapter.support.connectivitydiagnostics

import com.elrefen.connectivitydiagnostics.adapter.GetAppBrandName
import com.elrefen.connectivitydiagnostics.adapter.GetObHniCodesFromConfig
import com.elrefen.connectivitydiagnostics.adapter.GetViewIdToDisplayFeedback

/**
 * Binds app-side adapters to the interfaces the connectivity diagnostics module asks for; each
 * provider returns its argument unchanged.
 */
class ConnectivityDiagnosticsCoreModule {
    fun provideGetViewToDisplayFeedbackAdapter(
        adapter: GetViewToDisplayFeedbackAdapter
    ): GetViewIdToDisplayFeedback = adapter

    fun provideGetAppBrandNameAdapter(adapter: GetAppBrandNameAdapter): GetAppBrandName = adapter

    fun provideGetCarrierCodesAdapter(adapter: GetObHniCodesFromConfigAdapter): GetObHniCodesFromConfig = adapter
}
