/*
 * Shows the account widget settings screen. On creation it inflates the settings layout, makes the
 * toolbar the action bar with a title and up navigation, and places an
 * AccountWidgetSettingsFragment built for the widget type each subclass supplies. The fragment
 * also learns whether the screen was opened from the widget.
 */
package com.elrefen.accountwidget.ui

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.elrefen.accountwidget.domain.NativeWidgetType
import com.elrefen.commons.ui.BaseActivity
import com.elrefen.commons.ui.provider.ActionBarProvider
import OKL.ActivityInjectable
import telefonica.de.blau.R
import javax.inject.Inject

abstract class WidgetSettingsActivity : BaseActivity(), ActivityInjectable {

    @Inject
    lateinit var actionBarProvider: ActionBarProvider

    /**
     * Subclasses choose the widget type. It is read inside onCreate, so it must not rely on state
     * set later.
     */
    abstract fun getNativeWidgetType(): NativeWidgetType

    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screen_account_widget_settings)
        setSupportActionBar(findViewById<Toolbar>(R.id.action_bar))
        actionBarProvider.get(this).ifPresent { actionBar ->
            actionBar.setTitle(getString(R.string.account_widget_settings_title))
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        setDefaultBackButtonActionEnabled(true)
        with(supportFragmentManager.beginTransaction()) {
            // If the intent lacks "extra_opened_from_widget", the fragment gets false.
            replace(
                R.id.fragment_container,
                AccountWidgetSettingsFragment.getInstance(
                    getNativeWidgetType(),
                    intent.getBooleanExtra("extra_opened_from_widget", false),
                ),
                "activeFragment"
            )
            // Committing allowing state loss avoids an exception when state is already saved,
            // though that transaction may then be lost.
            commitAllowingStateLoss()
        }
    }

    companion object {
        const val ZERO = 0
    }
}
