/*
 * Persists one MaintenanceInfoStorageDTO as a JSON string under StorageKeys.MAINTENANCE_INFO, in a
 * global or an account-dependant key-value store chosen by the accountDependant flag on each call.
 * save serialises the DTO, get parses it back and clear removes the entry.
 */
package com.elrefen.maintenance.data.storage

import common.StorageKeys

import com.elrefen.commons.log.Logger
import com.elrefen.commons.util.persistence.KeyValueStorage
import com.elrefen.json.Json

open class MaintenanceStorage(
    private val globalStorage: KeyValueStorage,
    private val accountDependantStorage: KeyValueStorage,
    private val json: Json
) {

  open fun clear(accountDependant: Boolean) {
    (if (accountDependant) accountDependantStorage else globalStorage)
        .removeValue(StorageKeys.MAINTENANCE_INFO)
  }

  open fun get(accountDependant: Boolean): MaintenanceInfoStorageDTO? {
    return try {
      (if (accountDependant) accountDependantStorage else globalStorage).getString(StorageKeys.MAINTENANCE_INFO)
          ?.let { json.fromJson(it, MaintenanceInfoStorageDTO::class.java) }
    } catch (exception: Exception) {
      Logger.e("MaintenanceStorage", "Error parsing maintenance data from storage", exception)
      // An unparseable stored value is removed so the same bad data is not parsed again, and the
      // caller gets null as if nothing were stored.
      clear(accountDependant)
      null
    }
  }

  open fun save(accountDependant: Boolean, maintenanceInfoInfoStorageDTO: MaintenanceInfoStorageDTO) {
    (if (accountDependant) accountDependantStorage else globalStorage)
        .putString(StorageKeys.MAINTENANCE_INFO, json.toJson(maintenanceInfoInfoStorageDTO))
  }

  companion object
}
