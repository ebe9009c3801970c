/*
 * Stores mobile traffic counters for the device total and for each app UID in a local SQLite
 * database, and keeps a small text log table beside them. Each add method first reads the newest
 * stored row for the same scope, then turns the incoming bucket's raw Rx/Tx counters into per-row
 * deltas according to the bucket types of both rows, and inserts the result. The fetch methods sum
 * those stored deltas over a date range, so usage in a period depends on the deltas being computed
 * in that order. Every operation gets the database from one shared helper and closes it again
 * before returning.
 */
package quadalia.myo2.appusage.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import quadalia.myo2.app_datamodels.appusage.DataUsageLog;
import quadalia.myo2.logging.L;

import java.io.File;
import java.util.Date;

/**
 * Public entry point; the nested helper creates the three tables on first open and rebuilds them
 * on a version change.
 */
public class AppUsageDatabaseAdapter {

    /**
     * Same text as the app table's UID column name, so callers can refer to that column without
     * the private constant.
     */
    public static final String USAGE_BY_UID = "App_UID";
    /**
     * File name resolved in the app's database directory, both by the helper and by DropDatabase.
     */
    private static final String DATABASE_NAME = "O2usage.db";
    /**
     * Raising this makes onUpgrade run on the next open, which discards all stored rows.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String USAGE_APP_TABLE_NAME = "USAGE_APP";
    private static final String USAGE_APP_TABLE_ROW_ID = "_id";
    private static final String USAGE_APP_TABLE_BUCKET_TYPE = "App_BucketType";
    private static final String USAGE_APP_TABLE_UID = "App_UID";
    private static final String USAGE_APP_TABLE_DATE = "App_Date";
    private static final String USAGE_APP_TABLE_ADDED = "App_Added";
    private static final String USAGE_APP_TABLE_MOBILE_RX = "App_MobileRx";
    private static final String USAGE_APP_TABLE_MOBILE_TX = "App_MobileTx";
    private static final String USAGE_APP_TABLE_MOBILE_RX_DELTA = "App_MobileRxDelta";
    private static final String USAGE_APP_TABLE_MOBILE_TX_DELTA = "App_MobileTxDelta";
    private static final String USAGE_TOTAL_TABLE_NAME = "USAGE_TOTAL";
    private static final String USAGE_TOTAL_TABLE_ROW_ID = "_id";
    private static final String USAGE_TOTAL_TABLE_BUCKET_TYPE = "Total_BucketType";
    private static final String USAGE_TOTAL_TABLE_VALID_FOR_DAILY = "Total_ValidForDaily";
    private static final String USAGE_TOTAL_TABLE_DATE = "Total_Date";
    private static final String USAGE_TOTAL_TABLE_ADDED = "Total_Added";
    private static final String USAGE_TOTAL_TABLE_MOBILE_RX = "Total_MobileRx";
    private static final String USAGE_TOTAL_TABLE_MOBILE_TX = "Total_MobileTx";
    private static final String USAGE_TOTAL_TABLE_MOBILE_RX_DELTA = "Total_MobileRxDelta";
    private static final String USAGE_TOTAL_TABLE_MOBILE_TX_DELTA = "Total_MobileTxDelta";
    private static final String USAGE_LOG_TABLE_NAME = "USAGE_LOG";
    private static final String USAGE_LOG_ROW_ID = "_id";
    private static final String USAGE_LOG_DATE = "Log_Date";
    private static final String USAGE_LOG_TYPE = "Log_Type";
    private static final String USAGE_LOG_MODULE = "Log_Module";
    private static final String USAGE_LOG_TEXT = "Log_Text";
    /**
     * The only database handle owner; each method below asks it for a database and closes that
     * database once its single statement is done.
     */
    private DatabaseHelper m_DatabaseHelper;

    /**
     * Removes the database file through SQLiteDatabase.deleteDatabase; the next helper open
     * recreates empty tables via onCreate.
     */
    public static void DropDatabase(Context context) {
        File tempFile = context.getDatabasePath(DATABASE_NAME);
        SQLiteDatabase.deleteDatabase(tempFile);
    }

    /**
     * No database is opened here; the helper opens or creates it lazily on the first get call.
     */
    public AppUsageDatabaseAdapter(Context ctx) {
        m_DatabaseHelper = new DatabaseHelper(ctx);
    }

