package com.elrefen.apiclient.core.highway.capabilities

import com.elrefen.apiclient.core.highway.ApiHighway
import com.elrefen.apiclient.core.highway.ApiHighwayEvent
import com.elrefen.apiclient.core.highway.ConnectionState

import io.reactivex.Observable
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.BehaviorSubject

/**
 * Keeps the state of the connection at all times consumable as an Rx subject.
 * The only available value for this subject is the latest one (and on first subscription, it is
 * the current one at the time of subscribing).
 */
internal open class ConnectionStatusMonitor : Capability {
    /**
     * Only ConnectionState events reach the subject. Other highway events are ignored.
     */
    override fun start(apiHighway: ApiHighway, observable: Observable<ApiHighwayEvent>) {
        subscription = observable
            .filter {
                it is ConnectionState
            }
            .subscribe {
                handle(it as ConnectionState)
            }
    }

    /**
     * Holds no value until the first ConnectionState arrives. After that, each subscriber first
     * gets the latest state.
     */
    private val stateSubject = BehaviorSubject.create<ConnectionState>()

    private var subscription = Disposables.empty()

    private fun handle(state: ConnectionState) {
        stateSubject.onNext(state)
    }
}
