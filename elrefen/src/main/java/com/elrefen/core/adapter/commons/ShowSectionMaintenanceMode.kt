/*
 * Opens the maintenance screen for one section and passes the section's name along as an intent
 * extra.
 */
package com.elrefen.core.adapter.commons

import android.content.Context
import android.content.Intent

import com.elrefen.maintenance.domain.MaintenanceSection
import com.elrefen.maintenance.ui.MaintenanceActivity
import javax.inject.Inject

open class ShowSectionMaintenanceMode @Inject constructor(private val context: Context) {

  open operator fun invoke(maintenanceSection: MaintenanceSection) {
    // The section name is stored under the "extra_section" key, so the code that reads this intent
    // has to use the same key.
    val intent = Intent(context, MaintenanceActivity::class.java)
        .putExtra("extra_section", maintenanceSection.sectionName)
    context.startActivity(intent)
  }
}
