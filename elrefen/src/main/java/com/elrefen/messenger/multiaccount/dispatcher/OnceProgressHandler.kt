/*
 * Progress callback of type (MasterProgress?) -> Unit that ignores every update.
 */
package com.elrefen.messenger.multiaccount.dispatcher

import com.elrefen.deferred.MasterProgress

internal class OnceProgressHandler : (MasterProgress?) -> Unit {
  override fun invoke(progress: MasterProgress?) {
    // Do nothing.
  }
}
