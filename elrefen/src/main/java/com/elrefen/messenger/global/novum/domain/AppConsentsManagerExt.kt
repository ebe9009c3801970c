/*
 * Blocks the calling thread until the suspending controller id lookup returns.
 */
package com.elrefen.messenger.global.novum.domain

import com.elrefen.appconsents.AppConsentsManager
import kotlinx.coroutines.runBlocking

fun AppConsentsManager.getControlledIdBlocking() = runBlocking { getControllerId() }
