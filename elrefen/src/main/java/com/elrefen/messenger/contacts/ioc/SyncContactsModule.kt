package com.elrefen.messenger.contacts.ioc

import com.elrefen.phone.domain.SubscriberNDC
import dagger.Module
import dagger.Provides

/**
 * The contacts' phone context, as its factories call it: the subscriber's national destination
 * code, empty until the session sets it. (The subscriber's country and the avatar factory, which
 * its other factories name, wait for their classes.)
 */
@Module
class SyncContactsModule {
    @Provides
    fun provideSubscriberNDC(): SubscriberNDC = SubscriberNDC()
}
