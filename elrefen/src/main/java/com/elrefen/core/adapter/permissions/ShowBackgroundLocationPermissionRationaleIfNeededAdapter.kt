/*
 * Shows a dialog that cannot be dismissed by cancelling and that explains background location use,
 * but only when fine or coarse location is already granted. Otherwise it reports straight away
 * that the permission cannot be asked for. The dialog buttons route to onAccept or
 * onCancelClicked.
 */
package com.elrefen.core.adapter.permissions

import android.Manifest
import android.os.Build
import com.elrefen.messenger.permissions.SystemPermissionsManager
import com.elrefen.messenger.permissions.location.ShowBackgroundLocationPermissionRationaleIfNeeded
import com.elrefen.ui.common.component.feedback.FeedbackProvider
import telefonica.de.blau.R

class ShowBackgroundLocationPermissionRationaleIfNeededAdapter(
  private val feedbackProvider: FeedbackProvider,
  private val permissionsManager: SystemPermissionsManager
) : ShowBackgroundLocationPermissionRationaleIfNeeded{
  override fun invoke(
    onAccept: () -> Unit,
    onPermissionNotAvailableToAsk: () -> Unit,
    onCancelClicked: () -> Unit
  ) {
    // Below Android R this is false whatever has been granted, so those devices always take the
    // not-available path.
    val hasBasicLocationPermission =
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
          (permissionsManager.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) ||
            permissionsManager.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION))
      } else {
        false
      }
    if (hasBasicLocationPermission) {
      feedbackProvider
        .alertDialog(R.string.rationale_location_permissions)
        .setPositiveButton(R.string.rationale_background_location_permissions_dialog_button) { _, _ -> onAccept() }
        .setNegativeButton(R.string.cancel){_,_ ->
          onCancelClicked()
        }
        .setCancelable(false)
        .show()
    } else {
      onPermissionNotAvailableToAsk()
    }
  }
}
