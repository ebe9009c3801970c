/*
 * Single object marking that a remote config refresh failed.
 */
package com.elrefen.remoteconfig.data

object RefreshFailed
