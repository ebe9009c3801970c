/*
 * Records alarm entries in the alarm_data table and later fills in details on the same row. insert
 * stores the expected trigger and reason and returns the new row id, which the other methods take
 * to stamp the actual trigger time, change the reason or attach a test id. The updates and the
 * purge run fire-and-forget in GlobalScope, so callers cannot wait for them or see their errors.
 */
package com.evtavo.hdmeasure.data

import android.content.ContentValues
import android.content.Context
import android.database.Cursor

import com.evtavo.hdauthenticate.HDAuthenticate

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AlarmDataManager @JvmOverloads constructor(
    context: Context,
    browserUuid: String? = HDAuthenticate.getInstance(context).sessionManager.measSession.browserUuid
) : DataManager(context, browserUuid) {
    private val columns = arrayOf("_id", "created", "expected_trigger", "actual_trigger", "reason", "test_id")

    fun insert(expected: String?, reason: String?): Long {
        val cv = ContentValues()
        cv.put("expected_trigger", expected)
        cv.put("reason", reason)
        // SQLiteDatabase.insert returns -1 when the row could not be written.
        return db.insert("alarm_data", null, cv)
    }

    fun updateReason(id: Long, reason: String) {
        GlobalScope.launch {
            db.execSQL("UPDATE alarm_data SET reason = ? WHERE _id = $id", arrayOf(reason))
        }
    }

    fun clean() {
        GlobalScope.launch {
            // datetime('now') is UTC, so rows created more than seven days before the current UTC
            // time are removed.
            db.execSQL("DELETE FROM alarm_data WHERE created < datetime('now', '-7 days')")
        }
    }

    /**
     * Newest rows come first, and the caller must close the returned cursor.
     */
    fun queryAllCursor(): Cursor = db.query("alarm_data", columns, null, null, null, null, "_id DESC")

    fun setExpected(id: Long) {
        GlobalScope.launch{
            db.execSQL("UPDATE alarm_data SET actual_trigger = datetime('now') WHERE _id = $id")
        }
    }

    fun setTestId(id: Long, testId: Long) {
        GlobalScope.launch {
            db.execSQL("UPDATE alarm_data SET test_id = $testId WHERE _id = $id")
        }
    }
}
