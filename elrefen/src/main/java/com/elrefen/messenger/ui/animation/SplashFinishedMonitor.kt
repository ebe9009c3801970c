/*
 * Signals once that the splash is done: the subject completes on the first setFinished, later
 * calls change nothing, and subscribers that arrive after completion complete immediately.
 */
package com.elrefen.messenger.ui.animation

import io.reactivex.Completable
import io.reactivex.subjects.CompletableSubject

open class SplashFinishedMonitor {

    private val finishedSubject = CompletableSubject.create()

    open fun isFinished(): Completable = finishedSubject

    fun setFinished() {
        finishedSubject.onComplete()
    }

}
