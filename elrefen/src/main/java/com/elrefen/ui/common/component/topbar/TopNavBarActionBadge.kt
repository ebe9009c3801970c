/*
 * Serializable badge data for a top bar action: an optional logic kind and count, shown by
 * default.
 */
package com.elrefen.ui.common.component.topbar

import java.io.Serializable

data class TopNavBarActionBadge(
    val nativeLogic: NativeLogic?,
    val number: Int? = null,
    val shouldShow: Boolean = true
) : Serializable {
    enum class NativeLogic {
        INBOX, PROFILE
    }
}
