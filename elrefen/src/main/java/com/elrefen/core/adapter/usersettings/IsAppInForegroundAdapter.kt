/*
 * Answers IsAppInForeground from InForeground.get(), read afresh on each call and never cached.
 */
package com.elrefen.core.adapter.usersettings

import com.elrefen.messenger.util.InForeground
import com.elrefen.usersettings.adapter.IsAppInForeground

class IsAppInForegroundAdapter(
    private val foreground: InForeground
) : IsAppInForeground {
    override fun invoke(): Boolean = foreground.get()
}
