/*
 * Drives a web screen's toolbar from a fixed WebUIConfiguration plus an optional ToolbarState,
 * with a default ToolbarState filling any gaps the state leaves. Callers push updates through
 * updateToolbarIfNecessary, which skips repeated pairs and caches the latest pair. Enabling
 * customization with a ToolbarViewAdapter replays that cached pair, and disabling redraws from the
 * configuration alone. A top-bar mode sets the back button, colour, actions, titles, subtitle and
 * refresh, while the other mode shows a transparent toolbar over the content. The last solid
 * background colour is kept between calls so that colour changes animate from it.
 */
package com.elrefen.messenger.ui.fragment

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.elrefen.commons.ui.BaseActivity
import com.elrefen.commons.ui.provider.ActionBarProvider
import com.elrefen.commons.util.IsDarkModeEnabled
import com.elrefen.core.util.ResourceProvider
import com.elrefen.messenger.ui.ToolbarViewAdapter
import com.elrefen.ui.common.component.topbar.ColorVariant
import com.elrefen.ui.common.component.topbar.TopNavBarAction
import com.elrefen.ui.utils.getThemeColor
import com.elrefen.web.ToolbarState
import com.elrefen.web.ui.WebUIConfiguration
import telefonica.de.blau.R

class WebNavigationToolbarHandler(
    private val fragment: Fragment,
    private val actionBarProvider: ActionBarProvider,
    private val resourceProvider: ResourceProvider,
    private val isDarkModeEnabled: IsDarkModeEnabled
) {

    fun updateToolbar(initialConfiguration: WebUIConfiguration, toolbarState: ToolbarState?) {
        // Until enableToolbarCustomizationAndUpdateWithLatestConfiguration runs, this guard drops
        // every update, which also keeps the lateinit viewAdapter from being read before it is
        // assigned.
        if (!toolbarCustomizationEnabled) return

        val activity = fragment.activity
        val actionBar = actionBarProvider.get(activity)

        // If the provider yields no action bar, nothing is changed and backgroundColor keeps its
        // old value.
        actionBar.ifPresent { bar ->
            val withTopBar = toolbarState?.withTopBarOverride ?: initialConfiguration.isTopBar
            if (withTopBar) {
                val showBackButton = shouldShowBackButton(
                    initialConfiguration = initialConfiguration,
                    toolbarState = toolbarState
                )

                toolbarAboveContent?.invoke()

                // A null variant leaves the adapter's current variant untouched, because
                // animateBackground only applies a non-null one.
                val colorVariant = toolbarState?.colorVariant ?: defaultToolbarState?.colorVariant

                if (showBackButton) {
                    val baseActivity = fragment.activity as BaseActivity

                    // The icon tint comes from the colour variant's attribute when a variant is
                    // known, otherwise from the adapter's default tint.
                    baseActivity.setActionBarHomeButton(
                        initialConfiguration.closeOnBack,
                        false,
                        if (colorVariant != null) colorVariant.toAttrIconColorRes() else viewAdapter.homeButtonIconTint
                    )
                    baseActivity.setDefaultBackButtonActionEnabled(false)

                    bar.setHomeActionContentDescription(
                        if (initialConfiguration.closeOnBack) R.string.generic_close else R.string.abc_action_bar_up_description
                    )
                } else {
                    bar.setHomeButtonEnabled(false)
                    bar.setDisplayHomeAsUpEnabled(false)
                }

                // The override is resolved for the current dark-mode setting into a colour string
                // for Color.parseColor, for example "#FF0000" becomes an opaque red int; without
                // any override the theme attribute is used.
                val toolbarColor = (toolbarState?.colorOverride ?: defaultToolbarState?.colorOverride)
                    ?.getColor(isDarkModeEnabled())
                    ?.let { Color.parseColor(it) }
                    ?: fragment.requireActivity().getThemeColor(viewAdapter.defaultToolbarColor)

                // backgroundColor still holds the previous call's colour here, so the fade starts
                // from it; it must be read before the assignment below.
                animateBackground(viewAdapter, toolbarColor, backgroundColor, colorVariant)

                backgroundColor = toolbarColor

                val toolbarActionObserverId = initialConfiguration.topNavBarActionReceiveEventsId
                val leftActions = toolbarState?.leftActions ?: defaultToolbarState?.leftActions
                val rightActions = toolbarState?.rightActions ?: defaultToolbarState?.rightActions

                if (showBackButton) {
                    // While the back button is shown, the left slot stays empty, because the home
                    // button sits on that side.
                    viewAdapter.setTopLeftActions(emptyList())
                } else {
                    viewAdapter.setTopLeftActions(leftActions?.withObserverId(toolbarActionObserverId).orEmpty())
                }

                viewAdapter.setTopRightActions(rightActions?.withObserverId(toolbarActionObserverId).orEmpty())

                // The first non-null source wins, from error title down to the screen's own title.
                // The page title is skipped when ignorePageTitleOverride is set, and the result is
                // never null.
                val title = toolbarState?.errorTitleOverride
                    ?: toolbarState?.bridgeTitleOverride
                    ?: toolbarState?.fixedTitleOverride
                    ?: toolbarState?.keepTitleOverride
                    ?: initialConfiguration.propagatedNavigationBarTitle
                    ?: (if (initialConfiguration.ignorePageTitleOverride) null else toolbarState?.pageTitleOverride)
                    ?: initialConfiguration.screenTitle
                    ?: ""

                // A blank title is passed through as well, so it replaces any previous title.
                viewAdapter.setTitle(title)

                val expandedTitle = toolbarState?.bridgeExpandedTitleOverride ?: title

                // A blank expanded title freezes the top bar identified by topBarId, and a
                // non-blank one unfreezes it first. With no topBarId the freeze is skipped, but
                // the expanded title is still set.
                if (expandedTitle.isBlank()) {
                    initialConfiguration.topBarId?.let {
                        viewAdapter.freeze(it)
                    }
                } else {
                    initialConfiguration.topBarId?.let {
                        viewAdapter.unfreeze(it)
                    }
                    viewAdapter.setExpandedTitle(expandedTitle)
                }

                if (initialConfiguration.shouldShowNavigationBarSubtitle) {
                    val subtitle = toolbarState?.subtitleOverride ?: ""
                    viewAdapter.setSubtitle(subtitle)
                } else {
                    // Clearing the subtitle explicitly stops one left by an earlier state from
                    // staying on screen.
                    viewAdapter.setSubtitle("")
                }

                setRefreshEnabledListener?.invoke(
                    toolbarState?.showReloadButtonOverride ?: initialConfiguration.isTopLevelPresentation
                )
            } else {
                val showBackButton = shouldShowBackButton(
                    initialConfiguration = initialConfiguration,
                    toolbarState = toolbarState
                )

                if (showBackButton) {
                    val icon =
                        if (initialConfiguration.closeOnBack) R.drawable.icn_cross_oval else R.drawable.icn_back_oval
                    val description = resourceProvider.getString(
                        if (initialConfiguration.closeOnBack) {
                            R.string.generic_close
                        } else {
                            R.string.abc_action_bar_up_description
                        }
                    )

                    viewAdapter.setUpTransparentToolbar(icon, description)
                } else {
                    viewAdapter.hideTransparentToolbarHomeButton()
                }

                toolbarOverlayingContent?.invoke()

                // With no previous colour, the animation is skipped and the background turns
                // transparent at once.
                animateBackground(
                    viewAdapter,
                    ContextCompat.getColor(fragment.requireActivity(), android.R.color.transparent),
                    null,
                    null
                )

                // Resetting to null means the next top-bar update sets its colour directly instead
                // of fading from transparent.
                backgroundColor = null
            }
        }
    }

    // The back button override is ignored for non-top-level pages that close on back
    private fun shouldShowBackButton(initialConfiguration: WebUIConfiguration, toolbarState: ToolbarState?): Boolean =
        if (!initialConfiguration.isTopLevelPresentation && initialConfiguration.closeOnBack) {
            // Example: a non-top-level page with closeOnBack gets null here, then !false, so true
            // whatever the override says. A top-level page with no override gets false.
            null
        } else {
            toolbarState?.showBackButtonOverride
        } ?: !initialConfiguration.isTopLevelPresentation

    fun disableToolbarCustomizationAndUpdateWithInitialConfiguration() {
        // This has to run before the flag is cleared, since updateToolbar returns early once
        // customization is off. The cached state is kept for a later re-enable.
        configuration?.let { updateToolbar(it, null) }
        toolbarCustomizationEnabled = false
    }

    fun enableToolbarCustomizationAndUpdateWithLatestConfiguration(view: ToolbarViewAdapter) {
        // The adapter is assigned before the flag is set and before the replay, so updateToolbar
        // always finds it initialised.
        this.viewAdapter = view
        toolbarCustomizationEnabled = true
        configuration?.let { updateToolbar(it, state) }
    }

    fun setDefaultToolbarState(defaultToolbarState: ToolbarState) {
        // Only stored: it takes effect on the next update and does not redraw the toolbar.
        this.defaultToolbarState = defaultToolbarState
    }

    @JvmOverloads
    fun updateToolbarIfNecessary(
        initialConfiguration: WebUIConfiguration,
        toolbarState: ToolbarState? = null
    ) {
        // Equality decides whether to redraw. The cache is updated even while customization is
        // disabled, so enabling later replays the newest pair. Omitting toolbarState passes null,
        // which counts as a change from any non-null state.
        if (state != toolbarState || configuration != initialConfiguration) {
            updateToolbar(initialConfiguration, toolbarState)
            configuration = initialConfiguration
            state = toolbarState
        }
    }

    private fun List<TopNavBarAction>.withObserverId(observerId: String?) = map {
        // The actions are changed in place; the returned ArrayList holds the same objects.
        it.observerId = observerId
        it
    }.toCollection(ArrayList(size))

    fun setPutToolbarAboveContent(listener: (() -> Unit)?) {
        toolbarAboveContent = listener
    }

    fun setPutToolbarOverlayingContent(listener: (() -> Unit)?) {
        toolbarOverlayingContent = listener
    }

    fun setSetRefreshEnabled(listener: ((Boolean) -> Unit)?) {
        setRefreshEnabledListener = listener
    }

    /**
     * These hold the last pair seen by updateToolbarIfNecessary and are replayed or compared
     * against it.
     */
    private var configuration: WebUIConfiguration? = null
    private var state: ToolbarState? = null

    /**
     * This is the colour last applied in top-bar mode, and null turns off the next fade.
     */
    private var backgroundColor: Int? = null

    private lateinit var viewAdapter: ToolbarViewAdapter

    private var defaultToolbarState: ToolbarState? = null

    /**
     * These callbacks are optional, and a null one is skipped when invoked.
     */
    private var toolbarAboveContent: (() -> Unit)? = null
    private var toolbarOverlayingContent: (() -> Unit)? = null
    private var setRefreshEnabledListener: ((Boolean) -> Unit)? = null

    private var toolbarCustomizationEnabled = false

    companion object {
        private const val animationEnabled = true
        private const val animationDuration = 150L

        private fun animateBackground(
            viewAdapter: ToolbarViewAdapter,
            @ColorInt color: Int,
            @ColorInt previousColor: Int?,
            colorVariant: ColorVariant?
        ) {
            // The fade runs only when a previous colour exists; otherwise the new colour is set at
            // once.
            if (animationEnabled && previousColor != null) {
                val colorAnimation = ValueAnimator.ofObject(
                    ArgbEvaluator(),
                    previousColor,
                    color
                )
                colorAnimation.duration = animationDuration
                colorAnimation.addUpdateListener {
                    // Each frame pushes the ARGB value interpolated between the two colours.
                    viewAdapter.setBackground(colorAnimation.animatedValue as Int)
                }
                colorAnimation.start()
            } else {
                viewAdapter.setBackground(color)
            }

            // The variant is applied once, straight away, not per animation frame.
            colorVariant?.let { viewAdapter.setColorVariant(it) }
        }
    }
}
