/*
 * Drives a collapsing app bar: it switches the title between expandedTitle and title as the bar
 * collapses and expands, applies theme colors, and delegates action icons to
 * topBarActionsController. For each tab it remembers whether the bar was collapsed and whether a
 * web tab froze it collapsed, and it blocks scrolling through BlockableAppBarLayoutBehavior. init
 * must be called, otherwise isCollapsed stays false and only expanded titles are shown. The app
 * bar's behavior must be a BlockableAppBarLayoutBehavior, or the casts throw.
 */
package com.elrefen.messenger.ui.activity

import android.content.Context
import android.view.accessibility.AccessibilityEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.annimon.stream.Optional
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.elrefen.common.updateStatusBarColor
import com.elrefen.messenger.bottomnavbar.domain.IsWebOrWebSectionTab
import com.elrefen.messenger.bottomnavbar.domain.TabId
import com.elrefen.messenger.topbar.ui.TopBarActionsController
import com.elrefen.ui.common.component.topbar.ColorVariant
import com.elrefen.ui.common.component.topbar.TopNavBarAction
import com.elrefen.ui.utils.getThemeColor

class NavBarController(
  private val context: Context,
  private val appBarLayout: AppBarLayout,
  private val toolbar: Toolbar,
  private val collapsingToolbarLayout: CollapsingToolbarLayout,
  private val currentSectionProvider: CurrentSectionProvider,
  private val topBarActionsController: TopBarActionsController,
  private val isWebOrWebSectionTab: IsWebOrWebSectionTab
) {

  private var title: String? = null

  private var expandedTitle: String? = null

  /**
   * Set only by the listener registered in init, and it decides which title update shows
   * immediately.
   */
  private var isCollapsed = false

  /**
   * A tab with no entry is restored as expanded.
   */
  private val savedCollapsedStates: MutableMap<TabId, Boolean> = mutableMapOf()

  /**
   * The web-tab check in isWebSectionFrozen filters this flag, but scrollToTop reads it directly.
   */
  private val frozenSections: MutableMap<TabId, Boolean> = mutableMapOf()

  /**
   * Elvis binds tighter than &&, so this is true only for a web tab whose flag is true.
   */
  private fun isWebSectionFrozen(tabId: TabId): Boolean = isWebOrWebSectionTab.invoke(tabId) &&
    frozenSections[tabId] ?: false

  /**
   * The current state is saved before the flag is set, so the pre-freeze collapse state is kept,
   * and then the bar collapses without animation.
   */
  fun freezeInCollapsedState(tabId: TabId) {
    onSectionAboutToBeLeft(tabId)
    frozenSections[tabId] = true

    appBarLayout.setExpanded(false, false)
    (appBarLayout.layoutParams as CoordinatorLayout.LayoutParams)
      .let { it.behavior as BlockableAppBarLayoutBehavior }
      .block()
  }

  /**
   * Entering runs while the flag is still true, so it restores the saved state and re-blocks, and
   * the block is lifted just below.
   */
  fun unfreeze(tabId: TabId) {
    onSectionAboutToBeEntered(tabId)
    frozenSections[tabId] = false

    (appBarLayout.layoutParams as CoordinatorLayout.LayoutParams)
      .let { it.behavior as BlockableAppBarLayoutBehavior }
      .unblock()
  }

  fun updateBackground(color: Int) {
    collapsingToolbarLayout.setBackgroundColor(color)
    (context as AppCompatActivity).updateStatusBarColor(color)
  }

  fun updateExpandedTitle(expandedTitle: String) {
    this.expandedTitle = expandedTitle
    // When the bar is collapsed, the new expanded title is only stored and shown at the next
    // expansion.
    if (!isCollapsed) collapsingToolbarLayout.title = expandedTitle
  }

  fun updateTitle(title: String) {
    this.title = title
    if (isCollapsed) collapsingToolbarLayout.title = title
  }

  fun setColorVariant(colorVariant: ColorVariant) {
    // The same color is used for both the collapsed and the expanded title.
    getThemeColor(context, colorVariant.toAttrTextColorRes()).let {
      collapsingToolbarLayout.setCollapsedTitleTextColor(it)
      collapsingToolbarLayout.setExpandedTitleColor(it)
    }

    getThemeColor(context, colorVariant.toAttrIconColorRes()).let {
      toolbar.navigationIcon?.setTint(it)
      topBarActionsController.updateIconTint(it)
    }
  }

  private fun onSectionAboutToBeEntered(tabId: TabId) {
    val shouldCollapse = savedCollapsedStates[tabId] ?: false
    appBarLayout.setExpanded(!shouldCollapse, false)

    if (isWebSectionFrozen(tabId)) {
      (appBarLayout.layoutParams as CoordinatorLayout.LayoutParams)
        .let { it.behavior as BlockableAppBarLayoutBehavior }
        .block()
    }
  }

  private fun onSectionAboutToBeLeft(tabId: TabId) {
    // A frozen web tab is forced collapsed, so its saved pre-freeze state is not overwritten.
    if (!isWebSectionFrozen(tabId)) {
      savedCollapsedStates[tabId] = isCollapsed
    }

    if (isWebSectionFrozen(tabId)) {
      (appBarLayout.layoutParams as CoordinatorLayout.LayoutParams)
        .let { it.behavior as BlockableAppBarLayoutBehavior }
        .unblock()
    }
  }

  fun focusForAccessibility() {
    if (accessibilityEnabled) collapsingToolbarLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
  }

  fun init() {
    appBarLayout.addOnOffsetChangedListener(
      object : AppBarLayout.OnOffsetChangedListener {
        // This is read once on the first callback, so later changes to the scroll range are not
        // seen.
        private var totalScrollRange = -1
        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
          if (totalScrollRange == -1) totalScrollRange = appBarLayout.getTotalScrollRange()
          when {
            // With a range of 200, an offset of -200 sums to 0, which means collapsed; any other
            // offset while collapsed switches back to the expanded title.
            totalScrollRange + verticalOffset == 0 && title != null -> {
              // Toolbar is collapsed
              collapsingToolbarLayout.title = title
              isCollapsed = true
            }
            isCollapsed && expandedTitle != null -> {
              // Toolbar is expanded
              collapsingToolbarLayout.title = expandedTitle
              isCollapsed = false
            }
          }
        }
      }
    )
  }

  fun scrollToTop() {
    // Frozen sections stay collapsed
    currentSectionProvider.getCurrentSection().ifPresent { tabId ->
      if (frozenSections[tabId] != true) {
        appBarLayout.setExpanded(true)
      }
    }
  }

  fun setLeftActions(icons: List<TopNavBarAction>) {
    topBarActionsController.setLeftActions(icons)
  }

  fun setRightActions(icons: List<TopNavBarAction>) {
    topBarActionsController.setRightActions(icons)
  }

  interface CurrentSectionProvider {
    fun getCurrentSection(): Optional<TabId>
  }

  companion object {
    /**
     * This is always true, so focusForAccessibility always sends the focus event.
     */
    private val accessibilityEnabled = true
  }
}