    /**
     * Closes whatever database the helper currently holds open.
     */
    public void shutdownDatabase() {
        m_DatabaseHelper.close();
    }

    /**
     * Hands out the helper's database directly; callers own closing it.
     */
    public SQLiteDatabase openReadable() throws SQLException {
        SQLiteDatabase db = m_DatabaseHelper.getReadableDatabase();
        return db;
    }

    public SQLiteDatabase openWriteable() throws SQLException {
        SQLiteDatabase db = m_DatabaseHelper.getWritableDatabase();
        return db;
    }


    /**
     * A null log is ignored; otherwise the four fields are inserted as one USAGE_LOG row.
     */
    public void addLog(DataUsageLog pLog) {
        if (pLog != null) {
            ContentValues initialValues = new ContentValues();
            initialValues.put(USAGE_LOG_MODULE, pLog.getModule());
            initialValues.put(USAGE_LOG_TYPE, pLog.getType());
            initialValues.put(USAGE_LOG_TEXT, pLog.getText());
            initialValues.put(USAGE_LOG_DATE, pLog.getDate());
            // Opened per call and closed right after the insert, like every other write in this
            // class.
            SQLiteDatabase sDatabase = m_DatabaseHelper.getWritableDatabase();
            sDatabase.insert(USAGE_LOG_TABLE_NAME, null, initialValues);
            sDatabase.close();
        }
    }

    /**
     * Ignores null buckets and those whose getIsTotalValid() is false. The delta for a new row is
     * the rise in each counter over the newest stored total row, and is only written when the
     * counter actually rose; otherwise the delta keeps the value the bucket arrived with. Example:
     * last row Rx 1000, new normal bucket Rx 1500 gives RxDelta 500 and Rx 1500 stored.
     */
    public void addTotalBucket(AppUsageBucket pBucket) {
        if (pBucket == null || !pBucket.getIsTotalValid()) {
            return;
        }
        // Newest row by date; null means the table is empty and the first-row branch below runs.
        AppUsageBucket sLastBucket = FetchLastTotalSavePoint();
        if (sLastBucket != null) {
            // Taken before any counters change; only used for the daily flag further down.
            int sDays = pBucket.GetDaysBackFromThis(sLastBucket.m_Date);
            // A shutdown bucket closes a run of counters: its delta is measured against the last
            // boot, normal or unknown row, any other previous type gives zero, and its raw
            // counters are then stored as zero.
            if (pBucket.typeShutdown()) {
                if (sLastBucket.typeBoot() || sLastBucket.typeNormal() || sLastBucket.typeUnknown()) {
                    // Example: last Rx 1000, shutdown Rx 1800 gives RxDelta 800; then Rx is stored
                    // as 0.
                    if (pBucket.m_MobileRx > sLastBucket.m_MobileRx) {
                        pBucket.m_MobileRxDelta = pBucket.m_MobileRx - sLastBucket.m_MobileRx;
                    }
                    if (pBucket.m_MobileTx > sLastBucket.m_MobileTx) {
                        pBucket.m_MobileTxDelta = pBucket.m_MobileTx - sLastBucket.m_MobileTx;
                    }
                } else {
                    // Previous row is neither boot, normal nor unknown, so no usage is credited to
                    // this shutdown.
                    pBucket.m_MobileRxDelta = 0L;
                    pBucket.m_MobileTxDelta = 0L;
                }
                // Zeroed after the delta is taken, so the next bucket compared with this row sees
                // a base of 0; a later normal bucket with Rx 300 then gets RxDelta 300.
                pBucket.m_MobileTx = 0L;
                pBucket.m_MobileRx = 0L;
            } else {
                // A boot row contributes no usage and stores zero counters, giving the following
                // rows a zero base.
                if (pBucket.typeBoot()) {
                    pBucket.m_MobileRxDelta = 0L;
                    pBucket.m_MobileTxDelta = 0L;
                    pBucket.m_MobileTx = 0L;
                    pBucket.m_MobileRx = 0L;
                } else {
                    // Only normal buckets get a delta here, and not when the previous row is
                    // unbridged; other types keep their incoming deltas.
                    if (pBucket.typeNormal() && !sLastBucket.typeMobileUnBridged()) {
                        if (pBucket.m_MobileRx > sLastBucket.m_MobileRx) {
                            pBucket.m_MobileRxDelta = pBucket.m_MobileRx - sLastBucket.m_MobileRx;
                        }
                        if (pBucket.m_MobileTx > sLastBucket.m_MobileTx) {
                            pBucket.m_MobileTxDelta = pBucket.m_MobileTx - sLastBucket.m_MobileTx;
                        }
                    }
                }
            }
            // Rows whose date is 0 or 1 days from the previous row's date are flagged valid for
            // daily totals (1); any larger or negative distance gives 0.
            if ((sDays == 0) || (sDays == 1)) {
                pBucket.m_ValidForDaily = 1;
            } else {
                pBucket.m_ValidForDaily = 0;
            }
            // Inserted whether or not a delta was computed.
            l_saveTotalBucket(pBucket);
        } else {
            // With no earlier row there is nothing to diff against, so a fresh bucket filled by
            // prepareStartBucket from the incoming one is stored instead of pBucket.
            AppUsageBucket sStartBucket = new AppUsageBucket();
            sStartBucket.prepareStartBucket(pBucket);
            l_saveTotalBucket(sStartBucket);
        }
    }

