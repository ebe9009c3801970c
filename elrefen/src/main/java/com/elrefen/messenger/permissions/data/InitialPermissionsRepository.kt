/*
 * Stores, for each initial permission id, the set of permission strings already asked, in
 * key-value storage under a key built from the initial-permissions feature name and the id's key.
 * It also holds the current permission data and an in-memory flag for whether asking already
 * happened in this session.
 */
package com.elrefen.messenger.permissions.data

import features.PermissionsFeature

import com.elrefen.commons.util.persistence.KeyValueStorage
import com.elrefen.messenger.permissions.domain.InitialPermissionData
import com.elrefen.messenger.permissions.domain.InitialPermissionId
import com.elrefen.storage.InitialPermissionsFeatureSharedPreferenceKey

class InitialPermissionsRepository(
  private val storage: KeyValueStorage
) {

  var initialPermissionData: Set<InitialPermissionData> = emptySet()
  /**
   * Kept only in memory and never reset here, so it is false for each new instance and stays true
   * once set.
   */
  private var alreadyAskedInThisSession = false

  fun getAskedPermissions(id: InitialPermissionId): Set<String> {
    return storage.getStringSet(InitialPermissionsFeatureSharedPreferenceKey(PermissionsFeature.INITIAL_PERMISSIONS.keyName, id.key))
  }

  fun saveAskedPermissions(id: InitialPermissionId, permissions: Set<String>) {
    storage.putStringSet(InitialPermissionsFeatureSharedPreferenceKey(PermissionsFeature.INITIAL_PERMISSIONS.keyName, id.key), permissions)
  }

  fun areAlreadyAskedInThisSession(): Boolean = alreadyAskedInThisSession

  fun setAsAlreadyAskedInThisSession() {
    alreadyAskedInThisSession = true
  }

}
