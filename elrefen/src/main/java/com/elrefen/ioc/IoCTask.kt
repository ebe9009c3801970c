/*
 * A Task whose final execute first injects the subclass through its own injector and then runs
 * performTask with the same retries, so injected fields are set beforehand.
 */
package com.elrefen.ioc

import OKL.AppInjectionComponent
import android.content.Context
import com.elrefen.commons.concurrent.jobschedule.Task

abstract class IoCTask<T : IoCTask<T>>(val context: Context) : Task {
  abstract fun createInjector(appInjectionComponent: AppInjectionComponent): Injector<T>
  abstract fun performTask(retries: Int)
  final override fun execute(retries: Int) {
    @Suppress("UNCHECKED_CAST")
    createInjector(context.getAppInjectionComponent()).inject(this as T)
    performTask(retries)
  }
}
