/*
 * Persists one UserTypeDO as JSON under StorageKeys5.USER_TYPE; a later save replaces the stored
 * value.
 */
package com.elrefen.messenger.users.storage

import OKL.StorageKeys5
import com.elrefen.commons.util.persistence.KeyValueStorage

class UserTypeStorage(
  private val keyValueStorage: KeyValueStorage,
) {
  fun save(userType: UserTypeDO): Unit {
    keyValueStorage.putJson(StorageKeys5.USER_TYPE, userType, UserTypeDO::class.java)
  }

  /**
   * The result is nullable, so callers must handle the case where no type is returned.
   */
  fun get(): UserTypeDO? =
    keyValueStorage.getJsonOrRemove(StorageKeys5.USER_TYPE, UserTypeDO::class.java)
}
