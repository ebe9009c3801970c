package com.evtavo.hdmeasure.helpers

import android.Manifest
import android.content.Context
import android.content.Context.LOCATION_SERVICE
import android.content.pm.PackageManager
import android.location.LocationManager

import androidx.core.content.ContextCompat

import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.result.Result
import com.evtavo.hdmeasure.HDMeasure
import com.evtavo.hdmeasure.exceptions.TestRunException
import com.evtavo.hdmeasure.models.Config
import com.evtavo.hdmeasure.twamp.TwampCallback
import com.evtavo.hdmeasure.twamp.TwampClient
import com.evtavo.hdmeasure.twamp.TwampStatistics
import com.evtavo.shared.entity.meas.MeasError

import java.net.InetAddress
import java.util.Random
import java.util.TreeMap

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * This helper will measure the closest hosts and pick out the fastest one
 */
class TwampHelper(private val context: Context) {

  private val prefs = PreferenceHelper.getPreferences(context)
  val twampSettings = HDMeasure.getConfig()!!.twampSettings
  /**
   * Counts sleep time across every host measured by this instance and is never reset, so once it
   * passes timeoutMillis each later measure is waited on for a single 50 ms tick only.
   */
  private var waitedMillis = 0
  private val timeoutMillis = 60 * 1000

  fun getAddress(host: String): InetAddress? {
    val (_, _, result) = FuelManager()
      .get("https://$host/address")
      .timeout(5000)
      .timeoutRead(1000)
      .responseString()
    return when (result) {
      is Result.Success -> {
        // Strips all whitespace, including a trailing newline, so the body parses as a bare
        // address.
        val ip = result.value.replace("\\s".toRegex(), "")
        InetAddress.getByName(ip)
      }
      is Result.Failure -> {
        val error = result.error
        logger.info { "Could not get address: ${error.message}" }
        null
      }
    }
  }

  /**
   * The Twamp host selection is a 2 step process.
   *
   * First we select a [Config.TwampSettings.Host] from the config based on the users current geo
   * location.
   *
   * Secondly we run a basic Twamp measure against the selected [Config.TwampSettings.Host]. This
   * procedure will be repeated against other servers after with the quickest round trip time
   * winning.
   *
   * Once the quickest server has been found, we'll store:
   *
   * - The current time
   * - The host address
   * - The location
   *
   * We need to know the time because we don't want to repeat the above process excessively.
   * The host address is stored because we want to return the same host on a number of subsequent
   * runs.
   *
   * The location is stored so we can calculate the difference in distance from the last location
   * to the current location. If it is over a certain threshold we want to run the above
   * procedure to potentially pick a closer host.
   */
  @Suppress("NestedBlockDepth")
  @Throws(TestRunException::class)
  fun getQuickest(): String {
    val savedCheckTime = prefs.getLong("twampCheckTime", 0)
    val savedTwampHost = prefs.getString("twampHost", null)
    val savedLocation = prefs.getString("twampLastLocation", null)

    // Ok, first lets get a current geo location
    val locationManager = context.getSystemService(LOCATION_SERVICE) as LocationManager
    val permission =
      ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)

    val lastLocation =
      if (permission == PackageManager.PERMISSION_GRANTED) {
        locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
      } else {
        null
      }

    // Should we re-select a host?
    var shouldReSelect = false

    twampSettings.apply {
      if (lastLocation != null && savedLocation != null) {
        val split = savedLocation.split(",")
        val savedLat = split[0].toDouble()
        val savedLng = split[1].toDouble()

        // Dividing by 1000 gives kilometres, so selection.distance is compared in km, e.g. 2500 m
        // becomes 2.5.
        val distance =
          distanceBetween(
            LatLng(lastLocation.latitude, lastLocation.longitude), LatLng(savedLat, savedLng)
          ) / 1000

        if (distance > selection.distance) {
          shouldReSelect = true
          logger.info { "Re-selecting because moved > ${selection.distance} from last select location" }
        } else {
          logger.info { "Not re-selecting cos we are within the selection distance [$distance]" }
        }
      } else if (permission == PackageManager.PERMISSION_GRANTED) {
        shouldReSelect = true
        logger.info { "Re-selecting because there is no location" }
      }
    }

    // ttl is in seconds, e.g. a ttl of 3600 allows 3,600,000 ms since the last check.
    val shouldUseCache =
      !shouldReSelect &&
        System.currentTimeMillis() - savedCheckTime <= twampSettings.selection.ttl * 1000 &&
        savedTwampHost != null

