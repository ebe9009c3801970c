/*
 * A support area module that carries its type plus open and unread-update counts as plain Ints.
 */
package com.elrefen.support.area.data

data class SupportRequestModuleData(
    val type: SupportAreaModuleType,
    val openCount: Int,
    val unreadUpdatesCount: Int
) : SupportAreaModuleData()
