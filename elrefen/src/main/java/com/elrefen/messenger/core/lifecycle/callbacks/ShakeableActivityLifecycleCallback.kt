package com.elrefen.messenger.core.lifecycle.callbacks

import com.elrefen.commons.lifecycle.SimplifiedActivityLifecycleCallback

/**
 * The shake-to-report entry of the manager's list. Nothing in the tree says what a shake opens, so
 * it hears no event.
 */
class ShakeableActivityLifecycleCallback : SimplifiedActivityLifecycleCallback
