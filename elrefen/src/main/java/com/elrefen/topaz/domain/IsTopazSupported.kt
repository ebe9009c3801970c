/*
 * Answers, without suspending, whether the Topaz SDK reports support.
 */
package com.elrefen.topaz.domain

import com.elrefen.topaz.TopazSdk

class IsTopazSupported(private val topazSdk: TopazSdk) {
    operator fun invoke(): Boolean = topazSdk.isSupported
}
