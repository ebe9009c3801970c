/*
 * Fetches the app injection component. The application context must implement
 * ApplicationInjectionComponentProvider, or the cast throws ClassCastException.
 */
@file:JvmName("ApplicationInjectionComponentProviderKt")

package com.elrefen.ioc

import OKL.AppInjectionComponent
import android.content.Context

fun Context.getAppInjectionComponent(): AppInjectionComponent =
  (applicationContext as ApplicationInjectionComponentProvider)
    .getInjectionComponent()
