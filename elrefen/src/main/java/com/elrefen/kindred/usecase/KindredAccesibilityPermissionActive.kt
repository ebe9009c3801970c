/*
 * Asks the SDK, on each call, whether its accessibility setting is on.
 */
package com.elrefen.kindred.usecase

import com.elrefen.kindred.sdk.KindredSdk

class KindredAccesibilityPermissionActive(private val sdk: KindredSdk) {
    operator fun invoke(): Boolean = sdk.isAccesibilitySettingsEnabled()
}
