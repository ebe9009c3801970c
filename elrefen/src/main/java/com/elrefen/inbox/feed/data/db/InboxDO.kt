package com.elrefen.inbox.feed.data.db

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/** A notification of the inbox as this device keeps it. */
@DatabaseTable(tableName = "inbox")
class InboxDO(
    @DatabaseField(id = true) var id: Long = 0,
    @DatabaseField var trackingId: String? = null,
    @DatabaseField var title: String? = null,
    @DatabaseField var description: String? = null,
    /** The media items, as JSON. */
    @DatabaseField var mediaItems: String? = null,
    @DatabaseField var link: String? = null,
    @DatabaseField var timestamp: Long = 0,
    @DatabaseField var status: String? = null
)

/** Whether the backend enables the inbox, and how long a refresh waits after a push. */
data class InboxConfigDO(val isEnabled: Boolean, val refreshByPushDelayInSeconds: Int)
