package com.elrefen.core.adapter.web

import android.content.Context
import android.content.Intent
import com.elrefen.messenger.ui.activity.MainActivity
import com.elrefen.web.adapter.GetWebSectionTabIntent

/** Brings the main screen back on the tab whose web section opens [url], showing that page (as a tab's link does). */
class GetWebSectionTabIntentAdapter(private val context: Context) : GetWebSectionTabIntent {
    override fun invoke(tabId: String, url: String): Intent =
        Intent(context, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .putExtra(MainActivity.EXTRA_TAB_ID, tabId)
            .putExtra(MainActivity.EXTRA_TAB_URL, url)
}
