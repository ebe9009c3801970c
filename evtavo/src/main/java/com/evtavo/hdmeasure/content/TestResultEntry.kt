/*
 * Holds one row of the test_result table and carries it between screens as a Parcelable.
 * getEntryFromCursor builds it from a cursor row, and writeToParcel and CREATOR copy it through a
 * Parcel in one fixed field order. result, testResults and cellId parse the stored JSON again on
 * each access. They fall back to an empty object or 0; a cellID stored as a JSON number instead of
 * a string gives 0.
 */
package com.evtavo.hdmeasure.content

import android.database.Cursor
import android.os.Parcel
import android.os.Parcelable
import org.json.simple.JSONObject
import org.json.simple.parser.JSONParser
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** One stored test result row, with its measurement JSON. */
class TestResultEntry(
    val id: Long,
    val type: String?,
    val date: Date,
    val testRunUuid: String,
    val trigger: Int,
    val bearer: Int,
    val radioBearer: Int,
    val latLng: LatLng?,
    val locationAccuracy: Float,
    val signal: Int,
    val batteryLevel: Int,
    val batteryDischargeRate: Double,
    private val uploaded: Boolean,
    private val uploadedS3: Boolean,
    val isDeferred: Boolean,
    private val json: String?,
) : Parcelable {
    class LatLng(val latitude: Float, val longitude: Float)

    /** The whole measurement as stored. */
    val result: JSONObject
        get() = (json?.let { JSONParser().parse(it) } as? JSONObject) ?: JSONObject()

    /** The test's own figures within the measurement. */
    val testResults: JSONObject
        get() = (result["test_result"] as? JSONObject) ?: JSONObject()

    /** The cell id the measurement recorded, or 0. */
    val cellId: Int
        get() = ((result["network_data"] as? JSONObject)?.get("cellID") as? String)?.toIntOrNull() ?: 0

    fun hasUploadedDirect() = uploaded

    fun hasUploadedS3() = uploadedS3

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(type)
        dest.writeLong(date.time)
        dest.writeString(testRunUuid)
        // Eight values share one int array, with booleans as 1 or 0; createFromParcel reads an
        // array of exactly eight and picks them out by these positions.
        dest.writeIntArray(intArrayOf(trigger, bearer, radioBearer, signal, batteryLevel,
            if (uploaded) 1 else 0, if (uploadedS3) 1 else 0, if (isDeferred) 1 else 0))
        // The coordinates are written even when there is no location, as 0f, so every later field
        // sits at the same position for the reader.
        dest.writeInt(if (latLng == null) 0 else 1)
        dest.writeFloat(latLng?.latitude ?: 0f)
        dest.writeFloat(latLng?.longitude ?: 0f)
        dest.writeFloat(locationAccuracy)
        dest.writeDouble(batteryDischargeRate)
        dest.writeString(json)
    }

    companion object {
        /**
         * Parses SQLite's CURRENT_TIMESTAMP text, which is UTC in this pattern; a new formatter is
         * made on each call, so no instance is shared between threads.
         */
        private fun format() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

        @JvmStatic
        fun getEntryFromCursor(c: Cursor): TestResultEntry {
            fun col(name: String) = c.getColumnIndexOrThrow(name)
            // Only lat is checked for null; lon is read without a check of its own.
            val hasLocation = !c.isNull(col("lat"))
            // A null timestamp becomes the current time and a null test_run_uuid becomes an empty
            // string. Flag columns are true only when exactly 1, and getColumnIndexOrThrow fails
            // on any missing column.
            return TestResultEntry(
                c.getLong(col("_id")), c.getString(col("test_type")),
                c.getString(col("timestamp"))?.let { format().parse(it) } ?: Date(),
                c.getString(col("test_run_uuid")) ?: "", c.getInt(col("meas_trigger")), c.getInt(col("bearer")),
                c.getInt(col("radio_bearer")),
                if (hasLocation) LatLng(c.getFloat(col("lat")), c.getFloat(col("lon"))) else null,
                c.getFloat(col("location_accuracy")), c.getInt(col("signal")), c.getInt(col("battery_level")),
                c.getDouble(col("battery_discharge_rate")), c.getInt(col("uploaded")) == 1,
                c.getInt(col("uploaded_s3")) == 1, c.getInt(col("deferred")) == 1, c.getString(col("result")),
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<TestResultEntry> {
            override fun createFromParcel(p: Parcel): TestResultEntry {
                val id = p.readLong()
                val type = p.readString()
                val date = Date(p.readLong())
                val uuid = p.readString() ?: ""
                val ints = IntArray(8).also { p.readIntArray(it) }
                val hasLocation = p.readInt() == 1
                val lat = p.readFloat()
                val lon = p.readFloat()
                // Kotlin evaluates arguments left to right, so the trailing reads take accuracy,
                // discharge rate and JSON in the order writeToParcel wrote them.
                return TestResultEntry(id, type, date, uuid, ints[0], ints[1], ints[2],
                    if (hasLocation) LatLng(lat, lon) else null, p.readFloat(), ints[3], ints[4], p.readDouble(),
                    ints[5] == 1, ints[6] == 1, ints[7] == 1, p.readString())
            }

            override fun newArray(size: Int) = arrayOfNulls<TestResultEntry>(size)
        }
    }
}
