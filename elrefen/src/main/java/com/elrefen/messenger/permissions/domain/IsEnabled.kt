package com.elrefen.messenger.permissions.domain

import com.elrefen.deferred.Promise

// An initial permission's enablement check: its promise resolves with whether it is asked.
interface IsEnabled {
    operator fun invoke(): Promise<Boolean, *, *>
}
