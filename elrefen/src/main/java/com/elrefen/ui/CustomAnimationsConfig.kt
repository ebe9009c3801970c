package com.elrefen.ui

/** Whether the design system's own animations run (they are off where the system's are). */
object CustomAnimationsConfig {
    var isEnabled = true
}
