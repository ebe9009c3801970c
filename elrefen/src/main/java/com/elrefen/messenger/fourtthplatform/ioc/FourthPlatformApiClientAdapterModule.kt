package com.elrefen.messenger.fourtthplatform.ioc

import com.elrefen.fourthplatform.apiclient.config.RenewSession
import com.elrefen.messenger.fourtthplatform.config.RenewSessionAdapter
import dagger.Module
import dagger.Provides

/** What the 4th-platform client takes from the app, as its factories call it: the renewal of the app's session. */
@Module
class FourthPlatformApiClientAdapterModule {
    @Provides
    fun provideRenewSessionOrError(adapter: RenewSessionAdapter): RenewSession = adapter
}
