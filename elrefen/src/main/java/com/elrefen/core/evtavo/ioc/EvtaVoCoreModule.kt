package com.elrefen.core.evtavo.ioc

import com.elrefen.core.adapter.evtavo.IsSDKAcceptedAdapter
import com.elrefen.evtavo.adapter.IsSDKAccepted
import dagger.Module
import dagger.Provides

/** Binds the measurement SDK's consent question to the app's adapter. */
@Module
open class EvtaVoCoreModule {
    @Provides
    open fun provideIsSDKAcceptedAdapter(adapter: IsSDKAcceptedAdapter): IsSDKAccepted = adapter
}
