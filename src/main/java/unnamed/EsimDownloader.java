/*
 * Starts an eUICC download of a subscription from an activation code and reports the outcome
 * through a broadcast receiver. The receiver passes it on to the caller's success, error and
 * resolution listeners. It is registered for a package-scoped action before the download call, and
 * the PendingIntent given to EuiccManager fires that same action, so the result reaches it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.telephony.euicc.DownloadableSubscription;
import android.telephony.euicc.EuiccManager;

import com.elrefen.commons.log.Logger;

public final class EsimDownloader {
    public final Context context;
    public final EsimTracker tracker;
    public final AnalyticsTracker analytics;

    public EsimDownloader(Context context, EsimTracker esimTracker, AnalyticsTracker analyticsTracker) {
        context.getClass();
        this.context = context;
        esimTracker.getClass();
        this.tracker = esimTracker;
        analyticsTracker.getClass();
        this.analytics = analyticsTracker;
    }

    /**
     * Sends the same message to the local log and, with a fixed prefix, to analytics.
     */
    public static final void logDebug(EsimDownloader esimDownloader, String string) {
        Logger.log("DownloadEsimSubscription", string);
        esimDownloader.analytics.trackEvent("DownloadEsimSubscription - " + string);
    }

    @SuppressLint(value={"NewApi", "MissingPermission"})
    public void downloadSubscription(String string, DownloadSuccessListener successListener, DownloadErrorListener errorListener, ResolutionListener resolutionListener) {
        string.getClass();
        // The activation code is a secret and is not written to the log.
        Logger.log("DownloadEsimSubscription", "Invoked");
        EsimDownloadReceiver receiver = new EsimDownloadReceiver(this, errorListener, successListener, resolutionListener);
        Context context = this.context;
        context.getClass();
        String string2 = IntentActions.build(context.getPackageName(), "download_subscription");
        // Registered with a package-specific permission, so only senders holding it can deliver
        // this action. It is registered before the download starts so the result broadcast has a
        // listener.
        ReceiverCompat.register(context, receiver, new IntentFilter(string2), "" + context.getPackageName() + ".permission.BROADCAST");
        DownloadableSubscription downloadableSubscription = DownloadableSubscription.forActivationCode(string);
        downloadableSubscription.getClass();
        Logger.log("DownloadEsimSubscription", "Subscription downloaded");
        String string3 = IntentActions.build(context.getPackageName(), "download_subscription");
        Intent intent = new Intent(string3);
        int n2 = Build.VERSION.SDK_INT;
        // The flag set depends on the SDK level: level 31 and up uses a different value, and level
        // 34 and up adds one more bit.
        int n3 = n2 >= 31 ? 167772160 : 134217728;
        if (n2 >= 34) {
            n3 |= 0x1000000;
        }
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, intent, n3);
        Object object = context.getSystemService("euicc");
        object.getClass();
        EuiccManager euiccManager = (EuiccManager)object;
        // true asks the system to switch to the subscription once it is downloaded.
        euiccManager.downloadSubscription(downloadableSubscription, true, pendingIntent);
        Logger.log("DownloadEsimSubscription", "downloadSubscription");
    }
}
