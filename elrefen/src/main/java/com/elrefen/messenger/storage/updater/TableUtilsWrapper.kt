/*
 * Wraps OrmLite's static TableUtils calls in an instance, taking the ORM class to act on.
 */
package com.elrefen.messenger.storage.updater

import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.TableUtils
import java.sql.SQLException

/** OrmLite's TableUtils for the ORM classes of the messenger database. */
class TableUtilsWrapper {
    @Throws(SQLException::class)
    fun createTable(connectionSource: ConnectionSource, table: Class<*>) {
        TableUtils.createTable(connectionSource, table)
    }

    @Throws(SQLException::class)
    fun dropTable(connectionSource: ConnectionSource, table: Class<*>) {
        // ignoreErrors is true, so an error from a drop statement, such as the table not existing,
        // is not thrown. The cast only satisfies TableUtils' type parameters.
        TableUtils.dropTable<Any, Any>(connectionSource, table as Class<Any>, true)
    }
}
