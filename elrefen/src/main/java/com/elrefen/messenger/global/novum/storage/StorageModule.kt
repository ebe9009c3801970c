package com.elrefen.messenger.global.novum.storage

import dagger.Module

/** The login's cookie storage, as its factory binds it (the factory calls none of its members). */
@Module
class StorageModule
