/*
 * Runs a block on a fresh Editor, then saves its changes in the background with apply.
 */
package com.elrefen.commons

import android.content.SharedPreferences

fun SharedPreferences.edit(f: SharedPreferences.Editor.() -> Unit) {
    val edition = edit()
    f(edition)
    edition.apply()
}
