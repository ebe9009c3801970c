/*
 * Builds the tables for the ORM classes listed in Database. create makes each table in turn.
 * update drops them all, clears OrmLite's DAO cache, runs create, and reports every table as
 * rebuilt.
 */
package com.elrefen.messenger.storage.updater

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.elrefen.messenger.storage.Database
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.DatabaseTableConfig
import java.sql.SQLException

/**
 * Creates the tables of the database's ORM classes on a fresh install; a database older than the
 * first version updater is rebuilt whole.
 */
class BaseCreator(
    private val sqlUtils: SQLUtils,
    private val daoUtils: DAOUtils,
    private val tableUtilsWrapper: TableUtilsWrapper,
    private val database: Database,
) {
    @Throws(SQLException::class)
    fun create(context: Context, connectionSource: ConnectionSource, sqLiteDatabase: SQLiteDatabase) {
        database.tables.forEach { tableUtilsWrapper.createTable(connectionSource, it) }
    }

    @Throws(SQLException::class)
    fun update(context: Context, connectionSource: ConnectionSource, sqLiteDatabase: SQLiteDatabase): Set<Change> {
        // Drops use ignoreErrors, so a table that is absent from the old database does not stop
        // the rebuild.
        database.tables.forEach { tableUtilsWrapper.dropTable(connectionSource, it) }
        // Clears the DAOs cached for the old tables before create makes the new ones.
        daoUtils.clearDaoCache()
        create(context, connectionSource, sqLiteDatabase)
        // Returns one TABLE_CREATED Change per table name, taken from each ORM class's table
        // config.
        return database.tables.map { Change(TABLE_CREATED, DatabaseTableConfig.fromClass(connectionSource, it).tableName) }.toSet()
    }
}
