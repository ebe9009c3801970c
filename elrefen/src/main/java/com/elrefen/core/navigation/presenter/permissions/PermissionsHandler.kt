/*
 * Routes the result of a system permission request by its request code. Results for the two
 * initial requests go only to the initial handler. From Android 11 on, background location is
 * added to that set when both coarse and fine location were denied. Any other code frees the
 * pending-task lock and passes the permissions on. It then starts the agent, updates evtaVo and
 * loads contacts, in that order.
 */
package com.elrefen.core.navigation.presenter.permissions

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import com.elrefen.droidagent.DroidAgent
import com.elrefen.messenger.permissions.SystemPermissionRequestCode
import com.elrefen.messenger.permissions.handler.InitialPermissionsHandler
import com.elrefen.pendingtasks.domain.ExecutePendingTasks
import com.elrefen.evtavo.EvtaVo

class PermissionsHandler(
    private val initialPermissionsHandler: InitialPermissionsHandler,
    private val executePendingTasks: ExecutePendingTasks,
    private val droidAgent: DroidAgent,
    private val evtaVo: EvtaVo,
) {
    @SuppressLint("InlinedApi")
    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
        loadContacts: () -> Unit
    ) {
        // Empty arrays come back when the request was interrupted, and such a result is dropped.
        // ALREADY_GRANTED and INITIAL_LOCATION_FG_REJECTED still continue even with empty arrays.
        if (permissions.isEmpty() && grantResults.isEmpty()
            && requestCode != SystemPermissionRequestCode.ALREADY_GRANTED.index
            && requestCode != SystemPermissionRequestCode.INITIAL_LOCATION_FG_REJECTED.index
        ) {
            return
        }

        val isInitialPermissionRequest =
            SystemPermissionRequestCode.INITIAL_NON_LOCATION.index == requestCode
                    || SystemPermissionRequestCode.INITIAL_LOCATION_FG.index == requestCode
        if (isInitialPermissionRequest) {
            val permissionsSet = permissions.toMutableSet()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // A permission absent from the array counts as not denied, so both location
                // permissions must be present and denied before background location is added.
                val isAccessCoarsePermissionDenied =
                    permissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION) &&
                            grantResults[permissions.indexOf(Manifest.permission.ACCESS_COARSE_LOCATION)] == PackageManager.PERMISSION_DENIED

                val isAccessFinePermissionDenied =
                    permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION) &&
                            grantResults[permissions.indexOf(Manifest.permission.ACCESS_FINE_LOCATION)] == PackageManager.PERMISSION_DENIED

                if (isAccessCoarsePermissionDenied && isAccessFinePermissionDenied) {
                    permissionsSet.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                }
            }

            // Only the set of permission names is passed, so grant results reach the handler only
            // through the added background entry.
            initialPermissionsHandler.onRequestPermissionsResult(
                requestCode = requestCode,
                permissions = permissionsSet.toSet()
            )
        } else {
            // Every non-initial code lands here, including the two codes let through with empty
            // arrays above.
            executePendingTasks.freePendingTaskLock()
            initialPermissionsHandler.onRequestPermissionsResult(
                requestCode = requestCode,
                permissions = permissions.toSet()
            )
            droidAgent.init()
            evtaVo.update()
            loadContacts.invoke()
        }
    }
}
