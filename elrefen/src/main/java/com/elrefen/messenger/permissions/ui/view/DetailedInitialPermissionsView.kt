/*
 * Callback contract through which a view receives permission title and description resource ids.
 */
package com.elrefen.messenger.permissions.ui.view

interface DetailedInitialPermissionsView {

    fun onRequiredPermissionsReady(permissions: List<DetailedPermissionData>)

    data class DetailedPermissionData(
        val titleRes: Int,
        val descriptionRes: Int
    )
}
