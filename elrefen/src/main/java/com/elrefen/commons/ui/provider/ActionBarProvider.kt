package com.elrefen.commons.ui.provider

import android.app.Activity
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import com.annimon.stream.Optional

/** The support action bar of a screen, when it has one. */
open class ActionBarProvider {
    open fun get(activity: Activity?): Optional<ActionBar> =
        Optional.ofNullable((activity as? AppCompatActivity)?.supportActionBar)
}
