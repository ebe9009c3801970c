/*
 * Keeps the inbox on the device in two places. InboxOrmliteStorage holds one row per notification
 * in the account database, keyed by notification id. InboxStorage adds paging queries and status
 * updates on that table, plus scalar inbox state in a key-value store under the names in Keys.
 * Pages are read by descending id, and reset clears both places together.
 */
package com.elrefen.inbox.feed.data.db

import com.elrefen.commons.util.persistence.KeyValueStorage
import com.elrefen.inbox.feed.data.NotificationToDOMapper
import com.elrefen.inbox.feed.domain.Notification
import com.elrefen.inbox.feed.domain.NotificationStatus
import com.elrefen.messenger.util.TimeProvider
import com.elrefen.storage.Constant
import com.elrefen.storage.StoragesLockStatus
import com.elrefen.storage.WrappedOrmLiteStorage
import com.elrefen.storage.multidatabase.DatabaseDisabledDispatcher
import com.elrefen.storage.multidatabase.OrmLiteSqliteOpenHelperProvider
import com.elrefen.storage.wrapper.provider.OrmLiteWrapperProvider

/** The inbox's table in the account's database. */
class InboxOrmliteStorage(
    sqliteOpenHelperProvider: OrmLiteSqliteOpenHelperProvider,
    wrapperProvider: OrmLiteWrapperProvider,
    databaseDisabledDispatcher: DatabaseDisabledDispatcher,
    storagesLockStatus: StoragesLockStatus
) : WrappedOrmLiteStorage<InboxDO, Long>(sqliteOpenHelperProvider, InboxDO::class.java, wrapperProvider,
    databaseDisabledDispatcher, storagesLockStatus)

/** The notifications this device keeps, newest first, and what it knows of the inbox. */
class InboxStorage(
    private val keyValueStorage: KeyValueStorage,
    private val ormliteStorage: InboxOrmliteStorage,
    private val notificationToDOMapper: NotificationToDOMapper,
    private val timeProvider: TimeProvider
) {
    /**
     * Each notification is inserted or replaced by its id, so saving one again updates it. The
     * last-update time is stamped even for an empty list. A throw on one row leaves the earlier
     * rows written and the timestamp unchanged.
     */
    fun save(notifications: List<Notification>) {
        notifications.forEach { ormliteStorage.insertOrUpdateOrThrow(notificationToDOMapper.map(it)) }
        keyValueStorage.putLong(Keys.LAST_UPDATE, timeProvider.getSystemCurrentTimeSecs().toLong())
    }

    /**
     * Returns up to pageSize rows whose ids are strictly below nextNotificationId, highest first.
     * For example, pageSize 2 and next id 10 over ids 12, 9, 7 and 3 give 9 and 7.
     */
    fun findAllByNextId(pageSize: Int, nextNotificationId: Long): List<InboxDO> =
        ormliteStorage.queryBuilder.orderBy("id", false).limit(pageSize.toLong())
            .where().lt("id", nextNotificationId).query()

    fun findOneById(notificationId: Long): InboxDO? = ormliteStorage.dao.queryForId(notificationId)

    /**
     * The lowest and highest kept ids; both are null when the table is empty.
     */
    val minId: Long? get() = ormliteStorage.queryBuilder.orderBy("id", true).queryForFirst()?.id
    val maxId: Long? get() = ormliteStorage.queryBuilder.orderBy("id", false).queryForFirst()?.id

    /**
     * Only UNSEEN rows move to SEEN, so CONSUMED rows keep their status. The stored unseen count
     * is set to 0 to match.
     */
    fun markAllNotificationsAsSeen() {
        ormliteStorage.updateBuilder.apply {
            updateColumnValue("status", NotificationStatus.SEEN.raw)
            where().eq("status", NotificationStatus.UNSEEN.raw)
        }.update()
        saveUnseenCount(0)
    }

    /**
     * Sets CONSUMED on the row with this id; an unknown id updates nothing.
     */
    fun markNotificationsAsConsumed(notificationId: Long) {
        ormliteStorage.updateBuilder.apply {
            updateColumnValue("status", NotificationStatus.CONSUMED.raw)
            where().eq("id", notificationId)
        }.update()
    }

    /**
     * Reads 0 when nothing has been saved yet or after reset.
     */
    val unseenCount: Int get() = keyValueStorage.getInt(Keys.UNSEEN_COUNT, 0)
    fun saveUnseenCount(count: Int) = keyValueStorage.putInt(Keys.UNSEEN_COUNT, count)

    /**
     * The TTL and the last update are both in seconds and default to 0, so with nothing stored the
     * last update reads as the epoch.
     */
    val ttlInSeconds: Long get() = keyValueStorage.getLong(Keys.TTL, 0)
    fun saveTtlInSeconds(seconds: Int) = keyValueStorage.putLong(Keys.TTL, seconds.toLong())
    val lastUpdateTimestamp: Long get() = keyValueStorage.getLong(Keys.LAST_UPDATE, 0)

    val hasMore: Boolean get() = keyValueStorage.getBoolean(Keys.HAS_MORE, false)
    fun setHasMore(hasMore: Boolean) = keyValueStorage.putBoolean(Keys.HAS_MORE, hasMore)

    val refreshFromBackgroundPending: Boolean get() = keyValueStorage.getBoolean(Keys.REFRESH_PENDING, false)
    fun setRefreshFromBackgroundPending(pending: Boolean) = keyValueStorage.putBoolean(Keys.REFRESH_PENDING, pending)

    val inboxEnabledFlag: Boolean get() = keyValueStorage.getBoolean(Keys.ENABLED, false)
    /**
     * The delay is stored as an Int and widened to Long on read; it is 0 until a config is saved.
     */
    val refreshDelayInSeconds: Long get() = keyValueStorage.getInt(Keys.REFRESH_DELAY, 0).toLong()
    fun saveInboxConfig(config: InboxConfigDO) {
        keyValueStorage.putBoolean(Keys.ENABLED, config.isEnabled)
        keyValueStorage.putInt(Keys.REFRESH_DELAY, config.refreshByPushDelayInSeconds)
    }

    /**
     * Only the keys listed in Keys.all are removed, so any new key must be added there or reset
     * will leave it behind.
     */
    fun reset() {
        ormliteStorage.deleteAllOrThrow()
        Keys.all.forEach(keyValueStorage::removeValue)
    }

    private object Keys {
        val UNSEEN_COUNT = key("inbox_unseen_count")
        val TTL = key("inbox_ttl_seconds")
        val LAST_UPDATE = key("inbox_last_update_seconds")
        val HAS_MORE = key("inbox_has_more")
        val REFRESH_PENDING = key("inbox_refresh_from_background_pending")
        val ENABLED = key("inbox_enabled")
        val REFRESH_DELAY = key("inbox_refresh_by_push_delay_seconds")
        val all = listOf(UNSEEN_COUNT, TTL, LAST_UPDATE, HAS_MORE, REFRESH_PENDING, ENABLED, REFRESH_DELAY)
        /**
         * Each key is an anonymous Constant whose keyName is the given name.
         */
        private fun key(name: String) = object : Constant { override val keyName = name }
    }
}
