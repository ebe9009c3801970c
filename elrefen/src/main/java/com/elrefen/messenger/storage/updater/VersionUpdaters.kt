/*
 * Holds the versioned schema updaters, which all run one helper. That helper checks every ORM
 * class of a new Database against the live schema and creates only the tables it does not find,
 * returning a TABLE_CREATED Change for each one. Existing tables are skipped and keep their
 * columns. Running an updater twice is therefore harmless: the second run finds every table and
 * returns an empty set.
 */
package com.elrefen.messenger.storage.updater

import android.content.SharedPreferences
import com.elrefen.messenger.storage.Database
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.DatabaseTableConfig
import com.j256.ormlite.table.TableUtils
import java.sql.SQLException

/** The type of the [Change] an updater records for a table it created. */
const val TABLE_CREATED = 1

// Each updater brings a database of the version before up to its own. What a version changed is
// known from the ORM classes of [Database] alone, so each one creates those tables that are missing.
@Throws(SQLException::class)
internal fun SQLUtils.createMissingTables(connectionSource: ConnectionSource): Set<Change> =
    Database().tables.mapNotNull { table ->
        val name = DatabaseTableConfig.fromClass(connectionSource, table).tableName
        // The connection is released in the finally block, so it is returned even when the
        // existence check throws.
        val connection = connectionSource.getReadWriteConnection()
        val exists = try { connection.isTableExists(name) } finally { connectionSource.releaseConnection(connection) }
        // Example: if the ORM tables are a, b and c, and a and b already exist, only c's create
        // statements run and the result holds one Change for c.
        if (exists) null else {
            // Each create statement is run through executeStatement. If one fails, the
            // SQLException stops the loop, and tables created earlier in the same call remain.
            TableUtils.getCreateTableStatements<Any, Any>(connectionSource, table as Class<Any>).forEach { executeStatement(connectionSource, it) }
            Change(TABLE_CREATED, name)
        }
    }.toSet()

/**
 * Version48Updater through Version62Updater all just call createMissingTables, so their results
 * differ only in which tables are absent when each one runs.
 */
class Version48Updater(private val sqlUtils: SQLUtils) {
    @Throws(SQLException::class)
    fun update(connectionSource: ConnectionSource): Set<Change> = sqlUtils.createMissingTables(connectionSource)
}

class Version49Updater(private val sqlUtils: SQLUtils) {
    @Throws(SQLException::class)
    fun update(connectionSource: ConnectionSource): Set<Change> = sqlUtils.createMissingTables(connectionSource)
}

class Version50Updater(private val sqlUtils: SQLUtils, private val sharedPreferences: SharedPreferences) {
    @Throws(SQLException::class)
    fun update(connectionSource: ConnectionSource): Set<Change> = sqlUtils.createMissingTables(connectionSource)
}

class Version51Updater(private val sqlUtils: SQLUtils) {
    @Throws(SQLException::class)
    fun update(connectionSource: ConnectionSource): Set<Change> = sqlUtils.createMissingTables(connectionSource)
}

class Version52Updater(private val sqlUtils: SQLUtils) {
    @Throws(SQLException::class)
    fun update(connectionSource: ConnectionSource): Set<Change> = sqlUtils.createMissingTables(connectionSource)
}

class Version53Updater(private val sqlUtils: SQLUtils) {
    @Throws(SQLException::class)
    fun update(connectionSource: ConnectionSource): Set<Change> = sqlUtils.createMissingTables(connectionSource)
}

class Version54Updater(private val sqlUtils: SQLUtils) {
    @Throws(SQLException::class)
    fun update(connectionSource: ConnectionSource): Set<Change> = sqlUtils.createMissingTables(connectionSource)
}

class Version55Updater(private val sqlUtils: SQLUtils) {
    @Throws(SQLException::class)
    fun update(connectionSource: ConnectionSource): Set<Change> = sqlUtils.createMissingTables(connectionSource)
}

class Version56Updater(private val sqlUtils: SQLUtils) {
    @Throws(SQLException::class)
    fun update(connectionSource: ConnectionSource): Set<Change> = sqlUtils.createMissingTables(connectionSource)
}

/**
 * When several of these updaters run in one upgrade, any that runs after a successful one finds
 * nothing missing and returns an empty set.
 */
class Version57Updater(private val sqlUtils: SQLUtils) {
    @Throws(SQLException::class)
    fun update(connectionSource: ConnectionSource): Set<Change> = sqlUtils.createMissingTables(connectionSource)
}

class Version58Updater(private val sqlUtils: SQLUtils) {
    @Throws(SQLException::class)
    fun update(connectionSource: ConnectionSource): Set<Change> = sqlUtils.createMissingTables(connectionSource)
}

class Version59Updater(private val sqlUtils: SQLUtils) {
    @Throws(SQLException::class)
    fun update(connectionSource: ConnectionSource): Set<Change> = sqlUtils.createMissingTables(connectionSource)
}

class Version60Updater(private val sqlUtils: SQLUtils) {
    @Throws(SQLException::class)
    fun update(connectionSource: ConnectionSource): Set<Change> = sqlUtils.createMissingTables(connectionSource)
}

class Version61Updater(private val sqlUtils: SQLUtils) {
    @Throws(SQLException::class)
    fun update(connectionSource: ConnectionSource): Set<Change> = sqlUtils.createMissingTables(connectionSource)
}

/**
 * Once it returns, every table of the current Database classes exists, whichever of these versions
 * the database started from.
 */
class Version62Updater(private val sqlUtils: SQLUtils) {
    @Throws(SQLException::class)
    fun update(connectionSource: ConnectionSource): Set<Change> = sqlUtils.createMissingTables(connectionSource)
}
