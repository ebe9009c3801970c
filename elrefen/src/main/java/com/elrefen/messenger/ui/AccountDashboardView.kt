package com.elrefen.messenger.ui

/** The web sections tab's screen, as [AccountDashboardPresenter] drives it: one web page a section. */
interface AccountDashboardView {
    fun initializeSections(urls: List<String>)

    /** The sections' titles and statistics labels; with [urls], the sections' pages too. */
    fun updateSections(titles: List<String>, statLabels: List<String?>, urls: List<String>? = null)
}
