/*
 * Reject callback of type (OneReject?) -> Unit that ignores every rejection.
 */
package com.elrefen.messenger.multiaccount.dispatcher

import com.elrefen.deferred.OneReject

internal class OnceRejectHandler : (OneReject?) -> Unit {
  override fun invoke(reject: OneReject?) {
    // Do nothing.
  }
}
