/*
 * Request counts copied unchanged from the data module.
 */
package com.elrefen.support.area.domain

data class SupportRequestModule(val openCount: Int, val unreadUpdatesCount: Int) : SupportAreaModule()
