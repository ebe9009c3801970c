/*
 * Adapts the secure-session set-pin check to the pending-tasks Boolean promise type.
 */
package com.elrefen.pendingtasks.ioc

import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.filter
import com.elrefen.pendingtasks.IsSetPinNeeded

@Suppress("UNUSED")
class IsSetPinNeededAdapter(
        private val impl: com.elrefen.securesession.usecase.IsSetPinNeeded) : IsSetPinNeeded {

    override fun invoke(): Promise<Boolean, Unit, Unit> {
        // Keeps the done value and reduces fail and progress values to Unit.
        return impl.execute().filter(
                scheduler = PromiseScheduler.Executor.Immediate,
                done = { it },
                fail = { },
                progress = {})
    }

}
