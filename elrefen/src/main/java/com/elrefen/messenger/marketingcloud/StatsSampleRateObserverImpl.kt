/*
 * Relays the SALESFORCE_SAMPLING_RATE config value to a callback. start subscribes to config
 * changes as ints and delivers each value, or null, on the computation scheduler; stop disposes
 * that subscription.
 */
package com.elrefen.messenger.marketingcloud

import com.elrefen.apiclient.core.highway.capabilities.MonitoredConfigTag
import com.elrefen.apiclient.core.highway.usecase.ListenToConfigChanges
import com.elrefen.marketingcloud.StatsSampleRateObserver
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers

class StatsSampleRateObserverImpl(
    private val listenToConfigChanges: ListenToConfigChanges
) : StatsSampleRateObserver {

  /**
   * Starts as an empty disposable, so calling stop before start disposes nothing.
   */
  private var configSubscription: Disposable = Disposables.empty()

  override fun start(onNewStatsSampleRate: (Int?) -> Unit) {
    configSubscription = listenToConfigChanges
        .invoke(MonitoredConfigTag.SALESFORCE_SAMPLING_RATE, Int::class.javaPrimitiveType!!)
        .observeOn(Schedulers.computation())
        .subscribe { onNewStatsSampleRate(it.getOrNull()) }
  }

  override fun stop() {
    configSubscription.dispose()
  }

}
