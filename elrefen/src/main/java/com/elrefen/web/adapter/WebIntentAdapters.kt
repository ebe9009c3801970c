package com.elrefen.web.adapter

import android.content.Intent
import com.elrefen.web.ui.WebUIConfiguration

/** The intent of a new web view screen for a configuration. */
fun interface GetNewWebViewIntent {
    operator fun invoke(needsAuthentication: Boolean, isAlternativeNavigation: Boolean, configuration: WebUIConfiguration): Intent
}

/** The intent that opens the web sections tab of the given id on a url. */
fun interface GetWebSectionTabIntent {
    operator fun invoke(tabId: String, url: String): Intent
}

/** The ids of the bottom bar's tabs, in tab order. */
fun interface GetTabIdList {
    operator fun invoke(): List<String>
}

/** The home url of the web section behind a tab id, or null for a tab with none. */
fun interface GetWebSectionUrl {
    operator fun invoke(tabId: String): String?
}
