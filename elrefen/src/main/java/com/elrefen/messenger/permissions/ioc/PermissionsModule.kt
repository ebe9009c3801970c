/*
 * Supplies the system permissions manager, built as a CompatSystemPermissionsManager around the
 * given context, and the in-app permissions scheme string.
 */
package com.elrefen.messenger.permissions.ioc

import android.content.Context

import com.elrefen.messenger.permissions.SystemPermissionsManager

class PermissionsModule {

  fun provideSystemPermissionsManager(context: Context): SystemPermissionsManager {
    return CompatSystemPermissionsManager(context)
  }

  fun providePermissionsInAppScheme(): String = "permissions"

}
