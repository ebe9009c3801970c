package com.elrefen.commons.ui

import com.annimon.stream.Optional
import com.elrefen.commons.ui.adapter.ScreenTransitionController
import com.elrefen.ioc.IoCFragment
import javax.inject.Inject

/** Base for the app's injected fragments, such as the pages of a tab. */
abstract class BaseFragment : IoCFragment() {
    @Inject lateinit var screenTransitionController: ScreenTransitionController

    /** Called when the fragment's page becomes the one shown; pages that track screens override it. */
    open fun onFragmentVisible() = Unit

    /** Called when the fragment's page stops being the one shown. */
    open fun onFragmentNotVisible() = Unit

    /** Called when the user asks to go back to the top; scrolling pages override it. */
    open fun onScrollToTop() = Unit

    /** The app's screen this fragment is in, while it is attached to one. */
    val baseActivityIfAttached: Optional<BaseActivity>
        get() = Optional.ofNullable(activity as? BaseActivity)

    /** The screen's loading dialog, which the user cannot dismiss. */
    fun showProgressDialog() {
        baseActivityIfAttached.ifPresent { it.showNonCancelableProgressDialog() }
    }

    fun hideProgressDialog() {
        baseActivityIfAttached.ifPresent { it.hideProgressDialog() }
    }
}
