package com.elrefen.messenger.settings.data.database.domain

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/** One stored setting: its data as JSON, whether it waits to be sent (dirty) or fetched (refresh pending). */
@DatabaseTable(tableName = "settings")
class SettingDO {
    @DatabaseField(id = true, columnName = "key")
    var key: String = ""

    @DatabaseField(columnName = "data")
    var data: String? = null

    @DatabaseField(columnName = "dirty")
    var isDirty: Boolean = false

    @DatabaseField(columnName = "refresh_pending")
    var isRefreshPending: Boolean = false

    @DatabaseField(columnName = "timestamp")
    var timestamp: Long = 0L
}
