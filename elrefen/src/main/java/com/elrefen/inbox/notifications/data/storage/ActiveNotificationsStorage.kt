/*
 * Keeps the list of active notifications as one JSON array under a single key. Both put and remove
 * read the whole list, change it, and write it back.
 */
package com.elrefen.inbox.notifications.data.storage

import OKL.BannerStorageKeys
import com.squareup.moshi.Types
import com.elrefen.commons.util.persistence.KeyValueStorage

open class ActiveNotificationsStorage constructor(
  private val keyValueStorage: KeyValueStorage,
) {

  fun put(notification: ActiveNotificationDO) {
    // plus appends without checking, so putting the same id and tag twice stores two equal
    // entries.
    val updated = getAll().plus(notification)
    keyValueStorage.putJson(
        BannerStorageKeys.ACTIVE_NOTIFICATIONS,
        updated,
        Types.newParameterizedType(List::class.java, ActiveNotificationDO::class.java)
    )
  }

  fun remove(notification: ActiveNotificationDO) {
    // minus drops only the first entry equal in both notificationId and tag, so one of two
    // duplicates stays.
    val updated = getAll().minus(notification)
    keyValueStorage.putJson(
        BannerStorageKeys.ACTIVE_NOTIFICATIONS,
        updated,
        Types.newParameterizedType(List::class.java, ActiveNotificationDO::class.java)
    )
  }

  open fun clearAll() {
    keyValueStorage.removeValue(BannerStorageKeys.ACTIVE_NOTIFICATIONS)
  }

  open fun getAll(): List<ActiveNotificationDO> {
    return keyValueStorage.getJsonOrRemove(
      key = BannerStorageKeys.ACTIVE_NOTIFICATIONS,
      type = Types.newParameterizedType(List::class.java, ActiveNotificationDO::class.java),
    ) ?: emptyList()
 }
}
