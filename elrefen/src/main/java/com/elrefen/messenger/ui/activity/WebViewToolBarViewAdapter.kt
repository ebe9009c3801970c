/*
 * Implements ToolbarViewAdapter by applying titles, colors and action lists to an optional
 * toolbar, a standalone back button and two action layouts. Any of these views may be null, in
 * which case the call skips it without error. Action lists and icon tint go through
 * TopBarActionsController, which receives the two layouts once, at construction. setBackground
 * also recolors the status bar, so the context must be an AppCompatActivity.
 */
package com.elrefen.messenger.ui.activity

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.elrefen.common.updateStatusBarColor
import com.elrefen.messenger.topbar.ui.TopBarActionsController
import com.elrefen.messenger.ui.ToolbarViewAdapter
import com.elrefen.ui.common.component.topbar.ColorVariant
import com.elrefen.ui.common.component.topbar.TopBarActionsLayout
import com.elrefen.ui.common.component.topbar.TopNavBarAction
import com.elrefen.ui.utils.getThemeColor

open class WebViewToolBarViewAdapter(private val context: Context, private val toolbar: Toolbar?, private val noToolbarBackButton: ImageView?, private val leftActions: TopBarActionsLayout?, private val rightActions: TopBarActionsLayout?, private val topBarActionsController: TopBarActionsController, defaultColorVariant: ColorVariant) : ToolbarViewAdapter {

    /**
     * Runs before any override can be called, so the controller already holds both layouts when
     * setTopLeftActions, setTopRightActions or updateIconTint reach it.
     */
    init {
        topBarActionsController.init(leftActions, rightActions, defaultColorVariant)
    }

    /**
     * The cast below throws ClassCastException if the context is not an AppCompatActivity, and by
     * then the toolbar and both layouts have already been recolored.
     */
    override fun setBackground(color: Int) {
        toolbar?.setBackgroundColor(color)
        leftActions?.setBackgroundColor(color)
        rightActions?.setBackgroundColor(color)
        (context as AppCompatActivity).updateStatusBarColor(color)
    }

    override fun setColorVariant(colorVariant: ColorVariant) {
        // Both colors are theme attributes resolved against the context, so one variant can give
        // different colors under different themes.
        val textColor = context.getThemeColor(colorVariant.toAttrTextColorRes())
        toolbar?.setTitleTextColor(textColor)
        toolbar?.setSubtitleTextColor(textColor)

        val iconColor = context.getThemeColor(colorVariant.toAttrIconColorRes())

        val homeIcon = toolbar?.navigationIcon

        // Only the navigation icon is tinted here; the controller tints the action icons. If no
        // navigation icon is set, nothing is tinted.
        homeIcon?.setTint(iconColor)

        topBarActionsController.updateIconTint(iconColor)
    }

    override fun setSubtitle(subtitle: String) {
        toolbar?.subtitle = subtitle
    }

    override fun setTitle(title: String) {
        toolbar?.title = title
    }

    override fun setUpTransparentToolbar(homeButtonDrawableRes: Int, contentDescription: String) {
        // These calls only set the icon and label of the back button used when there is no
        // toolbar; they do not make it visible.
        noToolbarBackButton?.setImageResource(homeButtonDrawableRes)
        noToolbarBackButton?.contentDescription = contentDescription
    }

    override fun hideTransparentToolbarHomeButton() {
        noToolbarBackButton?.visibility = View.GONE
    }

    override fun setTopLeftActions(actions: List<TopNavBarAction>) {
        topBarActionsController.setLeftActions(actions)
    }

    override fun setTopRightActions(actions: List<TopNavBarAction>) {
        topBarActionsController.setRightActions(actions)
    }
}
