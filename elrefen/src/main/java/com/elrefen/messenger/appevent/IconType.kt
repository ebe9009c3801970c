/*
 * Icon kinds, each carrying its string type identifier.
 */
package com.elrefen.messenger.appevent

enum class IconType(val type: String) {
    MVNO("mvno_v2"),
    GENERIC("g")
}
