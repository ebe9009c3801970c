package com.elrefen.base

import com.elrefen.commons.ui.BaseActivity
import com.elrefen.features.ScreenLog
import com.elrefen.features.injectBase
import com.yariksoffice.lingver.Lingver

/**
 * What the app graph gives every screen (BaseActivity's members, as CommonsActivityModule binds
 * them), for a screen whose own members [own] fills.
 */
class BaseScreen<A : BaseActivity>(private val own: (A) -> Unit) : com.elrefen.ioc.Injector<A> {
    private val log = ScreenLog()

    override fun inject(target: A) {
        injectBase(target, log)
        // Lingver keeps its instance for the process: the next test's app starts without it, as a new process would.
        Lingver::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        own(target)
    }
}
