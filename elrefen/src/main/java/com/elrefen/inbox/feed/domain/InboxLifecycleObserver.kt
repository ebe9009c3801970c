/*
 * Reports whether the app is in the foreground, either as a one-off answer through single or as a
 * stream of changes. start registers two process lifecycle listeners that push events into a
 * subject; stream prepends the current state to those events. Without start, stream emits only
 * that first value.
 */
package com.elrefen.inbox.feed.domain

import androidx.lifecycle.ProcessLifecycleOwner

import com.elrefen.inbox.adapter.InForeground
import com.elrefen.lifecycle.AppToBackgroundListener
import com.elrefen.lifecycle.AppToForegroundListener

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

open class InboxLifecycleObserver(private val inForeground: InForeground) {

    private val lifecyclePublisher = PublishSubject.create<InboxLifecycleEvent>()

    private val appToBackgroundListener = AppToBackgroundListener {
        lifecyclePublisher.onNext(InboxLifecycleEvent.TO_BACKGROUND)
    }

    private val appToForegroundListener = AppToForegroundListener {
        lifecyclePublisher.onNext(InboxLifecycleEvent.TO_FOREGROUND)
    }

    /**
     * Must run before stream can report any changes after its first value.
     */
    open fun start() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(appToBackgroundListener)
        ProcessLifecycleOwner.get().lifecycle.addObserver(appToForegroundListener)
    }

    open fun single(): InboxLifecycleEvent =
        if (inForeground()) InboxLifecycleEvent.TO_FOREGROUND else InboxLifecycleEvent.TO_BACKGROUND

    /**
     * The startWith argument is evaluated when stream() is called, not at subscription; hide stops
     * callers from casting back to the subject.
     */
    open fun stream(): Observable<InboxLifecycleEvent> =
        lifecyclePublisher.hide().startWith(
            if (inForeground()) InboxLifecycleEvent.TO_FOREGROUND else InboxLifecycleEvent.TO_BACKGROUND,
        )
}
