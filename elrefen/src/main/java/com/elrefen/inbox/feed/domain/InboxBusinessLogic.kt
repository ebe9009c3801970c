/*
 * Turns inbox data handed to publish or publishFailure into a stream of InboxState, combined with
 * whether app notifications are enabled and whether the disabled-notifications banner was
 * dismissed. Page loads, mark-as-seen and consume work are not done here: each is built as a job
 * that receives this instance and is handed to the job dispatcher. Subscribing to states or to the
 * unseen count requests a page and, at most once per instance, starts watching the app lifecycle
 * so every foreground event asks for a full refresh. Push payloads are routed by status string,
 * and when the app is in the background a refresh is only flagged as pending in the repository.
 */
package com.elrefen.inbox.feed.domain

import OKL.ConsumeNotificationJob
import OKL.MarkAllAsSeenJob
import OKL.NextPageJob

import com.elrefen.commons.concurrent.JobConfig
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.deferred.Promise
import com.elrefen.inbox.adapter.AreAppNotificationsEnabled
import com.elrefen.inbox.adapter.HasLoggedAccount
import com.elrefen.inbox.banner.domain.NotificationsDisabledBannerBusinessLogic
import com.elrefen.inbox.feed.data.InboxRepository
import com.elrefen.inbox.feed.data.NotificationsData
import com.elrefen.inbox.notifications.domain.RegisterActiveNotification

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.schedulers.Schedulers

