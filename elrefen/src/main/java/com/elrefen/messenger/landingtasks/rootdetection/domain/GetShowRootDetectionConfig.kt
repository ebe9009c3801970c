package com.elrefen.messenger.landingtasks.rootdetection.domain

/** Whether the app's config asks to warn on rooted devices. */
fun interface GetShowRootDetectionConfig {
    operator fun invoke(): Boolean
}
