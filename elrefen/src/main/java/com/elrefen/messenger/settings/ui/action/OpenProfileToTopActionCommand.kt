/*
 * Opens the profile screen unless the maintenance info, read synchronously on each execute, marks
 * the profile section as under maintenance; in that case the section's maintenance notice is shown
 * and no activity is started.
 */
package com.elrefen.messenger.settings.ui.action

import android.content.Context
import android.content.Intent
import com.elrefen.core.adapter.commons.ShowSectionMaintenanceMode
import com.elrefen.maintenance.domain.GetMaintenanceInfoSync
import com.elrefen.maintenance.domain.MaintenanceSection
import com.elrefen.messenger.settings.ui.view.ProfileActivity
import com.elrefen.messenger.ui.component.view.actions.ActionCommand

open class OpenProfileToTopActionCommand(
    private val context: Context,
    private val getMaintenanceInfoSync: GetMaintenanceInfoSync,
    private val showSectionMaintenanceMode: ShowSectionMaintenanceMode
) : ActionCommand {

    override fun execute() {
        if (getMaintenanceInfoSync().isSectionMaintenanceEnabled(MaintenanceSection.ProfileSection)) {
            showSectionMaintenanceMode(MaintenanceSection.ProfileSection)
        } else {
            val intent = Intent(context, ProfileActivity::class.java)
            // SINGLE_TOP with CLEAR_TOP reuses an existing ProfileActivity in the task and
            // finishes any activities above it, rather than stacking a new copy.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
        }
    }
}