    return if (shouldUseCache) {
      logger.info { "Pulled host [$savedTwampHost] from cache set [${savedCheckTime}s]" }
      // Non-null is guaranteed by the shouldUseCache condition.
      savedTwampHost!!
    } else {
      val hmc = HDMeasure.getConfig()!!
      val tc = hmc.twampSettings
      var quickestHost: String? = null
      var quickest = Double.MAX_VALUE

      val closest =
        when {
          // Leaves closest null, so no measure runs and the exception below is thrown.
          twampSettings.hosts.isEmpty() -> {
            null
          }
          lastLocation != null -> {
            val sortedHosts = TreeMap<Double, Config.TwampSettings.Host>()
            twampSettings.hosts.forEach {
              val distance =
                distanceBetween(
                  LatLng(lastLocation.latitude, lastLocation.longitude), LatLng(it.lat, it.lon)
                )
              // Keyed by distance in metres, so iteration is nearest first; two hosts at exactly
              // the same distance keep only the later one.
              sortedHosts[distance] = it
            }
            val closestHosts = mutableListOf<Config.TwampSettings.Host>()
            for (entry in sortedHosts.entries) {
              closestHosts.add(entry.value)
              logger.info { "Closest server ${entry.value.host} at ${entry.key}m" }
              // The check runs after adding, so with maxServers of zero or less it never matches
              // and every host is measured.
              if (closestHosts.size == twampSettings.selection.maxServers) break
            }
            closestHosts
          }
          else -> {
            // With no location, one random host is measured instead of the nearest ones.
            arrayListOf(twampSettings.hosts[Random().nextInt(twampSettings.hosts.size)])
          }
        }

      closest?.forEach { host ->

        logger.info { "Running twamp measure against ${host.host}" }

        var errMsg: String? = null

        var stats = TwampStatistics()

        TwampClient(
          context,
          host.host,
          tc.interval,
          tc.count,
          object : TwampCallback {
            override fun onStart(s: TwampStatistics) {
              // Keeps the statistics object the client hands over, which is read after the wait.
              stats = s
            }

            override fun onTestError(error: MeasError) {
              logger.error { "Twamp measure failed: ${error.message}" }
              errMsg = error.message
            }
          }
        )
          .let { client ->
            client.start()

            // The wait budget is shared across all measures of this helper
            while (client.running) {
              Thread.sleep(50)
              waitedMillis += 50
              if (waitedMillis > timeoutMillis) {
                break
              }
            }
          }

        // A failed host scores Double.MAX_VALUE, which can never beat the starting quickest under
        // the strict comparison below, so it is never selected; if every host fails, the exception
        // below is thrown.
        val result = if (errMsg != null) Double.MAX_VALUE else stats.rtStats().avg

        if (result < quickest) {
          quickestHost = host.host
          quickest = result
          logger.info { "New quickest host found $quickestHost - time $quickest" }
        }
      }

      if (quickestHost == null) {
        throw TestRunException("could not find a twamp server")
      } else {
        logger.info { "Selected quickest host '$quickestHost'" }
        prefs
          .edit()
          .also {
            it.putLong("twampCheckTime", System.currentTimeMillis())
            it.putString("twampHost", quickestHost)

            // With no current location, the previously saved location is kept.
            if (lastLocation != null) {
              val loc = "${lastLocation.latitude},${lastLocation.longitude}"
              logger.info { "Storing last selection as '$loc'" }
              it.putString("twampLastLocation", loc)
            }
          }
          .apply()

        return quickestHost!!
      }
    }
  }

  companion object {
    /**
     * Returns the 'haversine' distance between two points in meters.
     *
     * @param l1 LatLng representing point 1
     * @param l2 LatLng representing point 2
     *
     * @return Double
     */
    fun distanceBetween(l1: LatLng, l2: LatLng): Double {
      val lat1 = l1.latitude
      val lng1 = l1.longitude
      val lat2 = l2.latitude
      val lng2 = l2.longitude

      val latDiff = Math.toRadians(lat2 - lat1)
      val lngDiff = Math.toRadians(lng2 - lng1)
      val a =
        sin(latDiff / 2) * sin(latDiff / 2) +
          cos(Math.toRadians(lat1)) *
          cos(Math.toRadians(lat2)) *
          sin(lngDiff / 2) *
          sin(lngDiff / 2)
      val c = 2 * atan2(sqrt(a), sqrt(1 - a))
      // 6371 km is the mean Earth radius, so one degree of latitude comes to about 111,195 m.
      val distance = 6371 * c * 1000 // meters

      return sqrt(distance.pow(2))
    }
  }
}
