/*
 * Publishes remote config snapshots through a BehaviorSubject that has no initial value, so get()
 * subscribers see nothing until init() runs. init() collects the enabled flag on the IO dispatcher
 * and pushes the repository's current values on each emission. On the first enabled emission it
 * also fetches the latest values and starts relaying repository updates.
 */
package com.elrefen.remoteconfig.domain

import com.elrefen.remoteconfig.adapter.IsFirebaseEnabledForRemoteConfig
import com.elrefen.remoteconfig.data.RemoteConfigRepository
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

open class RemoteConfigBL(
    private val remoteConfigRepository: RemoteConfigRepository,
    private val isRemoteConfigEnabled: IsFirebaseEnabledForRemoteConfig,
    private val ioDispatcher: CoroutineDispatcher
) {
    protected val subject = BehaviorSubject.create<RemoteConfig>()

    private val initialized = AtomicBoolean(false)

    /**
     * Reads synchronously and returns an empty map while disabled, whereas init() pushes
     * repository values whatever the flag says.
     */
    open fun getFromCache(): RemoteConfig = if (isRemoteConfigEnabled.isEnabled()) {
        RemoteConfig(remoteConfigRepository.get())
    } else {
        RemoteConfig(mapOf())
    }

    open fun get(): Observable<RemoteConfig> = subject

    fun init() {
        CoroutineScope(ioDispatcher).launch {
            isRemoteConfigEnabled().collect { enabled ->
                subject.onNext(RemoteConfig(remoteConfigRepository.get()))
                // compareAndSet lets only the first enabled emission fetch and start observing, so
                // toggling the flag off and on never adds a second update observer.
                if (enabled && initialized.compareAndSet(false, true)) {
                    remoteConfigRepository.fetchAndActivateLatest()
                    // observeUpdates is collected in its own coroutine so the outer collect keeps running.
                    launch {
                        remoteConfigRepository.observeUpdates.collectLatest {
                            subject.onNext(RemoteConfig(it))
                        }
                    }
                }
            }
        }
    }
}
