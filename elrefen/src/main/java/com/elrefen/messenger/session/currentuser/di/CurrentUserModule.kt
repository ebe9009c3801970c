package com.elrefen.messenger.session.currentuser.di

import dagger.Module

/** Binds the current user's repository: the stored one behind its in-memory cache (see its factory). */
@Module
class CurrentUserModule
