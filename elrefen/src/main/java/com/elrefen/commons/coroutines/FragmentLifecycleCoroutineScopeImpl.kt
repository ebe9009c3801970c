/*
 * Starts coroutines bound to a fragment's view lifecycle, rerunning each block whenever that
 * lifecycle reaches CREATED.
 */
package com.elrefen.commons.coroutines

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

open class FragmentLifecycleCoroutineScopeImpl(private val fragment: Fragment) : FragmentLifecycleCoroutineScope {
    /**
     * viewLifecycleOwner throws when the fragment has no view, so call this only while the view
     * exists.
     */
    override fun launchWhenCreated(block: suspend CoroutineScope.() -> Unit): Job =
        fragment.viewLifecycleOwner.launch(Lifecycle.State.CREATED, block)
}
