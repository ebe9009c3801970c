package com.elrefen.core.adapter.web

import com.elrefen.messenger.BuildConfig
import com.elrefen.web.adapter.IsDebugEnabled

/** Whether the app is a debug build. */
class IsDebugEnabledAdapter : IsDebugEnabled {
    override fun invoke(): Boolean = BuildConfig.DEBUG
}
