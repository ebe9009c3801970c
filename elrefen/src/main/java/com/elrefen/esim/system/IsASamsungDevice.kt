/*
 * Reports true when Build.MANUFACTURER contains "samsung". The match is case-sensitive.
 */
package com.elrefen.esim.system

import android.os.Build

open class IsASamsungDevice {
    open operator fun invoke(): Boolean {
        return Build.MANUFACTURER.contains("samsung")
    }
}
