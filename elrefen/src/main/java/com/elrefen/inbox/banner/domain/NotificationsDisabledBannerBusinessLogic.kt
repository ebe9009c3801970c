/*
 * Exposes whether the banner was dismissed as a stream that merges the persisted flag with
 * dismissals made while the app runs, and records each dismissal both in memory and on disk.
 */
package com.elrefen.inbox.banner.domain

import com.elrefen.commons.concurrent.JobConfig
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.inbox.banner.data.NotificationsDisabledBannerRepository

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

open class NotificationsDisabledBannerBusinessLogic(
    private val notificationsDisabledBannerRepository: NotificationsDisabledBannerRepository,
    private val jobDispatcher: JobDispatcher
) {
    private val cancellationSubject = PublishSubject.create<Boolean>()

    /**
     * Emits the stored flag, read on the io scheduler, and then live dismissals; it completes at
     * the first true, so subscribers stop after a dismissal.
     */
    open fun hasBeenCancelled(): Observable<Boolean> = cancellationSubject
        .hide()
        .startWith(Observable.create<Boolean> { emitter ->
            emitter.onNext(notificationsDisabledBannerRepository.hasBeenCancelled())
            emitter.onComplete()
        }
            .subscribeOn(Schedulers.io()))
        .takeUntil { it }

    open fun registerCancellation() {
        cancellationSubject.onNext(true)
        jobDispatcher.execute(JobConfig.diskConfig) {
            notificationsDisabledBannerRepository.registerCancellation()
        }
    }
}
