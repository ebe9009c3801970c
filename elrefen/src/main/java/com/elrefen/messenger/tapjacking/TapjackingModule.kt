package com.elrefen.messenger.tapjacking

import dagger.Module

/** The tapjacking warning's storage, as its factory binds it (the factory calls none of its members). */
@Module
class TapjackingModule
