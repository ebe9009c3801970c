/*
 * Drives the SDK opt-in/opt-out screen. init loads the managed SDKs, builds one
 * OptInOutSdkViewModel per SDK (each given a reference back to this view model) and indexes the
 * SDKs by id. Pending toggles live in sdkStatusChanges through sdkStatusModified and
 * sdkStatusReset, and saveChangesButtonVisible tracks whether any are pending. saveChanges applies
 * them to the ManagedSdk objects, shows feedback, tracks them and clears them, while onBack asks
 * for confirmation if any are still pending. init must run before saveChanges, because
 * saveChangesTitle is only assigned there.
 */
package com.elrefen.optinout.ui.view

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableList

import com.elrefen.commons.analytics.Screen
import com.elrefen.commons.ui.CloseActivityActionCommand
import com.elrefen.commons.ui.adapter.ScreenTransitionController
import com.elrefen.core.util.ResourceProvider
import com.elrefen.optinout.GetManagedSdks
import com.elrefen.optinout.ManagedSdk
import com.elrefen.optinout.ManagedSdkId
import com.elrefen.optinout.actioncommand.ShowFeedbackOptInOutActivity
import com.elrefen.statistics.OptInOutAnalyticsTracker
import com.elrefen.ui.common.component.feedback.FeedbackProvider

import telefonica.de.blau.R

open class OptInOutViewModel(
    private val getManagedSdks: GetManagedSdks,
    private val resourceProvider: ResourceProvider,
    private val showFeedbackActivity: ShowFeedbackOptInOutActivity,
    private val feedbackProvider: FeedbackProvider,
    private val closeActivityCommand: CloseActivityActionCommand,
    private val analyticsTracker: OptInOutAnalyticsTracker,
    private val screenTransitionController: ScreenTransitionController
) : BaseObservable() {

    /**
     * Maps each SDK id to its desired accepted state; toggling one SDK to true then to false
     * leaves a single entry with false.
     */
    private val sdkStatusChanges = mutableMapOf<ManagedSdkId, Boolean>()
    /**
     * Lookup used by saveChanges; a pending id missing here is skipped silently.
     */
    private val managedSdksById = mutableMapOf<ManagedSdkId, ManagedSdk>()

    val sdkViewModels: ObservableList<OptInOutSdkViewModel> = ObservableArrayList()
    /**
     * Every mutator re-sets this from sdkStatusChanges.isNotEmpty(), so it is true exactly while
     * changes are pending.
     */
    val saveChangesButtonVisible = ObservableBoolean(false)
    /**
     * Reading this before init has run throws UninitializedPropertyAccessException.
     */
    private lateinit var saveChangesTitle: String

    open fun init(saveChangesTitle: String) {
        this.saveChangesTitle = saveChangesTitle
        // run makes the loaded SDK collection the receiver, so the forEach below walks that
        // collection.
        getManagedSdks().run {
            // Clearing lets a repeated init rebuild the rows instead of appending to them; the
            // button is hidden because the pending map was just emptied.
            sdkViewModels.clear()
            sdkStatusChanges.clear()
            saveChangesButtonVisible.set(sdkStatusChanges.isNotEmpty())
            forEach {
                sdkViewModels.add(
                    OptInOutSdkViewModel(
                        optInOutViewModel = this@OptInOutViewModel,
                        resourceProvider = resourceProvider,
                        id = it.id,
                        name = it.name,
                        description = it.description,
                        isInitiallyAccepted = it.isAccepted,
                        optInOutAnalyticsTracker = analyticsTracker,
                        trackingId = it.trackingId
                    )
                )
                // An SDK with a repeated id replaces the earlier entry.
                managedSdksById[it.id] = it
            }
        }
    }

    /**
     * Returns true when it consumed the back press by showing the dialog, false to let the caller
     * handle back normally.
     */
    open fun onBack(): Boolean {
        return if (sdkStatusChanges.isNotEmpty()) {
            val title = resourceProvider.getString(R.string.optinout_confirmation_dialog_title)
            // The dialog display is tracked with its resolved title text, before the dialog is
            // built.
            analyticsTracker.trackConfirmationDialogShown(title)
            feedbackProvider
                .alertDialog(R.string.optinout_confirmation_dialog_description)
                .setTitle(R.string.optinout_confirmation_dialog_title)
                .setPositiveButton(R.string.optinout_confirmation_dialog_positive_button) { _, _ ->
                    closeActivityCommand.execute()
                }
                .setNegativeButton(R.string.optinout_confirmation_dialog_negative_button) { _, _ ->
                }
                .show()
            // The positive button closes the activity without saving the pending changes, and the
            // negative button runs no code.
            true
        } else {
            false
        }
    }

    /**
     * Applies every pending change, then resets the pending state and the rows.
     */
    open fun saveChanges() {
        val acceptedTrackingIds = mutableSetOf<String>()
        val rejectedTrackingIds = mutableSetOf<String>()

        // For example, {A→true, B→false} calls A.accept() and B.reject(), giving accepted {A's
        // trackingId} and rejected {B's trackingId}; because these are sets, repeated tracking ids
        // collapse into one.
        sdkStatusChanges.forEach { entry ->
            val id = entry.key
            val value = entry.value
            if (value) {
                managedSdksById[id]?.let {
                    it.accept()
                    acceptedTrackingIds.add(it.trackingId)
                }
            } else {
                managedSdksById[id]?.let {
                    it.reject()
                    rejectedTrackingIds.add(it.trackingId)
                }
            }
        }
        val alertTitle = resourceProvider.getString(R.string.optinout_feedback_title)
        val alertResponseButton = resourceProvider.getString(R.string.optinout_feedback_button)

        // Runs even when both sets are empty, so calling this with nothing pending still shows
        // feedback.
        showFeedbackActivity(
            title = alertTitle,
            firstButtonText = alertResponseButton,
            acceptedSdkTrackingIds = acceptedTrackingIds,
            rejectedSdkTrackingIds = rejectedTrackingIds
        )

        analyticsTracker.trackSdkChangesSaved(
            saveChangesTitle,
            acceptedTrackingIds,
            rejectedTrackingIds
        )

        // Clearing comes after tracking, so the sets above already hold the saved changes; each
        // row is then told to resetChange.
        sdkStatusChanges.clear()
        saveChangesButtonVisible.set(sdkStatusChanges.isNotEmpty())
        sdkViewModels.forEach { it.resetChange() }
    }

    /**
     * Records or overwrites the pending state for one SDK.
     */
    open fun sdkStatusModified(id: ManagedSdkId, accepted: Boolean) {
        sdkStatusChanges[id] = accepted
        saveChangesButtonVisible.set(sdkStatusChanges.isNotEmpty())
    }

    /**
     * Drops the pending state for one SDK; removing an id that is not pending leaves the map
     * unchanged.
     */
    open fun sdkStatusReset(id: ManagedSdkId) {
        sdkStatusChanges.remove(id)
        saveChangesButtonVisible.set(sdkStatusChanges.isNotEmpty())
    }

    open fun onResume() {
        // Reports the screen on every resume, not only on the first display.
        screenTransitionController.onScreenChanged(Screen.SDK_MANAGEMENT)
    }
}
