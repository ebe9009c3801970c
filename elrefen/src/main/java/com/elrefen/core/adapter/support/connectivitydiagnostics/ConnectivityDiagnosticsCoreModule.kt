/*
 * Binds three connectivity diagnostics adapter interfaces for Dagger. Each provider returns its
 * injected concrete adapter unchanged, so code that asks for the brand name, feedback view id or
 * home network identity code lookup receives these app-side implementations.
 */
package com.elrefen.core.adapter.support.connectivitydiagnostics

import com.elrefen.connectivitydiagnostics.adapter.GetAppBrandName
import com.elrefen.connectivitydiagnostics.adapter.GetObHniCodesFromConfig
import com.elrefen.connectivitydiagnostics.adapter.GetViewIdToDisplayFeedback
import dagger.Module
import dagger.Provides

@Module
class ConnectivityDiagnosticsCoreModule {
    @Provides
    fun provideGetViewToDisplayFeedbackAdapter(
        adapter: GetViewToDisplayFeedbackAdapter
    ): GetViewIdToDisplayFeedback = adapter

    @Provides
    fun provideGetAppBrandNameAdapter(adapter: GetAppBrandNameAdapter): GetAppBrandName = adapter

    @Provides
    fun provideGetCarrierCodesAdapter(adapter: GetObHniCodesFromConfigAdapter): GetObHniCodesFromConfig = adapter
}
