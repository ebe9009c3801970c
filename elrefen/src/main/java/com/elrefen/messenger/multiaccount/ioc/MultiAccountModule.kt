package com.elrefen.messenger.multiaccount.ioc

import dagger.Module

/** Binds the multi-account use cases to their interactors and the accounts' storage (see its factories). */
@Module
class MultiAccountModule
