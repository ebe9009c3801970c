/*
 * Use case that returns the initial permission data the business logic reports as still needing to
 * be asked.
 */
package com.elrefen.messenger.permissions.domain

import com.elrefen.messenger.permissions.InitialPermissionsBL

class GetInitialPermissionsData(
  private val initialPermissionsBL: InitialPermissionsBL
) {
    operator fun invoke(): Set<InitialPermissionData> =
        initialPermissionsBL.getInitialPermissionsDataThatShouldBeAsked()
}
