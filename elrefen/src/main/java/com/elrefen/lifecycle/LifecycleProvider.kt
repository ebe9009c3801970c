package com.elrefen.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

/** The lifecycle of the app's process: started while any screen shows. */
open class LifecycleProvider {
    open val processLifecycle: Lifecycle
        get() = ProcessLifecycleOwner.get().lifecycle
}
