package com.elrefen.pendingtasks.domain

import com.elrefen.deferred.DeferredManager
import com.elrefen.deferred.MasterProgress
import com.elrefen.deferred.MultipleResults
import com.elrefen.deferred.OneReject
import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler.Executor.Immediate
import com.elrefen.deferred.filter
import com.elrefen.pendingtasks.AppIsUnlocked
import com.elrefen.pendingtasks.IsEnterPinNeeded
import com.elrefen.pendingtasks.IsSetPinNeeded

open class IsAccessGranted(
    private val isSetPinNeeded: IsSetPinNeeded,
    private val isEnterPinNeeded: IsEnterPinNeeded,
    private val isAppIsUnlocked: AppIsUnlocked,
    private val deferredManager: DeferredManager
) {
    /**
     * Resolves true when no PIN has to be set, and either none has to be entered or the app is
     * already unlocked. A result that is null or not a Boolean counts as false.
     */
    open operator fun invoke(): Promise<Boolean, Unit, Unit> {
       return deferredManager.`when`(
            isSetPinNeeded(), isEnterPinNeeded(), isAppIsUnlocked()
        ).filter(
            Immediate,
            { array: MultipleResults ->
                val (setPinNeeded, enterPinNeeded, unlocked) = array.map { it.result as? Boolean ?: false }
                !setPinNeeded && (!enterPinNeeded || unlocked)
            },
            { _: OneReject -> },
            { _: MasterProgress -> }
        )
    }
}
