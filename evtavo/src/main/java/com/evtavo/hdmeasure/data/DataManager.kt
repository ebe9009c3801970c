/*
 * Opens the SDK's SQLite database through SQLiteOpenHelper and exposes it as db for direct reads
 * and writes. Each DataManager builds its own helper on the application context and asks it for a
 * writable database during construction. DataUsage and DeviceDataUsage sit alongside it as plain
 * byte counters defaulting to zero, which the pie cards turn into megabytes.
 */
package com.evtavo.hdmeasure.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** Opens the SDK's database, where test results, alarms and daily data counters are kept. */
open class DataManager @JvmOverloads constructor(context: Context, val browserUuid: String? = null) {
    /**
     * Obtained during construction, so creating a DataManager opens the file, and on first use
     * creates the schema.
     */
    @JvmField
    val db: SQLiteDatabase = Helper(context.applicationContext).writableDatabase

    fun getDb(): SQLiteDatabase = db

    /**
     * Version 1: onCreate runs only when the file does not exist yet, so edits to the statements
     * below do not reach a database that is already there.
     */
    private class Helper(context: Context) : SQLiteOpenHelper(context, "hdmeasure.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            // timestamp defaults to CURRENT_TIMESTAMP, the UTC text TestResultEntry parses;
            // uploaded, uploaded_s3 and deferred default to 0, which are read back as false.
            db.execSQL(
                "CREATE TABLE test_result (_id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp DATETIME DEFAULT CURRENT_TIMESTAMP, " +
                    "test_type TEXT, test_run_uuid TEXT, meas_trigger INTEGER, bearer INTEGER, radio_bearer INTEGER, lat REAL, lon REAL, location_accuracy REAL, " +
                    "signal INTEGER, battery_level INTEGER, battery_discharge_rate REAL, cpu_load REAL, result TEXT, " +
                    "uploaded INTEGER DEFAULT 0, uploaded_s3 INTEGER DEFAULT 0, deferred INTEGER DEFAULT 0, browser_uuid TEXT, " +
                    "device_data_tx_wifi_delta INTEGER DEFAULT 0, device_data_rx_wifi_delta INTEGER DEFAULT 0, " +
                    "device_data_tx_mobile_delta INTEGER DEFAULT 0, device_data_rx_mobile_delta INTEGER DEFAULT 0)"
            )
            db.execSQL(
                "CREATE TABLE alarm_data (_id INTEGER PRIMARY KEY AUTOINCREMENT, created DATETIME DEFAULT CURRENT_TIMESTAMP, " +
                    "expected_trigger TEXT, actual_trigger TEXT, reason TEXT, test_id INTEGER)"
            )
            db.execSQL(
                "CREATE TABLE data_stats (_id INTEGER PRIMARY KEY AUTOINCREMENT, local_date TEXT, " +
                    "mobile_dl INTEGER, mobile_ul INTEGER, wifi_dl INTEGER, wifi_ul INTEGER)"
            )
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }
}

/** Bytes moved over mobile and wifi, each way. */
data class DataUsage(val mobileDl: Long = 0, val mobileUl: Long = 0, val wifiDl: Long = 0, val wifiUl: Long = 0)

/** The device-wide counterpart of DataUsage, read by field from Java. */
class DeviceDataUsage(
    @JvmField val mobileDl: Long = 0,
    @JvmField val mobileUl: Long = 0,
    @JvmField val wifiDl: Long = 0,
    @JvmField val wifiUl: Long = 0,
)
