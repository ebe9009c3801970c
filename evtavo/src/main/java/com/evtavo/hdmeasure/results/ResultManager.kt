/*
 * Writes Measurement objects into the test_result table and reads rows back as TestResultEntry
 * objects, through the db that DataManager supplies. A few fields get their own columns so they
 * can be queried, and the whole measurement is also stored as Gson JSON in result. Pending rows
 * are those with uploaded = 0, and markUploaded sets that flag to 1 for each id it is given.
 */
package com.evtavo.hdmeasure.results

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import com.evtavo.hdmeasure.content.TestResultEntry
import com.evtavo.hdmeasure.data.DataManager
import com.evtavo.hdmeasure.models.Measurement
import com.google.gson.Gson

/** Stores measurements as test_result rows and reads them back. */
class ResultManager @JvmOverloads constructor(context: Context, browserUuid: String? = null) : DataManager(context, browserUuid) {

    /** Inserts each measurement and returns the new row ids in the same order. */
    fun insert(measurements: List<Measurement>): LongArray = measurements.map { m ->
        val cv = ContentValues()
        cv.put("test_type", m.testStub)
        cv.put("test_run_uuid", m.testRunUuid)
        cv.put("meas_trigger", m.trigger)
        cv.put("bearer", m.bearer)
        cv.put("radio_bearer", m.radioBearer)
        cv.put("signal", m.signal)
        cv.put("battery_level", m.batteryLevel)
        // The location columns are filled only when the measurement has a location; otherwise the
        // row leaves them out.
        m.phoneLocation?.let {
            cv.put("lat", it.lat)
            cv.put("lon", it.lon)
            cv.put("location_accuracy", it.accuracy)
        }
        cv.put("result", Gson().toJson(m))
        // Each measurement gets its own insert, and this call's row id is the map result, so the
        // returned array follows the input order.
        db.insert("test_result", null, cv)
    }.toLongArray()

    fun query(selection: String?, args: Array<String>?, order: String?, limit: Int): List<TestResultEntry> =
        db.query("test_result", null, selection, args, null, null, order, limit.toString()).use { c ->
            val list = ArrayList<TestResultEntry>()
            while (c.moveToNext()) list.add(TestResultEntry.getEntryFromCursor(c))
            list
        }

    fun queryAllCursor(): Cursor = db.query("test_result", null, null, null, null, null, "timestamp DESC")

    /** Rows not yet sent to the results server. */
    fun queryPending(): List<TestResultEntry> = query("uploaded = 0", null, "_id", 100)

    fun markUploaded(ids: List<Long>) {
        ids.forEach { db.execSQL("UPDATE test_result SET uploaded = 1 WHERE _id = ?", arrayOf(it)) }
    }
}
