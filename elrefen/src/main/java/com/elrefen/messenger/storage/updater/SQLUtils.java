/*
 * Low-level SQL helpers for schema updates. One runs a single raw statement on a read-write
 * ORMLite connection and returns its result count; the other lists the user tables in an Android
 * SQLite database. Both release what they open in finally blocks.
 */
package com.elrefen.messenger.storage.updater;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.stmt.StatementBuilder;
import com.j256.ormlite.support.CompiledStatement;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.support.DatabaseConnection;
import com.elrefen.commons.log.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SQLUtils {
    /**
     * Shared empty array passed to compileStatement, because a raw EXECUTE statement has no result
     * columns to map.
     */
    public final static FieldType[] EMPTY_FIELD_TYPES = new FieldType[0];

    public int executeStatement(ConnectionSource connectionSource, String sqlStatement)
            throws SQLException {
        Logger.i("UpdaterUtils", String.format("Executing '%s'", sqlStatement));
        Integer result = null;
        // Taken before the try block, so if getting it throws, there is nothing to release.
        DatabaseConnection connection = connectionSource.getReadWriteConnection();
        CompiledStatement statement = null;

        try {
            statement = connection
                    .compileStatement(sqlStatement, StatementBuilder.StatementType.EXECUTE,
                            EMPTY_FIELD_TYPES, DatabaseConnection.DEFAULT_RESULT_FLAGS);
            result = statement.runExecute();
        } finally {
            if (statement != null)
                statement.close();

            // Released whether or not the statement ran, so a failing statement does not keep the
            // connection held.
            connectionSource.releaseConnection(connection);
        }
        return result;
    }

    public List<String> getCurrentTables(SQLiteDatabase db) {
        ArrayList<String> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Skips the platform's android_metadata table and SQLite's sqlite_sequence table,
            // leaving only the tables the app created.
            cursor = db.rawQuery(
                    "select name " + " from sqlite_master where type = 'table' " +
                            " and name != 'android_metadata' and name != 'sqlite_sequence';", null);
            while (cursor.moveToNext()) {
                // Column 0 is the name selected above; an empty schema returns an empty list.
                result.add(cursor.getString(0));
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return result;
    }
}
