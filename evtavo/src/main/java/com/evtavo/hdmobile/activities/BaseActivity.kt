/*
 * Shows the one fragment given at construction inside an inflated layout that has its own toolbar
 * and a close button. onCreate must run before backupButton, because both use the lateinit
 * binding. The default action bar is hidden so that only the layout's toolbar shows.
 */
package com.evtavo.hdmobile.activities

import com.evtavo.hdmeasure.R

import android.os.Bundle
import android.util.TypedValue

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.evtavo.hdmobile.databinding.ActivityLayoutBinding

/**
 * Base Activity which the App extends
 * we give it a toolbar with back/exit icon
 *
 * we add the fragment that makes up the view into
 * the view.
 *
 */
open class BaseActivity (val fragment: Fragment) : AppCompatActivity() {

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityLayoutBinding

    fun backupButton(enabled: Boolean) {
        val typedValue = TypedValue()
        // Looks up the theme's up-arrow attribute; passing true resolves references, so typedValue
        // ends up holding the drawable's resource id.
        this.theme.resolveAttribute(R.attr.homeAsUpIndicator, typedValue, true)
        val imageDrawableRes = typedValue.resourceId
        if (enabled) {
            this.binding.toolbar.navigationIcon = ContextCompat.getDrawable(this, imageDrawableRes)
        } else {
            // Clearing the icon removes the navigation button from the toolbar.
            this.binding.toolbar.navigationIcon = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()

        val fm: FragmentManager = this.supportFragmentManager
        // replace removes any fragment already in the container; commit schedules the transaction
        // instead of running it at once.
        fm.beginTransaction()
            .replace(binding.fragmentContainer.id, fragment)
            .commit()

        binding.closeButton.setOnClickListener() {
            this.finish()
        }
    }

}