    /**
     * Same guard, first-row handling and daily flag as addTotalBucket, but the delta rule depends
     * only on the previous row's type.
     */
    public void addTotalBucketOld(AppUsageBucket pBucket) {
        if (pBucket == null || !pBucket.getIsTotalValid()) {
            return;
        }
        AppUsageBucket sLastBucket = FetchLastTotalSavePoint();
        if (sLastBucket != null) {
            int sDays = pBucket.GetDaysBackFromThis(sLastBucket.m_Date);
            // After a shutdown row the raw counters are taken as the whole delta, e.g. Rx 400
            // gives RxDelta 400.
            if (sLastBucket.typeShutdown()) {
                pBucket.m_MobileRxDelta = pBucket.m_MobileRx;
                pBucket.m_MobileTxDelta = pBucket.m_MobileTx;
            } else {
                // Plain difference with no check that the counter rose, so a counter lower than
                // the previous one yields a negative delta.
                pBucket.m_MobileRxDelta = pBucket.m_MobileRx - sLastBucket.m_MobileRx;
                pBucket.m_MobileTxDelta = pBucket.m_MobileTx - sLastBucket.m_MobileTx;
            }
            if ((sDays == 0) || (sDays == 1)) {
                pBucket.m_ValidForDaily = 1;
            } else {
                pBucket.m_ValidForDaily = 0;
            }
            l_saveTotalBucket(pBucket);
        } else {
            AppUsageBucket sStartBucket = new AppUsageBucket();
            sStartBucket.prepareStartBucket(pBucket);
            l_saveTotalBucket(sStartBucket);
        }
    }

