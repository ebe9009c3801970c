/*
 * Receives push messages and republishes parsed notifications as a stream. Raw remote messages go
 * to the job dispatcher on its computing config. Full data notifications are parsed from JSON and
 * pushed into a replaying subject that events() exposes.
 */
package com.elrefen.messenger.notifications.fcm

import com.google.firebase.messaging.RemoteMessage
import com.elrefen.apiclient.core.requestsender.MissingPayloadRunnable
import com.elrefen.axiros.Axiros
import com.elrefen.commons.concurrent.JobConfig
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.commons.log.Logger
import com.elrefen.core.push.PushParser
import com.elrefen.liveperson.LivePerson
import com.elrefen.marketingcloud.MarketingCloud
import com.elrefen.messenger.appevent.AppEventMessage
import com.elrefen.messenger.session.UserInfo
import com.elrefen.evtavo.EvtaVo
import com.elrefen.statistics.analytics.PushReceivedPerformanceAnalyticsTracker
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

open class FcmPushHandler(
    private val pushParser: PushParser,
    val userInfo: UserInfo,
    val pushReceivedPerformanceAnalyticsTracker: PushReceivedPerformanceAnalyticsTracker,
    val evtaVo: EvtaVo,
    private val jobDispatcher: JobDispatcher,
    val marketingCloud: MarketingCloud,
    val axiros: Axiros,
    val livePerson: LivePerson
) {

  /**
   * BehaviorSubject replays the most recent message to each new subscriber, so a late subscriber
   * still sees the last notification.
   */
  private val messageSubject = BehaviorSubject.create<AppEventMessage>()

  fun onFullDataNotification(notificationJson: String, pushId: String?) {
    // A parse failure only logs an error and emits nothing; a parsed DTO is emitted together with
    // pushId, which may be null.
    pushParser.getMessageDTO(notificationJson).run ({ Logger.e(TAG, "Error processing full data notification") }) { messageDto ->
      messageSubject.onNext(AppEventMessage(messageDto, pushId))
    }
  }

  fun onMessageReceived(message: RemoteMessage) {
    Logger.d(TAG, "Push message received: ${message.data}")
    jobDispatcher.execute(
        JobConfig.computingConfig,
        MissingPayloadRunnable(13, this, message)
    )
  }

  fun events(): Observable<AppEventMessage> {
    // Returned as an Observable, so callers can subscribe but cannot emit.
    return messageSubject
  }

  companion object {
    const val NO_FLAGS = 0
    private const val TAG = "FcmPushHandler"
  }
}
