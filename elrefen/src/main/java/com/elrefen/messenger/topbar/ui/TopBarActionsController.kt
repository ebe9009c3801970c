/*
 * Renders a top bar's left and right action lists into their layouts. Where a cached view holder
 * matches an action it is reused, and otherwise a new one is created through the renderer. init
 * must run first to attach the layouts; until then, and after onDestroy, setLeftActions and
 * setRightActions do nothing. A tint set through updateIconTint is remembered and applied to
 * cached holders and to every holder created or reused afterwards.
 */
package com.elrefen.messenger.topbar.ui

import android.content.Context
import com.elrefen.ui.common.component.topbar.ColorVariant
import com.elrefen.ui.common.component.topbar.TopBarActionsLayout
import com.elrefen.ui.common.component.topbar.TopNavBarAction
import com.elrefen.ui.utils.getThemeColor

open class TopBarActionsController(
    private val topBarActionRenderer: TopBarActionRenderer,
    private val leftCachedViewHolders: TopBarActionViewHolderCache,
    private val rightCachedViewHolders: TopBarActionViewHolderCache,
    private val context: Context,
    getDefaultColorVariant: GetDefaultColorVariant,
) {

    private var leftActionsLayout: TopBarActionsLayout? = null
    private var rightActionsLayout: TopBarActionsLayout? = null

    private var iconTintColor: Int? = null
    /**
     * Taken once from the injected default variant at construction; init replaces it only when
     * given a variant.
     */
    private var defaultTintColor = context.getThemeColor(
        getDefaultColorVariant().toAttrIconColorRes()
    )

    /**
     * Each cached holder is destroyed before the cache is emptied, so no presenter outlives its
     * entry.
     */
    private fun destroyViewHolders(viewHolders: TopBarActionViewHolderCache) {
        viewHolders.getAll().forEach(TopBarActionViewHolder::onDestroy)
        viewHolders.clear()
    }

    open fun init(
        leftActionsLayout: TopBarActionsLayout?,
        rightActionsLayout: TopBarActionsLayout?,
        defaultColorVariant: ColorVariant? = null,
    ) {
        this.leftActionsLayout = leftActionsLayout
        this.rightActionsLayout = rightActionsLayout
        defaultColorVariant?.let {
            this.defaultTintColor = context.getThemeColor(
                it.toAttrIconColorRes()
            )
        }
    }

    fun onDestroy() {
        leftActionsLayout?.clear()
        leftActionsLayout = null

        rightActionsLayout?.clear()
        rightActionsLayout = null

        destroyViewHolders(leftCachedViewHolders)
        destroyViewHolders(rightCachedViewHolders)
    }

    open fun updateIconTint(colorTint: Int) {
        this.iconTintColor = colorTint

        leftCachedViewHolders.getAll().forEach {
            it.onUpdateIconTint(colorTint)
        }
        rightCachedViewHolders.getAll().forEach {
            it.onUpdateIconTint(colorTint)
        }
    }

    private fun renderActions(
        actionsLayout: TopBarActionsLayout,
        actions: List<TopNavBarAction>?,
        cachedViewHolders: TopBarActionViewHolderCache
    ) {
        // The layout is emptied on every call, so a null list leaves that side blank, while the
        // cached holders stay in their cache.
        actionsLayout.clear()

        actions ?: return

        val renderedActionViews = actions.map {
            val viewHolder = cachedViewHolders.get(it)

            // A cache hit updates the badge and observer in place: an action whose badge went from
            // 3 to 5 keeps its view, and it gets the remembered tint again if one was set.
            if (viewHolder != null) {
                viewHolder.onUpdate(it.badge, it.observerId)
                iconTintColor?.let(viewHolder::onUpdateIconTint)
                return@map viewHolder.getView()
            }

            val newViewHolder = topBarActionRenderer.render(
                topBarAction = it,
                root = actionsLayout,
                defaultTintColor = iconTintColor ?: defaultTintColor,
            )

            cachedViewHolders.set(it, newViewHolder)
            newViewHolder.onCreate()

            newViewHolder.getView()
        }

        actionsLayout.addActions(renderedActionViews)
    }

    open fun setLeftActions(actions: List<TopNavBarAction>?) {
        leftActionsLayout?.let {
            renderActions(it, actions, leftCachedViewHolders)
        }
    }

    open fun setRightActions(actions: List<TopNavBarAction>?) {
        rightActionsLayout?.let {
            renderActions(it, actions, rightCachedViewHolders)
        }
    }
}
