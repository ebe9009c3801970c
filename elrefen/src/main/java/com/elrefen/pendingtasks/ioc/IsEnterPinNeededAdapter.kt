/*
 * Adapts the secure-session enter-pin check to the pending-tasks Boolean promise type.
 */
package com.elrefen.pendingtasks.ioc

import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.filter
import com.elrefen.pendingtasks.IsEnterPinNeeded

@Suppress("UNUSED")
class IsEnterPinNeededAdapter(
        private val isEnterPinNeeded: com.elrefen.securesession.usecase.IsEnterPinNeeded) : IsEnterPinNeeded {

    override fun invoke(): Promise<Boolean, Unit, Unit> {
        // Passes the Boolean result through unchanged and reduces fail and progress values to
        // Unit, using the Immediate executor.
        return isEnterPinNeeded.execute().filter(
                scheduler = PromiseScheduler.Executor.Immediate,
                done = { it },
                fail = { },
                progress = {})
    }

}
