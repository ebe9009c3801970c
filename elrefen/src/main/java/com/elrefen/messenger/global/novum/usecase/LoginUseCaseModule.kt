package com.elrefen.messenger.global.novum.usecase

import dagger.Module

/** The login's use cases, as its factory binds them (the factory calls none of its members). */
@Module
class LoginUseCaseModule
