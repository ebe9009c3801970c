package com.elrefen.messenger.settings.data.database.domain

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/** A setting change held back for its grace period before it becomes a change to send. */
@DatabaseTable(tableName = "setting_operations")
class SettingOperationDO {
    @DatabaseField(generatedId = true, columnName = "id")
    var id: Long = 0L

    @DatabaseField(columnName = "key")
    var key: String = ""

    @DatabaseField(columnName = "data")
    var data: String = ""

    @DatabaseField(columnName = "timestamp")
    var timestamp: Long = 0L
}