    /**
     * Writes one USAGE_TOTAL row from the bucket's dates, counters, deltas, daily flag and type
     * value, and returns the new row id from SQLiteDatabase.insert, which is -1 on failure.
     */
    private long l_saveTotalBucket(AppUsageBucket pBucket) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(USAGE_TOTAL_TABLE_DATE, pBucket.getDateLong());
        initialValues.put(USAGE_TOTAL_TABLE_ADDED, pBucket.getAddedLong());
        initialValues.put(USAGE_TOTAL_TABLE_MOBILE_RX, pBucket.m_MobileRx);
        initialValues.put(USAGE_TOTAL_TABLE_MOBILE_TX, pBucket.m_MobileTx);
        initialValues.put(USAGE_TOTAL_TABLE_MOBILE_RX_DELTA, pBucket.m_MobileRxDelta);
        initialValues.put(USAGE_TOTAL_TABLE_MOBILE_TX_DELTA, pBucket.m_MobileTxDelta);
        initialValues.put(USAGE_TOTAL_TABLE_VALID_FOR_DAILY, pBucket.m_ValidForDaily);
        // The type is stored as its integer value and read back through
        // AppUsageBucketType.fromValue in FetchLastTotalSavePoint.
        initialValues.put(USAGE_TOTAL_TABLE_BUCKET_TYPE, pBucket.m_BucketType.getValue());
        SQLiteDatabase sDatabase = m_DatabaseHelper.getWritableDatabase();
        long sResult = sDatabase.insert(USAGE_TOTAL_TABLE_NAME, null, initialValues);
        sDatabase.close();
        return sResult;
    }

    /**
     * Same as l_saveTotalBucket for the USAGE_APP table, adding the UID column and leaving out the
     * daily flag.
     */
    private long l_saveAppBucket(AppUsageBucket pBucket) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(USAGE_APP_TABLE_UID, pBucket.m_UID);
        initialValues.put(USAGE_APP_TABLE_DATE, pBucket.getDateLong());
        initialValues.put(USAGE_APP_TABLE_ADDED, pBucket.getAddedLong());
        initialValues.put(USAGE_APP_TABLE_MOBILE_RX, pBucket.m_MobileRx);
        initialValues.put(USAGE_APP_TABLE_MOBILE_TX, pBucket.m_MobileTx);
        initialValues.put(USAGE_APP_TABLE_MOBILE_RX_DELTA, pBucket.m_MobileRxDelta);
        initialValues.put(USAGE_APP_TABLE_MOBILE_TX_DELTA, pBucket.m_MobileTxDelta);
        initialValues.put(USAGE_APP_TABLE_BUCKET_TYPE, pBucket.m_BucketType.getValue());
        SQLiteDatabase sDatabase = m_DatabaseHelper.getWritableDatabase();
        long sResult = sDatabase.insert(USAGE_APP_TABLE_NAME, null, initialValues);
        sDatabase.close();
        return sResult;
    }

    /**
     * Per-app counterpart of addTotalBucket; the previous row is the newest one for the same UID.
     * Besides shutdown and boot, bridged and unbridged types decide whether a delta is credited,
     * and rows carrying no counters are dropped unless they mark a shutdown or boot.
     */
    public void addAppBucket(AppUsageBucket pBucket) {
        if (pBucket == null || !pBucket.getIsAppValid()) {
            return;
        }
        // Looks up by UID only, so each app's deltas are chained separately from every other app.
        AppUsageBucket sLastBucket = FetchLastAppSavePoint(pBucket.m_UID);
        if (sLastBucket != null) {
            // Shutdown after a bridged or normal row credits the rise in counters; after any other
            // type it credits nothing. Raw counters are then stored as zero.
            if (pBucket.typeShutdown()) {
                // Example: last bridged Rx 2000, shutdown Rx 2600 gives RxDelta 600.
                if (sLastBucket.typeMobileBridged() || sLastBucket.typeNormal()) {
                    if (pBucket.m_MobileRx > sLastBucket.m_MobileRx) {
                        pBucket.m_MobileRxDelta = pBucket.m_MobileRx - sLastBucket.m_MobileRx;
                    }
                    if (pBucket.m_MobileTx > sLastBucket.m_MobileTx) {
                        pBucket.m_MobileTxDelta = pBucket.m_MobileTx - sLastBucket.m_MobileTx;
                    }
                } else {
                    pBucket.m_MobileRxDelta = 0;
                    pBucket.m_MobileTxDelta = 0;
                }
                pBucket.m_MobileTx = 0;
                pBucket.m_MobileRx = 0;
            } else {
                // Boot rows carry no usage and reset the base the next bucket is diffed against to
                // zero.
                if (pBucket.typeBoot()) {
                    pBucket.m_MobileRxDelta = 0;
                    pBucket.m_MobileTxDelta = 0;
                    pBucket.m_MobileTx = 0;
                    pBucket.m_MobileRx = 0;
                } else
                    // Check to see if this is a unbridged.  If it is and previous is also unbridged zero out delta
                    if (pBucket.typeMobileUnBridged()) {
                        // Two unbridged rows in a row credit nothing; unbridged after bridged
                        // credits the rise; after any other type the incoming deltas are kept.
                        if (sLastBucket.typeMobileUnBridged()) {
                            pBucket.m_MobileRxDelta = 0;
                            pBucket.m_MobileTxDelta = 0;
                        } else if (sLastBucket.typeMobileBridged()) {
                            if (pBucket.m_MobileRx > sLastBucket.m_MobileRx) {
                                pBucket.m_MobileRxDelta = pBucket.m_MobileRx - sLastBucket.m_MobileRx;
                            }
                            if (pBucket.m_MobileTx > sLastBucket.m_MobileTx) {
                                pBucket.m_MobileTxDelta = pBucket.m_MobileTx - sLastBucket.m_MobileTx;
                            }
                        }
                    } else
                        // If bridge bucket and last is unbridged then zero out first delta
                        if (pBucket.typeMobileBridged()) {
                            // The first bridged row after an unbridged one gets zero delta;
                            // otherwise the rise over the previous row is credited.
                            if (sLastBucket.typeMobileUnBridged()) {
                                pBucket.m_MobileRxDelta = 0;
                                pBucket.m_MobileTxDelta = 0;
                            } else {
                                if (pBucket.m_MobileRx > sLastBucket.m_MobileRx) {
                                    pBucket.m_MobileRxDelta = pBucket.m_MobileRx - sLastBucket.m_MobileRx;
                                }
                                if (pBucket.m_MobileTx > sLastBucket.m_MobileTx) {
                                    pBucket.m_MobileTxDelta = pBucket.m_MobileTx - sLastBucket.m_MobileTx;
                                }
                            }
                        } else if (pBucket.typeNormal()) {
                            // A normal row after an unbridged one keeps its incoming deltas; after
                            // any other type the rise is credited.
                            if (!sLastBucket.typeMobileUnBridged()) {
                                if (pBucket.m_MobileRx > sLastBucket.m_MobileRx) {
                                    pBucket.m_MobileRxDelta = pBucket.m_MobileRx - sLastBucket.m_MobileRx;
                                }
                                if (pBucket.m_MobileTx > sLastBucket.m_MobileTx) {
                                    pBucket.m_MobileTxDelta = pBucket.m_MobileTx - sLastBucket.m_MobileTx;
                                }
                            }
                        }
            }
            // Both counters zero: only shutdown or boot rows are stored, and those two types
            // always reach here with zero counters, so they are always saved. A normal or bridged
            // bucket with Rx 0 and Tx 0 is not stored.
            if ((pBucket.m_MobileTx == 0) && (pBucket.m_MobileRx == 0)) {
                if (pBucket.typeShutdown() || pBucket.typeBoot()) {
                    l_saveAppBucket(pBucket);
                }
            } else {
                l_saveAppBucket(pBucket);
            }
        } else {
            // No earlier row for this UID, so a start bucket prepared from the incoming one is
            // saved and no delta logic runs.
            AppUsageBucket sStartBucket = new AppUsageBucket();
            sStartBucket.prepareStartBucket(pBucket);
            l_saveAppBucket(sStartBucket);
        }
    }

    /**
     * Variant of addAppBucket whose delta rule depends mainly on the previous row's type and which
     * stores every valid bucket, including ones with zero counters.
     */
    public void addAppBucketOld(AppUsageBucket pBucket) {
        if (pBucket == null || !pBucket.getIsAppValid()) {
            return;
        }
        AppUsageBucket sLastBucket = FetchLastAppSavePoint(pBucket.m_UID);
        if (sLastBucket != null) {
            // After a shutdown row the raw counters become the delta unchanged.
            if (sLastBucket.typeShutdown()) {
                pBucket.m_MobileRxDelta = pBucket.m_MobileRx;
                pBucket.m_MobileTxDelta = pBucket.m_MobileTx;
            } else
                // Check to see if this is a unbridged.  If it is and previous is also unbridged zero out delta
                if (sLastBucket.typeMobileUnBridged()) {
                    // Unbridged after unbridged credits nothing; any other type is diffed against
                    // the unbridged row without a bound check.
                    if (pBucket.typeMobileUnBridged()) {
                        pBucket.m_MobileRxDelta = 0;
                        pBucket.m_MobileTxDelta = 0;
                    } else {
                        pBucket.m_MobileRxDelta = pBucket.m_MobileRx - sLastBucket.m_MobileRx;
                        pBucket.m_MobileTxDelta = pBucket.m_MobileTx - sLastBucket.m_MobileTx;
                    }
                } else
                    // If last bucket is bridged then zero out delta
                    if (sLastBucket.typeMobileBridged()) {
                        // Any bucket following a bridged row gets zero delta.
                        pBucket.m_MobileRxDelta = 0;
                        pBucket.m_MobileTxDelta = 0;
                    } else {
                        pBucket.m_MobileRxDelta = pBucket.m_MobileRx - sLastBucket.m_MobileRx;
                        pBucket.m_MobileTxDelta = pBucket.m_MobileTx - sLastBucket.m_MobileTx;
                    }
            l_saveAppBucket(pBucket);
        } else {
            AppUsageBucket sStartBucket = new AppUsageBucket();
            sStartBucket.prepareStartBucket(pBucket);
            l_saveAppBucket(sStartBucket);
        }
    }

    /**
     * Deletes by primary key; returns true only when a row was removed, false for an unknown id.
     */
    public boolean deleteAppUsage(long rowId) {
        SQLiteDatabase sDatabase = m_DatabaseHelper.getWritableDatabase();
        boolean sResult = sDatabase.delete(USAGE_APP_TABLE_NAME, "_id=" + rowId, null) > 0;
        sDatabase.close();
        return sResult;
    }

    public boolean deleteTotalUsage(long rowId) {
        SQLiteDatabase sDatabase = m_DatabaseHelper.getWritableDatabase();
        boolean sResult = sDatabase.delete(USAGE_TOTAL_TABLE_NAME, "_id=" + rowId, null) > 0;
        sDatabase.close();
        return sResult;
    }

    /**
     * Rebuilds the newest total row into a bucket, or returns null when the table is empty. UID is
     * not read because this table has none.
     */
    private AppUsageBucket FetchLastTotalSavePoint() {
        AppUsageBucket sBucket = null;
        SQLiteDatabase db = m_DatabaseHelper.getReadableDatabase();
        // DESC LIMIT 1 on the date column gives the latest row; the date index created in onCreate
        // serves this order.
        String sQuery = "SELECT *" +
                " FROM " + USAGE_TOTAL_TABLE_NAME +
                " ORDER BY " + USAGE_TOTAL_TABLE_DATE + " DESC LIMIT 1";
        Cursor sCursor = db.rawQuery(sQuery, null);
        if (sCursor != null) {
            if (sCursor.getCount() > 0) {
                sCursor.moveToFirst();
                sBucket = new AppUsageBucket();
                // Dates are stored as long values and rebuilt as java.util.Date here.
                sBucket.m_Date = new Date(sCursor.getLong(sCursor.getColumnIndex(USAGE_TOTAL_TABLE_DATE)));
                sBucket.m_Added = new Date(sCursor.getLong(sCursor.getColumnIndex(USAGE_TOTAL_TABLE_ADDED)));
                sBucket.m_MobileRx = sCursor.getLong(sCursor.getColumnIndex(USAGE_TOTAL_TABLE_MOBILE_RX));
                sBucket.m_MobileTx = sCursor.getLong(sCursor.getColumnIndex(USAGE_TOTAL_TABLE_MOBILE_TX));
                sBucket.m_MobileRxDelta = sCursor.getLong(sCursor.getColumnIndex(USAGE_TOTAL_TABLE_MOBILE_RX_DELTA));
                sBucket.m_MobileTxDelta = sCursor.getLong(sCursor.getColumnIndex(USAGE_TOTAL_TABLE_MOBILE_TX_DELTA));
                sBucket.m_ValidForDaily = sCursor.getInt(sCursor.getColumnIndex(USAGE_TOTAL_TABLE_VALID_FOR_DAILY));
                // Turns the stored integer back into the type that addTotalBucket's rules test.
                sBucket.m_BucketType = AppUsageBucketType.fromValue(sCursor.getInt(sCursor.getColumnIndex(USAGE_TOTAL_TABLE_BUCKET_TYPE)));
            }
            sCursor.close();
        }
        db.close();
        return sBucket;
    }

    /**
     * Same as FetchLastTotalSavePoint restricted to one UID; the daily flag is not read because
     * the app table has no such column.
     */
    private AppUsageBucket FetchLastAppSavePoint(int pUID) {
        AppUsageBucket sBucket = null;
        SQLiteDatabase db = m_DatabaseHelper.getReadableDatabase();
        // The UID is an int, so its text form is placed straight into the WHERE clause.
        String sQuery = "SELECT *" +
                " FROM " + USAGE_APP_TABLE_NAME +
                " WHERE " + USAGE_APP_TABLE_UID + " = " + String.valueOf(pUID) +
                " ORDER BY " + USAGE_APP_TABLE_DATE + " DESC LIMIT 1";
        Cursor sCursor = db.rawQuery(sQuery, null);
        if (sCursor != null) {
            if (sCursor.getCount() > 0) {
                sCursor.moveToFirst();
                sBucket = new AppUsageBucket();
                sBucket.m_Date = new Date(sCursor.getLong(sCursor.getColumnIndex(USAGE_APP_TABLE_DATE)));
                sBucket.m_Added = new Date(sCursor.getLong(sCursor.getColumnIndex(USAGE_APP_TABLE_ADDED)));
                sBucket.m_MobileRx = sCursor.getLong(sCursor.getColumnIndex(USAGE_APP_TABLE_MOBILE_RX));
                sBucket.m_MobileTx = sCursor.getLong(sCursor.getColumnIndex(USAGE_APP_TABLE_MOBILE_TX));
                sBucket.m_MobileRxDelta = sCursor.getLong(sCursor.getColumnIndex(USAGE_APP_TABLE_MOBILE_RX_DELTA));
                sBucket.m_MobileTxDelta = sCursor.getLong(sCursor.getColumnIndex(USAGE_APP_TABLE_MOBILE_TX_DELTA));
                sBucket.m_BucketType = AppUsageBucketType.fromValue(sCursor.getInt(sCursor.getColumnIndex(USAGE_APP_TABLE_BUCKET_TYPE)));
            }
            sCursor.close();
        }
        db.close();
        return sBucket;
    }

    /**
     * Sums the stored deltas, not the raw counters, of total rows dated from pFrom to pTo
     * inclusive. An aggregate without GROUP BY always returns one row, so a bucket is returned
     * whenever the cursor is not null, even when no rows match.
     */
    public AppUsageBucket fetchTotalUsage(long pFrom, long pTo) {
        AppUsageBucket sBucket = null;
        SQLiteDatabase db = m_DatabaseHelper.getReadableDatabase();
        // BETWEEN includes both ends, so a row dated exactly pTo is counted.
        String sQuery = "SELECT SUM (" + USAGE_TOTAL_TABLE_MOBILE_RX_DELTA + ") AS \"RX\", SUM (" + USAGE_TOTAL_TABLE_MOBILE_TX_DELTA + ") AS \"TX\" FROM " + USAGE_TOTAL_TABLE_NAME + "  WHERE " + USAGE_TOTAL_TABLE_DATE + " BETWEEN \"" + pFrom + "\" AND \"" + pTo + "\"";
        Cursor sCursor = db.rawQuery(sQuery, null);
        if (sCursor != null) {
            if (sCursor.getCount() > 0) {
                sCursor.moveToFirst();
                sBucket = new AppUsageBucket();
                // Added onto a freshly created bucket, so the result holds just the two sums in
                // its delta fields; counters and dates stay at the bucket's defaults.
                sBucket.m_MobileRxDelta += sCursor.getLong(sCursor.getColumnIndex("RX"));
                sBucket.m_MobileTxDelta += sCursor.getLong(sCursor.getColumnIndex("TX"));
            }
            sCursor.close();
        }
        db.close();
        return sBucket;
    }

    /**
     * Same range sum as fetchTotalUsage, limited to rows for one UID.
     */
    public AppUsageBucket fetchAppUsage(int pUID, long pFrom, long pTo) {
        AppUsageBucket sBucket = null;
        SQLiteDatabase db = m_DatabaseHelper.getReadableDatabase();
        String sQuery = "SELECT SUM (" + USAGE_APP_TABLE_MOBILE_RX_DELTA + ") AS \"RX\", SUM (" + USAGE_APP_TABLE_MOBILE_TX_DELTA + ") AS \"TX\" FROM " + USAGE_APP_TABLE_NAME + "  WHERE " + USAGE_APP_TABLE_UID + " = " + pUID + " AND " + USAGE_APP_TABLE_DATE + " BETWEEN \"" + pFrom + "\" AND \"" + pTo + "\"";
        Cursor sCursor = db.rawQuery(sQuery, null);
        if (sCursor != null) {
            if (sCursor.getCount() > 0) {
                sCursor.moveToFirst();
                sBucket = new AppUsageBucket();
                sBucket.m_MobileRxDelta += sCursor.getLong(sCursor.getColumnIndex("RX"));
                sBucket.m_MobileTxDelta += sCursor.getLong(sCursor.getColumnIndex("TX"));
            }
            sCursor.close();
        }
        db.close();
        return sBucket;
    }

    /**
     * Opens O2usage.db at DATABASE_VERSION and builds or rebuilds the schema; shared by every
     * method through m_DatabaseHelper.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * Runs once when the database file does not yet exist.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            // LARGEINT has INTEGER affinity in SQLite because the name contains INT, so dates and
            // counters are stored as 64-bit integers; _id autoincrements and is the key the delete
            // methods use.
            db.execSQL("CREATE TABLE " + USAGE_TOTAL_TABLE_NAME + " (" + USAGE_TOTAL_TABLE_ROW_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + USAGE_TOTAL_TABLE_BUCKET_TYPE + " INTEGER," + USAGE_TOTAL_TABLE_VALID_FOR_DAILY + " INTEGER," + USAGE_TOTAL_TABLE_DATE + " LARGEINT," + USAGE_TOTAL_TABLE_ADDED + " LARGEINT," + USAGE_TOTAL_TABLE_MOBILE_RX + " LARGEINT," + USAGE_TOTAL_TABLE_MOBILE_TX + " LARGEINT," + USAGE_TOTAL_TABLE_MOBILE_RX_DELTA + " LARGEINT," + USAGE_TOTAL_TABLE_MOBILE_TX_DELTA + " LARGEINT" + ");");
            db.execSQL("CREATE TABLE " + USAGE_APP_TABLE_NAME + " (" + USAGE_APP_TABLE_ROW_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + USAGE_APP_TABLE_BUCKET_TYPE + " INTEGER," + USAGE_APP_TABLE_UID + " INTEGER," + USAGE_APP_TABLE_DATE + " LARGEINT," + USAGE_APP_TABLE_ADDED + " LARGEINT," + USAGE_APP_TABLE_MOBILE_RX + " LARGEINT," + USAGE_APP_TABLE_MOBILE_TX + " LARGEINT," + USAGE_APP_TABLE_MOBILE_RX_DELTA + " LARGEINT," + USAGE_APP_TABLE_MOBILE_TX_DELTA + " LARGEINT" + ");");
            db.execSQL("CREATE TABLE " + USAGE_LOG_TABLE_NAME + " (" + USAGE_LOG_ROW_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + USAGE_LOG_DATE + " VARCHAR(25)," + USAGE_LOG_TYPE + " VARCHAR(5)," + USAGE_LOG_MODULE + " VARCHAR(25)," + USAGE_LOG_TEXT + " VARCHAR(200)" + ");");
            // Indexes on the date columns support the ORDER BY and BETWEEN queries, and the UID
            // index supports the per-app lookups.
            db.execSQL("CREATE INDEX [IND_" + USAGE_LOG_TABLE_NAME + "1] ON [" + USAGE_LOG_TABLE_NAME + "]([" + USAGE_LOG_DATE + "])");
            db.execSQL("CREATE INDEX [IND_" + USAGE_TOTAL_TABLE_NAME + "1] ON [" + USAGE_TOTAL_TABLE_NAME + "]([" + USAGE_TOTAL_TABLE_DATE + "])");
            db.execSQL("CREATE INDEX [IND_" + USAGE_APP_TABLE_NAME + "1] ON [" + USAGE_APP_TABLE_NAME + "]([" + USAGE_APP_TABLE_DATE + "])");
            db.execSQL("CREATE INDEX [IND_" + USAGE_APP_TABLE_NAME + "2] ON [" + USAGE_APP_TABLE_NAME + "]([" + USAGE_APP_TABLE_UID + "])");
        }

        /**
         * Runs when the stored version is lower than DATABASE_VERSION; logs a warning and rebuilds
         * everything, so no usage or log rows survive.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            L.w("Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
            // Drops all three tables before onCreate recreates them with their indexes.
            db.execSQL("DROP TABLE IF EXISTS  " + USAGE_APP_TABLE_NAME);
            db.execSQL("DROP TABLE IF EXISTS " + USAGE_TOTAL_TABLE_NAME);
            db.execSQL("DROP TABLE IF EXISTS " + USAGE_LOG_TABLE_NAME);
            onCreate(db);
        }
    }
}
