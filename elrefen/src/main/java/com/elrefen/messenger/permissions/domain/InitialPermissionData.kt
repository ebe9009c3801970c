/*
 * One initial permission group: its id, system permission strings, display string resources and an
 * optional enablement check.
 */
package com.elrefen.messenger.permissions.domain

data class InitialPermissionData(
  val id: InitialPermissionId,
  val permissions: Set<String>,
  val titleRes: Int,
  val detailTitleRes: Int,
  val detailDescriptionRes: Int,
  val isEnabled: IsEnabled? = null
)
