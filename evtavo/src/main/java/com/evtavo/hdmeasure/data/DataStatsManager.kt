/*
 * Keeps per-day byte counters for mobile and wifi traffic in data_stats, keyed by the local
 * calendar date, and totals the per-test traffic deltas stored in test_result. Both construction
 * and updateDay make sure today's row exists with zeroed counters before anything is added.
 * updateDay then adds a transfer to one named counter. The writes run on the IO dispatcher,
 * launched from a main-thread scope. The two read methods run on the caller's thread, choose a
 * query by TimePeriod, close their cursor in finally, and return an empty result on any exception
 * or on an unhandled period.
 */
package com.evtavo.hdmeasure.data

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.Cursor

import com.evtavo.hdmeasure.Enums.TimePeriod

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DataStatsManager(context: Context, browerUuid: String?) : DataManager(context, browerUuid) {
    /**
     * Locale.ENGLISH keeps the digits ASCII, so stored local_date keys match whatever the device
     * locale. Formatting uses the default time zone, so each key is a local day.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    private val scope = MainScope()

    /**
     * SimpleDateFormat holds mutable state, so locking the instance serialises calls made from IO
     * threads.
     */
    private fun formatToday(): String = synchronized(dateFormat) { dateFormat.format(Date()) }

    init {
        // Make sure today's row exists before any updates
        scope.launch {
            withContext(Dispatchers.IO) {
                val date = formatToday()
                // Only whether a row exists matters here, and use closes the cursor afterwards.
                db.rawQuery("SELECT * FROM data_stats WHERE local_date = ?", arrayOf(date)).use {
                    if (it.count == 0) {
                        val cv = ContentValues()
                        cv.put("mobile_dl", 0)
                        cv.put("mobile_ul", 0)
                        cv.put("wifi_dl", 0)
                        cv.put("wifi_ul", 0)
                        cv.put("local_date", date)
                        db.insert("data_stats", null, cv)
                    }
                }
            }
        }
    }

    /**
     * Silences the lint warning that getColumnIndex may return -1.
     */
    @SuppressLint("Range")
    fun getDataUsage(period: TimePeriod): DataUsage {
        var cursor: Cursor? = null
        return try {
            when (period) {
                TimePeriod.TODAY -> {
                    val date = formatToday()
                    // Values are read back by column name, so the order of this column list does
                    // not matter.
                    cursor =
                        db.query(
                            "data_stats",
                            arrayOf("mobile_dl", "mobile_ul", "wifi_ul", "wifi_dl"),
                            "local_date = ?",
                            arrayOf(date),
                            null,
                            null,
                            null
                        )
                    // If today's row is not there yet, for example because the init insert is
                    // still pending, moveToFirst returns false and getLong throws. The catch then
                    // returns an empty DataUsage.
                    cursor.moveToFirst()

                    DataUsage(
                        cursor.getLong(cursor.getColumnIndex("mobile_dl")),
                        cursor.getLong(cursor.getColumnIndex("mobile_ul")),
                        cursor.getLong(cursor.getColumnIndex("wifi_dl")),
                        cursor.getLong(cursor.getColumnIndex("wifi_ul"))
                    )
                }
                TimePeriod.ALL_TIME -> {
                    // An aggregate query always yields exactly one row. On an empty table each SUM
                    // is NULL, which Android's SQLite cursor reads back through getLong as 0.
                    cursor = db.rawQuery("SELECT SUM(mobile_dl), SUM(mobile_ul), SUM(wifi_dl), SUM(wifi_ul) FROM data_stats", null)
                    cursor.moveToFirst()

                    // The positions follow the SELECT order mobile_dl, mobile_ul, wifi_dl,
                    // wifi_ul, the same argument order the TODAY branch passes.
                    DataUsage(
                        cursor.getLong(0),
                        cursor.getLong(1),
                        cursor.getLong(2),
                        cursor.getLong(3)
                    )
                }
                TimePeriod.ONE_WEEK -> {
                    // 'localtime' shifts now into local time before seven days are taken off.
                    // local_date is then compared as text against the resulting timestamp text.
                    cursor = db.rawQuery("SELECT SUM(mobile_dl), SUM(mobile_ul), SUM(wifi_dl), SUM(wifi_ul) FROM data_stats WHERE local_date > datetime('now', 'localtime' , '-7 days')", null)
                    cursor.moveToFirst()
                    DataUsage(
                        cursor.getLong(0),
                        cursor.getLong(1),
                        cursor.getLong(2),
                        cursor.getLong(3)
                    )
                }
                else -> DataUsage()
            }
        }catch (e: Exception){
            e.printStackTrace()
            // Any failure, including a missing row, yields the DataUsage defaults.
            DataUsage()
        } finally {
            // The cursor is null if the query itself threw, so close only runs on a cursor a
            // branch actually opened.
            cursor?.close()
        }
    }

    fun getDeviceDataUsage(period: TimePeriod): DeviceDataUsage {
        var cursor: Cursor? = null
        return try {
            when (period) {
                TimePeriod.TODAY -> {
                    // This is a rolling 24-hour window measured against UTC, not a calendar day.
                    // The row with _id 1 is left out of every period.
                    cursor =
                        db.rawQuery(
                            "SELECT  SUM(device_data_tx_wifi_delta), SUM(device_data_rx_wifi_delta), SUM(device_data_tx_mobile_delta), SUM(device_data_rx_mobile_delta)  FROM test_result WHERE _id != 1 AND timestamp >= datetime('now', '-24 hours')",
                            null
                        )
                    cursor.moveToFirst()

                    // The arguments follow the SELECT order: wifi tx, wifi rx, mobile tx, mobile
                    // rx.
                    DeviceDataUsage(
                        cursor.getLong(0),
                        cursor.getLong(1),
                        cursor.getLong(2),
                        cursor.getLong(3)
                    )
                }
                TimePeriod.ALL_TIME -> {
                    // A bare column in WHERE is tested as a boolean, so rows whose timestamp is
                    // NULL are not counted.
                    cursor = db.rawQuery("SELECT  SUM(device_data_tx_wifi_delta), SUM(device_data_rx_wifi_delta), SUM(device_data_tx_mobile_delta), SUM(device_data_rx_mobile_delta)  FROM test_result WHERE _id != 1 AND timestamp", null)
                    cursor.moveToFirst()

                    DeviceDataUsage(
                        cursor.getLong(0),
                        cursor.getLong(1),
                        cursor.getLong(2),
                        cursor.getLong(3)
                    )
                }
                TimePeriod.ONE_WEEK -> {
                    // This is a rolling seven-day window against UTC now, unlike data_stats, which
                    // is keyed by local date.
                    cursor = db.rawQuery("SELECT  SUM(device_data_tx_wifi_delta), SUM(device_data_rx_wifi_delta), SUM(device_data_tx_mobile_delta), SUM(device_data_rx_mobile_delta)  FROM test_result WHERE _id != 1 AND timestamp >= datetime('now', '-7 days')", null)
                    cursor.moveToFirst()
                    DeviceDataUsage(
                        cursor.getLong(0),
                        cursor.getLong(1),
                        cursor.getLong(2),
                        cursor.getLong(3)
                    )
                }
                else -> DeviceDataUsage()
            }
        }catch (e: Exception){
            e.printStackTrace()
            DeviceDataUsage()
        } finally {
            cursor?.close()
        }
    }

    /**
     * col is spliced into the statement as a column name, so it must name one of the data_stats
     * counters. transfer and the date are bound as parameters.
     */
    fun updateDay(col: String, transfer: Long) {
        scope.launch {
            withContext(Dispatchers.IO) {
                // The date is taken once, so the existence check and the update hit the same row
                // even if midnight passes in between.
                val date = formatToday()
                // The check is repeated here because the day may have changed since the
                // constructor ran.
                db.rawQuery("SELECT * FROM data_stats WHERE local_date = ?", arrayOf(date))
                    .use{
                        if (it.count == 0) {
                            val cv = ContentValues()
                            cv.put("mobile_dl", 0)
                            cv.put("mobile_ul", 0)
                            cv.put("wifi_dl", 0)
                            cv.put("wifi_ul", 0)
                            cv.put("local_date", date)
                            db.insert("data_stats", null, cv)
                        }
                    }
                // Today's row exists at this point, so the transfer is always counted.
                db.execSQL("UPDATE data_stats SET $col = $col + ? WHERE local_date = ? ", arrayOf(transfer.toString(), date))
            }
        }
    }

    companion object
}
