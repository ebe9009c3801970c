package com.elrefen.messenger.deeplinking.ui

import OKL.AppInjectionComponent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import com.elrefen.core.adapter.statistics.MarketingAnalyticsTracker
import com.elrefen.inappmessages.domain.DisableInAppMessages
import com.elrefen.ioc.AppActivityModule
import com.elrefen.ioc.Injector
import com.elrefen.ioc.IoCActivity
import com.elrefen.messenger.core.ioc.ApplicationInjectionComponent
import com.elrefen.messenger.deeplinking.domain.DeepLinkEntryPoint
import com.elrefen.messenger.deeplinking.domain.ProcessDeepLinkWithWebViewFallback
import com.elrefen.messenger.deeplinking.domain.TrackDeepLinkFromEntryPoint
import com.elrefen.messenger.global.MainNavigator
import com.elrefen.messenger.mvno.usecase.CancelMvnoNotification

/**
 * Where the app's links come in, from outside (the manifest's app links) or from a tapped
 * notification: it hands the link to the deep-link processor, which opens its screen (or the web
 * view), and closes. Without a link it opens the main screen.
 */
class DeepLinkingActivity : IoCActivity() {
    lateinit var cancelMvnoNotification: CancelMvnoNotification
    lateinit var disableInAppMessages: DisableInAppMessages
    lateinit var mainNavigator: MainNavigator
    lateinit var marketingAnalyticsTracker: MarketingAnalyticsTracker
    lateinit var processDeepLinkWithWebViewFallback: ProcessDeepLinkWithWebViewFallback
    lateinit var trackDeepLinkFromEntryPoint: TrackDeepLinkFromEntryPoint

    interface DeepLinkingActivityComponent : Injector<DeepLinkingActivity>

    override fun buildInjectionComponent(ioCComponent: AppInjectionComponent): Injector<DeepLinkingActivity> =
        (ioCComponent as ApplicationInjectionComponent).getDeepLinkingActivityComponent(AppActivityModule(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A notification's own tap closes it; a button's tap leaves it, so it is closed here.
        val notification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(EXTRA_NOTIFICATION, Notification::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(EXTRA_NOTIFICATION) as? Notification
        }
        notification?.let { cancelMvnoNotification(it) }
        val uri = intent.data
        if (uri == null) {
            mainNavigator.navigateToMainFinishingCurrent()
            return
        }
        val entryPoint = when {
            intent.getBooleanExtra(EXTRA_IS_MARKETING_CLOUD_NOTIFICATION, false) -> DeepLinkEntryPoint.MARKETING_CLOUD_NOTIFICATION
            notification != null -> DeepLinkEntryPoint.OPERATOR_NOTIFICATION
            else -> DeepLinkEntryPoint.EXTERNAL_LINK
        }
        trackDeepLinkFromEntryPoint(uri, entryPoint)
        // The link's screen comes first: no in-app message over it.
        disableInAppMessages()
        processDeepLinkWithWebViewFallback(uri, mvnoCommTrackingData = notification?.trackingData)
        finish()
    }

    companion object {
        const val EXTRA_IS_MARKETING_CLOUD_NOTIFICATION = "is_marketing_cloud_notification"

        @JvmStatic
        fun getIntent(context: Context, uri: Uri): Intent = Intent(context, DeepLinkingActivity::class.java)
            .setAction(Intent.ACTION_VIEW)
            .setData(uri)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
