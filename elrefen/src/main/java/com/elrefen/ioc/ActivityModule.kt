/*
 * Hands out one screen's AppCompatActivity as Activity, Context and AppCompatActivity, and builds
 * from it a lifecycle-tied coroutine scope and a resource provider.
 */
package com.elrefen.ioc

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.elrefen.commons.coroutines.ActivityLifecycleCoroutineScope
import com.elrefen.commons.coroutines.ActivityLifecycleCoroutineScopeImpl
import com.elrefen.core.util.ResourceProvider

/** What a screen's injection component takes from the screen itself. */
open class ActivityModule(val activity: AppCompatActivity) {
    fun provideActivity(): Activity = activity

    fun provideActivityContext(): Context = activity

    fun provideAppCompatActivity(): AppCompatActivity = activity

    /**
     * Builds a new scope on each call, tied to the held activity.
     */
    fun provideActivityLifecycleCoroutineScope(): ActivityLifecycleCoroutineScope =
        ActivityLifecycleCoroutineScopeImpl(activity)

    /**
     * Uses the activity passed in, not the field.
     */
    fun provideResourceProvider(activity: Activity): ResourceProvider = ResourceProvider(activity)
}
