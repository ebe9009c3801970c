/*
 * Opens the messenger's SQLite database through ORMLite, taking its schema version from Database
 * and its table config from a raw resource file. Table creation and upgrades are handed to
 * UpdatePolicy. Any SQLException there, and any corrupt-file error while opening, deletes the
 * database file and rethrows, so a later open finds no file and builds the tables again.
 * Write-ahead logging is switched on during configuration, and a flag records whether an upgrade
 * ran.
 */
package com.elrefen.messenger.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.elrefen.commons.log.Logger;
import com.elrefen.messenger.storage.updater.UpdatePolicy;

import java.io.InputStream;
import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicBoolean;

import telefonica.de.blau.R;

public class MessengerOrmLiteSqliteOpenHelper extends OrmLiteSqliteOpenHelper {

    private static final String TAG = "MessengerOrmLiteSqLiteOpenHelper";

    public final UpdatePolicy updatePolicy;
    public final Context context;
    /**
     * Set only after onUpgrade succeeds and never reset here, so it stays true for the life of
     * this helper.
     */
    public final AtomicBoolean updated = new AtomicBoolean(false);

    public MessengerOrmLiteSqliteOpenHelper(Context context, UpdatePolicy updatePolicy, Database database,
                                            String databaseName) {
        this(context, updatePolicy, database, MessengerOrmLiteSqliteOpenHelper.openFileId(context, R.raw.ormlite_config),
                databaseName);
    }

    /**
     * Opens a raw resource for use as the ORMLite table config stream. If no stream comes back, it
     * fails with an IllegalStateException naming the id.
     */
    public static InputStream openFileId(Context context, int fileId){
        InputStream is = context.getResources().openRawResource(fileId);
        if (is == null){
            throw new IllegalStateException( "Could not find object config file with id " + fileId);
        }
        return is;
    }

    public MessengerOrmLiteSqliteOpenHelper(Context context, UpdatePolicy updatePolicy, Database database,
                                             InputStream stream, String databaseName) {
        // The version passed here (63 from Database) is what the platform compares with the stored
        // version to choose between onCreate and onUpgrade.
        super(context, databaseName, null, database.getDatabaseVersion(), stream);
        this.context = context;
        this.updatePolicy = updatePolicy;
    }

    public final void recreateDatabase() {
        Logger.i(TAG, "recreateDatabase");
        // Only deletes the file by name and does not close this helper. Callers learn of the
        // failure through the exception rethrown after this call.
        context.deleteDatabase(getDatabaseName());
    }

    @Override public SQLiteDatabase getReadableDatabase() {
        try {
            return super.getReadableDatabase();
        } catch (SQLiteDatabaseCorruptException error) {
            recreateDatabase();
            throw error;
        }
    }

    @Override public SQLiteDatabase getWritableDatabase() {
        try {
            return super.getWritableDatabase();
        } catch (SQLiteDatabaseCorruptException error) {
            recreateDatabase();
            throw error;
        }
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        // Runs during configuration, before onCreate or onUpgrade, so the connection uses
        // write-ahead logging from the start.
        db.enableWriteAheadLogging();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            Logger.i(TAG, "Creating tables");
            updatePolicy.onCreate(context, connectionSource, sqLiteDatabase);
        } catch (SQLException error) {
            Logger.e(TAG, "Error creating tables", error);
            recreateDatabase();
            throw new RuntimeException(error);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource,
                          int oldVersion, int newVersion) {
        try {
            // UpdatePolicy gets only the old version, because the new one is always this helper's
            // fixed version.
            updatePolicy.onUpdate(context, connectionSource, sqLiteDatabase, oldVersion);
            updated.set(true);
        } catch (SQLException error) {
            Logger.e(TAG, "Error updating tables", error);
            recreateDatabase();
            throw new RuntimeException(error);
        }
    }

    /**
     * Returns the live flag, not a copy, so callers read its current value and can also change it.
     */
    public AtomicBoolean hasBeenUpdated() {
        return updated;
    }
}
