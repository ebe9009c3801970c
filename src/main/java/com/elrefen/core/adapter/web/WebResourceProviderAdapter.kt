/*
 * Supplies the web layer's page-load error title from the app's string resources, so the text
 * follows the device locale.
 */
package com.elrefen.core.adapter.web

import android.content.Context

import com.elrefen.web.adapter.WebResourceProvider

import telefonica.de.blau.R

class WebResourceProviderAdapter(
    private val context: Context
) : WebResourceProvider {
    override fun getWebErrorTitle(): String = context.getString(R.string.page_load_error_title)
}
