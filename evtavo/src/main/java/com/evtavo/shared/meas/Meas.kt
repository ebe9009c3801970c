/*
 * Keeps a local SQLite store with two tables. The address table maps a test run uuid to its
 * address. The quadkey table lists the quadkeys seen per wifi bssid or cell id. Reads return
 * quadkeys shortened to quadKeyRes digits.
 */
package com.evtavo.shared.meas

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.evtavo.shared.network.SBApiShared

/**
 * The measurement store shared by the hdmobile screens: addresses of test runs, and the quadkeys
 * where each wifi network and cell has been seen.
 */
class Meas(shared: SBApiShared) {
    /**
     * The database opens writable once, when Meas is constructed, and stays open until close().
     * The schema is version 1, and onUpgrade changes nothing.
     */
    private val db: SQLiteDatabase = object : SQLiteOpenHelper(shared.context, "shared_meas.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE address (test_run_uuid TEXT PRIMARY KEY, address TEXT)")
            db.execSQL("CREATE TABLE quadkey (bssid TEXT, cell_id TEXT, quadkey TEXT)")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }.writableDatabase

    /** Quadkeys are compared at this many levels. */
    val quadKeyRes = 17

    fun insertAddress(testRunUuid: String, address: String) {
        val cv = ContentValues()
        cv.put("test_run_uuid", testRunUuid)
        cv.put("address", address)
        // test_run_uuid is the primary key, so a second address for the same run replaces the
        // first.
        db.insertWithOnConflict("address", null, cv, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun selectQuadKeyByBssid(bssid: String): List<String> = select("bssid", bssid)

    fun selectQuadKeyByCell(cellId: String): List<String> = select("cell_id", cellId)

    /**
     * Each quadkey is cut to its first 17 characters, so a stored 20-digit key comes back as its
     * 17-digit parent tile and a shorter key comes back whole.
     */
    private fun select(column: String, value: String): List<String> =
        db.rawQuery("SELECT substr(quadkey, 1, ?) FROM quadkey WHERE $column = ?", arrayOf(quadKeyRes.toString(), value)).use {
            val list = ArrayList<String>()
            while (it.moveToNext()) list.add(it.getString(0))
            list
        }

    fun close() {
        db.close()
    }
}
