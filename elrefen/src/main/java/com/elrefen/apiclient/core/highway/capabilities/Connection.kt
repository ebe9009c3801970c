package com.elrefen.apiclient.core.highway.capabilities

import com.elrefen.apiclient.core.highway.ApiHighway
import com.elrefen.apiclient.core.highway.ApiHighwayEvent
import com.elrefen.apiclient.core.highway.ConnectionState
import com.elrefen.apiclient.core.highway.Response
import com.elrefen.apiclient.core.highway.Step
import com.elrefen.apiclient.core.highway.adapter.IsNewDigitalHubExperienceEnabled
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.lifecycle.AppToBackgroundListener
import com.elrefen.lifecycle.AppToForegroundListener
import com.elrefen.lifecycle.LifecycleProvider
import com.elrefen.messenger.core.services.ConnectionMonitor
import com.lordalin.platform.commons.coroutine.CancellableScope
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Keeps the highway open while the app is in the foreground and the device is online. A closed
 * socket is reopened with back-off. An opened socket takes only the handshake requests; its first
 * answer ends the handshake and the connection counts as CONNECTED, which lets queued requests go.
 */
internal class Connection(
    private val dispatcher: JobDispatcher,
    private val lifecycleProvider: LifecycleProvider,
    private val connectionMonitor: ConnectionMonitor,
    private val backOffController: ConnectionBackOffController,
    private val isNewDigitalHubExperienceEnabled: IsNewDigitalHubExperienceEnabled,
    private val scope: CancellableScope
) : Capability {

    private val disposables = CompositeDisposable()
    private val inForeground = AtomicBoolean(false)
    private val handshaking = AtomicBoolean(false)
    private lateinit var apiHighway: ApiHighway

    /** Back online in the foreground, connects again; held here, as the monitor holds its listeners weakly. */
    private val connectivityListener = ConnectionMonitor.ConnectivityChangeListener { connected ->
        if (connected && inForeground.get()) {
            backOffController.resetAttempts()
            apiHighway.connect()
        }
    }

    override fun start(apiHighway: ApiHighway, observable: Observable<ApiHighwayEvent>) {
        this.apiHighway = apiHighway
        disposables.add(observable.subscribe { event ->
            when {
                event is ConnectionState && event.step == Step.CONNECTED_WITHOUT_HANDSHAKE -> handshaking.set(true)
                event is Response && handshaking.compareAndSet(true, false) -> {
                    backOffController.resetAttempts()
                    apiHighway.updateConnectionState(Step.CONNECTED)
                }
                event is ConnectionState && event.step == Step.DISCONNECTED -> {
                    handshaking.set(false)
                    if (shouldBeConnected()) backOffController.attempt { apiHighway.connect() }
                }
            }
        })
        connectionMonitor.addConnectivityListener(connectivityListener)
        dispatcher.postOrExecuteOnMainThread {
            lifecycleProvider.processLifecycle.addObserver(AppToForegroundListener {
                inForeground.set(true)
                if (connectionMonitor.isConnected) apiHighway.connect()
            })
            lifecycleProvider.processLifecycle.addObserver(AppToBackgroundListener {
                inForeground.set(false)
                apiHighway.disconnect()
            })
        }
    }

    private fun shouldBeConnected() = inForeground.get() && connectionMonitor.isConnected
}
