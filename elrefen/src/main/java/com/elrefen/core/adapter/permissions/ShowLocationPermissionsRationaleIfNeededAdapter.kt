/*
 * Shows a location rationale dialog before going on, and calls andThen either from the dialog's
 * only button or directly.
 */
package com.elrefen.core.adapter.permissions

import android.Manifest
import android.os.Build
import com.elrefen.messenger.permissions.ShowLocationPermissionsRationaleIfNeeded
import com.elrefen.ui.common.component.feedback.FeedbackProvider
import telefonica.de.blau.R

class ShowLocationPermissionsRationaleIfNeededAdapter(
  private val feedbackProvider: FeedbackProvider
) : ShowLocationPermissionsRationaleIfNeeded {
  override fun invoke(
    permissions: Set<String>,
    andThen: () -> Unit
  ) {
    // The dialog shows on every version below Q, and on Q only when the requested set includes
    // background location; above Q, andThen runs at once.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q&& Manifest.permission.ACCESS_BACKGROUND_LOCATION in permissions)) {
    feedbackProvider
        .alertDialog(R.string.rationale_location_permissions)
        .setPositiveButton(R.string.rationale_location_permissions_confirm) {_, _ ->
          andThen()
        }
        .setCancelable(false)
        .show()
    } else {
    andThen()
    }
  }
}
