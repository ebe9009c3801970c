package com.elrefen.messenger.settings.data.api

import dagger.Module

/**
 * The settings' API clients and personal data mapper, as its factories build them (they call
 * none of its members).
 */
@Module
class SettingsModule