open class InboxBusinessLogic(
    internal val inboxRepository: InboxRepository,
    private val jobDispatcher: JobDispatcher,
    private val registerActiveNotification: RegisterActiveNotification,
    areAppNotificationsEnabled: AreAppNotificationsEnabled,
    notificationsDisabledBannerBusinessLogic: NotificationsDisabledBannerBusinessLogic,
    private val inboxLifecycleObserver: InboxLifecycleObserver,
    private val hasLoggedAccount: HasLoggedAccount,
) {

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * A BehaviorProcessor replays the last NotificationsData to each new subscriber, so a late
     * observer gets the current inbox at once; toSerialized serializes onNext calls that may come
     * from different threads.
     */
    private val notificationsProcessor = BehaviorProcessor.create<NotificationsData>().toSerialized()
    /**
     * If the enabled check fails, the stream emits true, so states treat notifications as enabled
     * and the banner stays hidden.
     */
    private val areAppNotificationsEnabledStream = areAppNotificationsEnabled()
        .toFlowable(BackpressureStrategy.LATEST)
        .onErrorReturnItem(true)
    /**
     * A failure here counts as cancelled, which also keeps the banner hidden.
     */
    private val bannerCancelledStream =
        notificationsDisabledBannerBusinessLogic.hasBeenCancelled()
            .toFlowable(BackpressureStrategy.LATEST)
            .onErrorReturnItem(true)
    private var lifecycleSubscription: Disposable? = null
    private var firstPagePromise: Promise<Void, Throwable, Void>? = null
    private var nextPagePromise: Promise<Void, Throwable, Void>? = null

    private fun getInboxState(): Flowable<InboxState> {
        // A failedTimestamp wins over any list: items becomes null and the result is Error.
        // Example: unseen 3, five items, nextId 42, notifications disabled, banner not cancelled
        // gives Content with hasMore true and shouldShowBanner true.
        val inboxStateCombiner = { notifications: NotificationsData, areNotificationsEnabled: Boolean, bannerHasBeenCancelled: Boolean ->
            val unseenItemsCount = notifications.unseenCount
            val items = notifications.notifications.takeIf { notifications.failedTimestamp == null }
            val nextId = notifications.nextId
            when {
                items == null -> InboxState.Error(notifications.failedTimestamp)
                items.isEmpty() -> InboxState.Empty(areNotificationsEnabled)
                else -> {
                    InboxState.Content(
                        notifications = items,
                        unseenCount = unseenItemsCount,
                        hasMore = nextId != null,
                        nextId = nextId,
                        notConsumedCount = items.unconsumedList().size,
                        mediaItemsCount = items.mediaItemsList().size,
                        areNotificationsEnabled = areNotificationsEnabled,
                        shouldShowBanner = !areNotificationsEnabled && !bannerHasBeenCancelled,
                    )
                }
            }
        }
        // combineLatest emits nothing until all three sources have emitted once;
        // distinctUntilChanged drops states equal to the previous one, and onBackpressureLatest
        // keeps only the newest for a slow consumer.
        return Flowable.combineLatest(
            notificationsProcessor,
            areAppNotificationsEnabledStream,
            bannerCancelledStream,
            inboxStateCombiner,
        )
            .distinctUntilChanged()
            .onBackpressureLatest()
    }

    private fun subscribeToLifeCycleChanges() {
        // Runs on every call, so each subscription path requests a page with the default
        // arguments: no id, no full refresh, no delay.
        nextPage()
        if (lifecycleSubscription == null) {
            lifecycleSubscription = inboxLifecycleObserver
                .stream()
                .observeOn(Schedulers.computation())
                .subscribe { event ->
                    if (event.isForeground()) {
                        fullRefresh(0L)
                    }
                }
        }
    }

    /**
     * Unlike unseenCount, the page request and lifecycle hook run when this is called, not when
     * the result is subscribed.
     */
    open fun inboxStates(): Flowable<InboxState> {
        subscribeToLifeCycleChanges()
        return getInboxState()
    }

    fun markAllNotificationsAsSeen() {
        // In the background nothing is dispatched, so seen state is only sent while the app is
        // visible.
        if (inboxLifecycleObserver.single().isForeground()) {
            val config = JobConfig.networkConfig
            // Uses the network config and 0, whereas the push path uses the disk config and 1.
            val job = MarkAllAsSeenJob(this, 0)
            jobDispatcher.execute(config, job)
        }
    }

    fun markNotificationAsConsumed(notification: Notification) {
        // A notification that is already consumed dispatches nothing.
        if (notification.status != NotificationStatus.CONSUMED) {
            val config = JobConfig.networkConfig
            val job = ConsumeNotificationJob(this, notification.notificationId, 0)
            jobDispatcher.execute(config, job)
        }
    }

    /**
     * Any status other than the three raw values is ignored; notificationId only matters for
     * CONSUMED.
     */
    fun onInboxNotification(status: String, notificationId: Long?) {
        when {
            status == NotificationPayloadStatus.ALL_SEEN.raw -> {
                jobDispatcher.execute(JobConfig.diskConfig, MarkAllAsSeenJob(this, 1))
            }
            status == NotificationPayloadStatus.REFRESH.raw -> {
                if (inboxLifecycleObserver.single().isForeground()) {
                    // Refreshes fully after 2000 ms in the foreground.
                    nextPage(isFullRefreshNeeded = true, delayMillis = 2000)
                } else {
                    // In the background only a flag is set; no job is dispatched.
                    inboxRepository.setRefreshFromBackgroundPending()
                }
            }
            status == NotificationPayloadStatus.CONSUMED.raw -> {
                // A null id or no logged account means the payload is dropped.
                if (notificationId != null && hasLoggedAccount()) {
                    // An id above the stored max leads to a full refresh, or the pending flag in
                    // the background; otherwise, including when the max is null, a consume job
                    // runs. Example: max 100, id 105 refreshes; id 90 consumes.
                    if (inboxRepository.getMaxId() != null && notificationId > inboxRepository.getMaxId()!!) {
                        if (inboxLifecycleObserver.single().isForeground()) {
                            nextPage(isFullRefreshNeeded = true)
                        } else {
                            inboxRepository.setRefreshFromBackgroundPending()
                        }
                    } else {
                        jobDispatcher.execute(
                            JobConfig.diskConfig,
                            ConsumeNotificationJob(this, notificationId, 1),
                        )
                    }
                }
            }
        }
    }

    fun onMvnoNotification(notificationId: Int, tag: String?) {
        // Registers the id and tag before any refresh; the foreground delay comes from the
        // repository.
        registerActiveNotification(notificationId, tag)
        if (inboxLifecycleObserver.single().isForeground()) {
            nextPage(
                isFullRefreshNeeded = true,
                delayMillis = inboxRepository.getRefreshDelayInMillis(),
            )
        } else {
            inboxRepository.setRefreshFromBackgroundPending()
        }
    }

    /**
     * doOnSubscribe defers the page request to subscription time, and share lets concurrent
     * subscribers of this Flowable use one upstream; Empty and Error both map to 0.
     */
    open fun unseenCount(): Flowable<Int> =
        getInboxState()
            .doOnSubscribe { subscribeToLifeCycleChanges() }
            .share()
            .map { inboxState ->
                when (inboxState) {
                    is InboxState.Content -> inboxState.unseenCount
                    is InboxState.Empty -> INITIAL_VALUE
                    is InboxState.Error -> INITIAL_VALUE
                }
            }

    private fun fullRefresh(delayMillis: Long) {
        nextPage(isFullRefreshNeeded = true, delayMillis = delayMillis)
    }

    /**
     * Every load goes through this one place, using the computing config; a null
     * nextNotificationId is passed to the job unchanged.
     */
    fun nextPage(nextNotificationId: Long? = null, isFullRefreshNeeded: Boolean = false, delayMillis: Long = 0) {
        val config = JobConfig.computingConfig
        val job = NextPageJob(this, isFullRefreshNeeded, delayMillis, nextNotificationId)
        jobDispatcher.execute(config, job)
    }

    /** Hands the inbox's new data to its observers. */
    internal fun publish(data: NotificationsData) = notificationsProcessor.onNext(data)

    /** Tells the observers the inbox could not be loaded now. */
    internal fun publishFailure() =
        publish(NotificationsData(emptyList(), 0, false, null, 0, 0, failedTimestamp = System.currentTimeMillis()))

    fun reset() {
        // Only the repository is reset; the processor still holds and replays the last published
        // data.
        inboxRepository.reset()
    }
}
