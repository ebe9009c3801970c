package OKL

import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.telephony.euicc.DownloadableSubscription
import android.telephony.euicc.EuiccManager

/** Hands a subscription download to the system's eUICC manager, switching to it once downloaded. */
object EuiccDownloadHelper {
    @SuppressLint("MissingPermission")
    fun downloadSubscription(manager: EuiccManager, subscription: DownloadableSubscription, callbackIntent: PendingIntent) =
        manager.downloadSubscription(subscription, true, callbackIntent)
}

/** Opens the system's screen that resolves a download error (e.g. the user's consent). */
object EuiccResolutionHelper {
    fun startResolutionActivity(manager: EuiccManager, activity: Activity, resultIntent: Intent, callbackIntent: PendingIntent) =
        manager.startResolutionActivity(activity, RESOLUTION_REQUEST_CODE, resultIntent, callbackIntent)

    /** The request code the flow's screen reads a resolution's result by. */
    private const val RESOLUTION_REQUEST_CODE = 2
}
