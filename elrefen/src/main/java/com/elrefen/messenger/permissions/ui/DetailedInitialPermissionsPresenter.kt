/*
 * Turns the business layer's required-permission entries into title and description resource pairs
 * and hands the list to the view once, when onCreate is called.
 */
package com.elrefen.messenger.permissions.ui

import com.elrefen.messenger.permissions.InitialPermissionsBL
import com.elrefen.messenger.permissions.ui.view.DetailedInitialPermissionsView

class DetailedInitialPermissionsPresenter(
    private val permissionsBL: InitialPermissionsBL
) {

    fun onCreate(view: DetailedInitialPermissionsView) {
        // Keeps only each entry's detail title and detail description resources, in the order the
        // business layer returns them.
        val requiredPermissionsData = permissionsBL.getRequiredPermissionsData().map { permissionData ->
            DetailedInitialPermissionsView.DetailedPermissionData(
                permissionData.detailTitleRes, permissionData.detailDescriptionRes
            )
        }
        view.onRequiredPermissionsReady(requiredPermissionsData)
    }

}
