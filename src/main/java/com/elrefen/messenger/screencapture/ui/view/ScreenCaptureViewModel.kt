/*
 * Backs the screen-capture settings toggle. It holds the allowed state in an ObservableBoolean for
 * data binding, then persists each change through SetScreenCaptureAllowed and reports it to
 * analytics. Provider obtains the view model through a fragment-scoped ViewModelProvider, so the
 * same instance is returned while that fragment's store is kept.
 */
package com.elrefen.messenger.screencapture.ui.view

import androidx.databinding.ObservableBoolean
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.elrefen.messenger.screencapture.analytics.ScreenCaptureAnalyticsTracker
import com.elrefen.messenger.screencapture.domain.IsScreenCaptureAllowed
import com.elrefen.messenger.screencapture.domain.SetScreenCaptureAllowed

open class ScreenCaptureViewModel(
    isScreenCaptureAllowed: IsScreenCaptureAllowed,
    private val setScreenCaptureAllowed: SetScreenCaptureAllowed,
    private val screenCaptureAnalyticsTracker: ScreenCaptureAnalyticsTracker
) : ViewModel() {

    class Provider(
        private val isScreenCaptureAllowed: IsScreenCaptureAllowed,
        private val setScreenCaptureAllowed: SetScreenCaptureAllowed,
        private val screenCaptureAnalyticsTracker: ScreenCaptureAnalyticsTracker
    ) {
        fun get(fragment: Fragment) = ViewModelProvider(fragment,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return ScreenCaptureViewModel(
                        isScreenCaptureAllowed = isScreenCaptureAllowed,
                        setScreenCaptureAllowed = setScreenCaptureAllowed,
                        screenCaptureAnalyticsTracker = screenCaptureAnalyticsTracker
                    ) as T
                }
            }
        ).get(ScreenCaptureViewModel::class.java)
    }

    /**
     * The allowed state is read once, at construction; later changes made elsewhere are not
     * reflected here.
     */
    private val captureAllowedState = ObservableBoolean(isScreenCaptureAllowed())

    /**
     * Reports the initial state once per view model instance, so a view recreated while the
     * instance is kept does not report it again.
     */
    init {
        screenCaptureAnalyticsTracker.trackActivatedBlockScreenshots(captureAllowedState.get())
    }

    fun isScreenCaptureAllowedState(): ObservableBoolean = captureAllowedState

    /**
     * Updates the bound state first, so the UI reflects the change, then persists the new value
     * and tracks it.
     */
    fun onScreenCaptureDetectionRowCheckedChanged(isChecked: Boolean) {
        captureAllowedState.set(isChecked)
        setScreenCaptureAllowed(isChecked)
        screenCaptureAnalyticsTracker.trackScreenCaptureDetectionSwitchChanged(isChecked)
    }

    final override fun onCleared() {
        // no-op
    }
}
