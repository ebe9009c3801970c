/*
 * Drives the account dashboard's web sections. onCreate stores the view and tab, fills the view
 * with section URLs and registers for a local broadcast on renewed session data. When that
 * broadcast arrives while the screen is resumed, a CancelRecognitionTask for this presenter is
 * posted to the main thread at once; otherwise a flag defers it until the next onResume.
 * updateSections sends names and stat labels to the view, plus URLs when asked, and onViewCreated
 * calls it without URLs when an account is logged in.
 */
package com.elrefen.messenger.ui

import shared.CancelRecognitionTask

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.commons.util.LocalBroadcastManager
import com.elrefen.messenger.bottomnavbar.data.FunctionalityData
import com.elrefen.messenger.bottomnavbar.domain.Tab
import com.elrefen.messenger.multiaccount.usecase.HasLoggedAccount

class AccountDashboardPresenter(
        private val localBroadcastManager: LocalBroadcastManager,
        private val jobDispatcher: JobDispatcher,
        private val hasLoggedAccount: HasLoggedAccount) {

    private lateinit var view: AccountDashboardView
    private var tab: Tab.WebSectionsTab? = null

    /**
     * This must run before onViewCreated or updateSections because view is lateinit. A null tab or
     * null sections skips setting up the view but still registers the receiver.
     */
    fun onCreate(view: AccountDashboardView, webSectionsTab: Tab.WebSectionsTab?) {
        this.view = view
        this.tab = webSectionsTab
        tab?.let { tab ->
            tab.sections?.let { view.initializeSections(collectUrls(it)) }
        }

        val filter = IntentFilter()
        filter.addAction("com.elrefen.messenger.action.session_data_renewed")
        localBroadcastManager.registerReceiver(configChangeReceiver, filter)
    }

    fun onDestroy() {
        localBroadcastManager.unregisterReceiver(configChangeReceiver)
    }

    private val configChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast received while paused only sets the flag, so several broadcasts during
            // one pause lead to a single posted task on resume.
            if(isResumed) {
                jobDispatcher.postOnMainThread(CancelRecognitionTask(this@AccountDashboardPresenter, 8))
            } else {
                pendingConfigChange = true
            }
        }
    }

    private var isResumed = false
    private var pendingConfigChange = false

    fun onResume() {
        isResumed = true
        // The flag is cleared before posting, so the deferred task is posted once per pause.
        if(pendingConfigChange) {
            pendingConfigChange = false
            jobDispatcher.postOnMainThread(CancelRecognitionTask(this@AccountDashboardPresenter, 8))
        }
    }

    fun onPause() {
        isResumed = false
    }

    fun onViewCreated() {
        if (hasLoggedAccount.get()) {
            updateSections(false)
        }
    }

    /**
     * An empty or null section list leaves the view unchanged.
     */
    internal fun updateSections(updateUrls: Boolean) {
        tab?.sections?.let { sections ->
            if (!sections.isEmpty()) {
                if (updateUrls) {
                    view.updateSections(
                        collectNames(sections),
                        collectStatLabels(sections),
                        collectUrls(sections)
                    )
                } else if (!updateUrls) {
                    view.updateSections(collectNames(sections), collectStatLabels(sections))
                }
            }
        }
    }

    companion object {
        /**
         * Each collector maps the sections in order, so index i in every list refers to the same
         * section. For example, two sections give three lists of two elements each.
         */
        private fun collectStatLabels(sections: List<FunctionalityData.WebSectionsFunctionalityData.SectionData>): ArrayList<String?>
                = sections
            .map { section -> section.statLabel }
            .toCollection(ArrayList(sections.size))

        private fun collectNames(sections: List<FunctionalityData.WebSectionsFunctionalityData.SectionData>): ArrayList<String>
                = sections
            .map { section -> section.name }
            .toCollection(ArrayList(sections.size))

        private fun collectUrls(sections: List<FunctionalityData.WebSectionsFunctionalityData.SectionData>): ArrayList<String>
                = sections
            .map { section -> section.url }
            .toCollection(ArrayList(sections.size))
    }
}
