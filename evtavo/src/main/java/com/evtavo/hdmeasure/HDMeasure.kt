package com.evtavo.hdmeasure

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import android.content.pm.PackageManager
import com.evtavo.hdauthenticate.HDAuthenticate
import com.evtavo.hdmeasure.config.ConfigHandler
import com.evtavo.hdmeasure.helpers.DevelopmentHelper
import com.evtavo.hdmeasure.helpers.FcmHelper
import com.evtavo.hdmeasure.helpers.PreferenceHelper
import com.evtavo.hdmeasure.models.Config
import com.evtavo.hdmeasure.testrun.SpeedTestInit
import com.google.gson.Gson

/**
 * The measurement SDK's entry: init starts the authentication, the speed-test engine and the
 * config fetch; the stored config and the user's consent are read from here.
 */
class HDMeasure private constructor(val context: Context, val params: Params, val customIds: Array<String>?) {

    /** Posts one of the SDK's notifications; a tap opens the intent's screen. */
    fun showNotification(id: Int, title: String, text: String, intent: Intent) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(NotificationChannel(CHANNEL, title, NotificationManager.IMPORTANCE_DEFAULT))
        val tap = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        manager.notify(id, NotificationCompat.Builder(context, CHANNEL).setSmallIcon(R.drawable.ic_import_contacts_black_24dp)
            .setContentTitle(title).setContentText(text).setContentIntent(tap).setAutoCancel(true).build())
    }

    companion object {
        private const val CHANNEL = "HDMEASURE"

        /** The permissions measurements use. */
        private val PERMISSIONS = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)

        /** What this SDK can measure, told to the config server. */
        @JvmField
        val capabilities = listOf("connectivity", "ping", "ping_twamp", "httptimeget", "httptimeput", "httpsizeget", "httpsizeput")

        @JvmField
        var instance: HDMeasure? = null

        @JvmField
        var fcmSegment: String? = null

        private var config: Config? = null

        @JvmStatic
        fun init(params: Params, context: Context, customIds: Array<String>?) {
            val app = context.applicationContext
            instance = HDMeasure(app, params, customIds)
            config = null
            val prefs = PreferenceHelper.getPreferences(app)
            val debug = prefs.contains(app.getString(R.string.sb_devServer))
            HDAuthenticate.getInstance(app)
            DevelopmentHelper.updateHdAuthFromPrefs(app, debug, debug)
            SpeedTestInit().init(app)
            ConfigHandler(app).asyncUpdateConfig("init")
            FcmHelper.setSegmentedTopic(app)
            // survey notifications are posted to this channel
            (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .createNotificationChannel(NotificationChannel("SURVEYS", app.getString(R.string.survey_network), NotificationManager.IMPORTANCE_DEFAULT))
        }

        /** The stored config, or the built-in one until the server has sent one. */
        @JvmStatic
        fun getConfig(): Config? {
            config?.let { return it }
            val context = instance?.context ?: return null
            val json = context.getSharedPreferences("ConfigStore", Context.MODE_PRIVATE).getString("hdmeasure_config", null)
            return (json?.let { Gson().fromJson(it, Config::class.java) } ?: Config().apply { measConfigUuid = "0" })
                .also { config = it }
        }

        /** Drops the parsed config, so the next getConfig reads what was stored. */
        @JvmStatic
        fun reloadConfig() {
            config = null
            fcmSegment = getConfig()?.fcmSegment
        }

        @JvmStatic
        fun getFcmToken(): String =
            instance?.context?.let { PreferenceHelper.getPreferences(it).getString("hdmeasure_fcmToken", "") } ?: ""

        @JvmStatic
        fun isMeasurementsEnabled(context: Context): Boolean =
            PreferenceHelper.getPreferences(context).getBoolean(context.getString(R.string.sb_userAllowMeasurements), false)

        @JvmStatic
        fun setMeasurementsEnabledState(context: Context, enabled: Boolean) {
            PreferenceHelper.setPref(context, context.getString(R.string.sb_userAllowMeasurements), enabled)
        }

        /** Whether all the permissions measurements use are held, and those that are. */
        @JvmStatic
        fun getGrantedPermissions(context: Context): Pair<Boolean, List<String>> {
            val granted = PERMISSIONS.filter { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
            return Pair(granted.size == PERMISSIONS.size, granted)
        }
    }
}
