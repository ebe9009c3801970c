/*
 * Hosts the inbox screen. Its injector comes from the app component. onCreate uses one flag to
 * pick the theme and layout, installs the toolbar as the action bar and enables back handling, and
 * onResume reports the screen change.
 */
package com.elrefen.inbox.feed.ui.view

import OKL.AppInjectionComponent
import telefonica.de.blau.R
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.elrefen.commons.analytics.Screen
import com.elrefen.commons.ui.BaseActivity
import com.elrefen.commons.ui.provider.ActionBarProvider
import com.elrefen.inbox.adapter.WhiteNavBarsEnabled
import com.elrefen.inbox.feed.ioc.InboxActivityInjectionActivityComponent
import com.elrefen.ioc.ActivityModule
import com.elrefen.ioc.Injector

class InboxActivity : BaseActivity() {

    /**
     * Set only from outside this class; reading it before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var actionBarProvider: ActionBarProvider

    lateinit var whiteNavBarsEnabled: WhiteNavBarsEnabled

    override fun buildInjectionComponent(applicationInjectionComponent: AppInjectionComponent): Injector<InboxActivity> {
        // The cast throws ClassCastException if the app component does not implement this
        // interface.
        return (applicationInjectionComponent as InboxActivityInjectionActivityComponent).getInboxActivityInjectionActivityComponent(ActivityModule(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is applied before setContentView, so the inflated views use it.
        if (whiteNavBarsEnabled()) {
            setTheme(R.style.AppTheme_NoActionBar_WhiteNavBars)
        } else {
            setTheme(R.style.AppTheme)
        }
        // The same flag chooses the layout, pairing the white-bars theme with the white layout.
        setContentView(if (whiteNavBarsEnabled()) R.layout.inbox_activity_white else R.layout.inbox_activity)

        setSupportActionBar(findViewById<Toolbar>(R.id.action_bar))
        // The title and up arrow are set only when the provider returns an action bar; otherwise
        // this block is skipped.
        actionBarProvider.get(this).ifPresent {
            it.setTitle(getString(R.string.inbox_title))
            it.setDisplayHomeAsUpEnabled(true)
        }
        setDefaultBackButtonActionEnabled(true)

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from another screen, not only the first
        // creation.
        screenTransitionController.onScreenChanged(Screen.INBOX)
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
