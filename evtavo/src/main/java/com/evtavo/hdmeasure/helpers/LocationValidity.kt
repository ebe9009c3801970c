/*
 * Scores how plausible a new location is against the first stored test result, as a confidence
 * ratio plus the distance between the two points. check opens a Meas store and compares the
 * measurement's quadkey prefix with quadkeys stored for its BSSID or cell, closing the store in a
 * finally block. It then derives the speed implied by the time between the two tests. Each check
 * gives a weighted LocationValid; confidence is valid weight over total weight, and logs keeps the
 * checks' string form. checkBssidLocation runs the same BSSID lookup for a raw Location.
 */
package com.evtavo.hdmeasure.helpers

import android.content.Context
import android.location.Location
import android.location.LocationManager.GPS_PROVIDER

import com.evtavo.hdauthenticate.HDAuthenticate
import com.evtavo.hdmeasure.HDMeasure
import com.evtavo.hdmeasure.content.TestResultEntry
import com.evtavo.hdmeasure.models.Measurement
import com.evtavo.shared.meas.Meas

import rshaw.QuadKey

class LocationValidity(val context: Context) {
    var logs:String? = null
        private set
    /**
     * Returns (confidence, distance in metres). An empty list gives (1, null); a first entry
     * without coordinates gives (1, 0).
     */
    fun check(location:Location, measurement: Measurement, list:  List<TestResultEntry>): Pair<Float, Float?> {
        if (list.isEmpty()) {
            return Pair(1.0f, null)
        }

        // Only the first entry is compared.
        val lastResult = list[0]

        val locationFromResult = Location(GPS_PROVIDER)

        if (lastResult.latLng == null) {
            return Pair(1.0f, 0.0f)
        }

        locationFromResult.latitude = lastResult.latLng!!.latitude.toDouble()
        locationFromResult.longitude = lastResult.latLng!!.longitude.toDouble()


        val distanceBetweenResults = locationFromResult.distanceTo(location)

        // QuadKey
        val meas = Meas(HDAuthenticate.getInstance(context).shared)
        // Gives null only when a location with accuracy of 150 or less has no quadkey.
        val quadKeyValid = try {
            run {
                val bssid = measurement.wifiData?.bssid
                val cellID = measurement.networkData?.cellID

                // A missing phone location counts as accuracy 200, so it lands in this weight-1
                // invalid branch.
                if ((measurement.phoneLocation?.accuracy ?: 200f) > 150) {
                    LocationValid("QuadKey (poor accuracy)", false, 1)
                } else {
                    val quadKey = (measurement.phoneLocation?.quadKey) ?: return@run null

                    // If we are on wifi, check it first.
                    val validOnWifi = bssid?.let { bssid ->
                        val point1Quadkeys: List<String> =
                            meas.selectQuadKeyByBssid(bssid)
                        if (point1Quadkeys.isNotEmpty()) {
                            point1Quadkeys.toString()
                            // Compares only the first quadKeyRes characters. validOnWifi is null
                            // with no BSSID or no stored quadkeys, and false when none match.
                            point1Quadkeys.contains(quadKey.subSequence(0, meas.quadKeyRes))
                        } else null
                    }

                    if (validOnWifi == true) {
                        // Weight 100 alone meets the threshold below, so a Wi-Fi match forces
                        // confidence 1.
                        return@run LocationValid("QuadKey", true, 100)
                    }

                    // Now checking cells
                    val point1Quadkeys: List<String> =
                        cellID?.let { cellID ->
                            meas.selectQuadKeyByCell(cellID)
                        } ?: emptyList()

                    val validOnCell = if (point1Quadkeys.isNotEmpty()) {
                        point1Quadkeys.toString()
                        point1Quadkeys.contains(quadKey.subSequence(0, meas.quadKeyRes))
                    } else null

                    if (validOnCell == true) {
                        LocationValid("QuadKey", true, 1)
                    } else if (validOnWifi == null && validOnCell == null) {
                        // We don't have any data for this Quadkey.

                        val  accuracy =
                            measurement.phoneLocation?.accuracy!!
                        // Both branches are invalid. Only the label differs, marking whether
                        // accuracy was under 100.
                        val validSpeed = accuracy < 100
                        if (validSpeed) {
                            LocationValid("QuadKey (data quantity)", false, 1)
                        } else {
                            LocationValid("QuadKey", false, 1)
                        }
                    } else {
                        LocationValid("QuadKey", false, 1)
                    }
                }
            }
        } finally {
            meas.close()
        }

        // SPEED

        val currentTimeMS = measurement.currentTimeMS
        // The speed check is skipped, as null, when the measurement has no timestamp.
        val valid = if (currentTimeMS != null) {
            val TimeSinceLastTestSeconds =
                (currentTimeMS.toLong() - lastResult.date.time) / 1000

            // Seconds are whole numbers. Example: 900 m over 60 s is 15 m/s, valid at weight 1;
            // 3000 m over 60 s is 50 m/s, invalid at weight 5 under the default limit.
            val speedMs = distanceBetweenResults / TimeSinceLastTestSeconds
            // Falls back to 45 when no config or limit is available.
            if (speedMs > (HDMeasure.getConfig()?.locationSettings?.maxSpeedMs ?:45)) {
                LocationValid("Speed", false, 5)
            } else LocationValid("Speed", true, 1)
        } else null

        val locationValid =
            listOf<LocationValid?>(quadKeyValid, valid)
        locationValid.toString()

        this.logs = locationValid.toString()
        // Getting the confidence from weight

        val maxWeigh = locationValid.filterNotNull().sumOf { it.weight }.toFloat()
        val validWeight = locationValid.filterNotNull().filter {it.valid}.sumOf { it.weight }.toFloat()

        // One weight of 100 will conclude the result as valid
        return if (validWeight >= 100f) {
            Pair(1.0f,
                distanceBetweenResults
            )
        }
        else {

        return Pair(
            validWeight / maxWeigh,
            distanceBetweenResults
        )}
    }

    /**
     * True only when bssid is non-null and the location's level-23 quadkey prefix appears among
     * that BSSID's stored quadkeys. The store is closed on every path.
     */
    fun checkBssidLocation(location: Location, bssid: String?): Boolean {
       val meas = Meas(HDAuthenticate.getInstance(context).shared)
       try {
           if (bssid == null) return false
           val point2Quadkey = QuadKey.from_geo(
               doubleArrayOf(
                   location.latitude,
                   location.longitude
               ), 23
           ).toString()

           val point1Quadkeys =
               meas.selectQuadKeyByBssid(bssid)

           if (point1Quadkeys.isNotEmpty()) {
               return point1Quadkeys.contains(point2Quadkey.subSequence(0, meas.quadKeyRes))
           }
       } finally {
           meas.close()
       }
       return false
    }

    /**
     * weight sets how much a check counts in the confidence ratio.
     */
    data class LocationValid(val type:String, val valid: Boolean, val weight: Int)
}
