/*
 * Drives the inbox screen: onCreate subscribes to the inboxStates stream, maps each state to an
 * InboxViewState, records analytics for it and publishes it on the main thread through
 * inboxViewStates. Paging and retry only call getNotificationsNextPage with the cursor kept from
 * the last ContentLoaded state, so any new page reaches the view through that same subscription. A
 * separate LiveData holds a "new items above" indicator, driven by list insert callbacks from the
 * view, and a PublishSubject carries one-shot effects. onCreate and onDestroy must be paired,
 * because onCreate registers this object as a notification listener and holds the subscription
 * until onDestroy.
 */
package com.elrefen.inbox.feed.ui.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.elrefen.commons.log.Logger
import com.elrefen.inbox.feed.domain.GetNotificationsNextPage
import com.elrefen.inbox.feed.domain.InboxNavigator
import com.elrefen.inbox.feed.domain.InboxStates
import com.elrefen.inbox.feed.domain.MarkAllNotificationsAsSeen
import com.elrefen.inbox.feed.domain.MarkNotificationAsConsumed
import com.elrefen.inbox.feed.domain.Notification
import com.elrefen.inbox.feed.domain.NotificationMediaItem
import com.elrefen.inbox.feed.domain.NotificationStatus
import com.elrefen.inbox.feed.ui.listener.InboxNotificationHandler
import com.elrefen.inbox.feed.ui.view.model.InboxStateMapper
import com.elrefen.inbox.feed.ui.view.model.InboxViewEffect
import com.elrefen.inbox.feed.ui.view.model.InboxViewState
import com.elrefen.inbox.feed.ui.view.model.InboxViewState.ContentLoaded
import com.elrefen.inbox.feed.ui.view.model.InboxViewState.EmptyCase
import com.elrefen.inbox.feed.ui.view.model.InboxViewState.Loading
import com.elrefen.inbox.feed.ui.view.model.InboxViewState.RetryCase
import com.elrefen.inbox.feed.ui.view.model.RetryCaseViewStateFactory
import com.elrefen.inbox.feed.ui.view.model.ScrollContentIndicatorViewState
import com.elrefen.inbox.feed.ui.view.model.ScrollContentIndicatorViewState.Hidden
import com.elrefen.inbox.feed.ui.view.model.ScrollContentIndicatorViewState.Visible
import com.elrefen.inbox.feed.ui.view.model.ScrollContentIndicatorViewStateFactory
import com.elrefen.inbox.notifications.domain.DismissActiveNotification
import com.elrefen.inbox.notifications.domain.DismissActiveNotifications
import com.elrefen.statistics.analytics.InboxAnalyticsTracker

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.PublishSubject

import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

internal class InboxViewModel(
  private val getNotificationsNextPage: GetNotificationsNextPage,
  private val inboxStates: InboxStates,
  private val markAllNotificationsAsSeen: MarkAllNotificationsAsSeen,
  private val navigator: InboxNavigator,
  private val markNotificationAsConsumed: MarkNotificationAsConsumed,
  private val inboxNotificationHandler: InboxNotificationHandler,
  private val inboxAnalyticsTracker: InboxAnalyticsTracker,
  private val dismissActiveNotification: DismissActiveNotification,
  private val dismissActiveNotifications: DismissActiveNotifications,
  private val inboxStateMapper: InboxStateMapper,
  private val retryCaseViewStateFactory: RetryCaseViewStateFactory,
  private val scrollContentIndicatorViewStateFactory: ScrollContentIndicatorViewStateFactory
) : ViewModel(), InboxNotificationHandler.InboxNotificationListener {

  /**
   * Makes sure active notifications are dismissed only once per ViewModel, not on every later
   * ContentLoaded.
   */
  private var hasDismissedOnLoad: Boolean = false
  /**
   * Paging cursor copied from the last ContentLoaded state; it is null until content has loaded,
   * so the first request made from onRetryClick or onBottomScroll passes null.
   */
  private var nextNotificationId: Long? = null
  /**
   * Starts true so a bottom scroll can request a page before any content has reported hasMore.
   */
  private var hasMore = true

  private val mutableInboxViewStates = MutableLiveData<InboxViewState>()
  val inboxViewStates: LiveData<InboxViewState> = mutableInboxViewStates
  private val mutableScrollIndicatorViewStates =
    MutableLiveData<ScrollContentIndicatorViewState>()
  val scrollContentIndicatorViewStates: LiveData<ScrollContentIndicatorViewState> =
    mutableScrollIndicatorViewStates
  private val mutableInboxViewEffects: PublishSubject<InboxViewEffect> = PublishSubject.create()
  val inboxViewEffects: Observable<InboxViewEffect> = mutableInboxViewEffects
      .onErrorReturnItem(InboxViewEffect.DefaultEffect)

  private var notificationsDisposable: Disposable = Disposables.empty()
  /**
   * Set when the stream emits or a page is requested, and cleared when a state or an error reaches
   * the main thread; onBottomScroll checks it so it does not request the same page twice.
   */
  private val loadInProgress: AtomicBoolean = AtomicBoolean(false)

  /**
   * Running count of items inserted at the top while the first notification is out of view; it
   * feeds the indicator text and is reset only by onFirstNotificationCompletelyVisible.
   */
  private val pendingInsertCount = AtomicInteger(0)

  fun onCreate() {
    // Loading is published before subscribing, so the view has a state even if the stream has not
    // emitted yet.
    mutableInboxViewStates.value = Loading
    inboxNotificationHandler.addInboxNotificationListener(this)
    markAllNotificationsAsSeen()
    notificationsDisposable = inboxStates.invoke()
        .doOnNext {
          // Runs on the upstream thread before mapping; onInboxViewState clears it again on the
          // main thread.
          loadInProgress.set(true)
        }
        .map { inboxState ->
          inboxStateMapper.toInboxViewState(
            inboxState,
            ::onRowClick,
            ::onImageClick,
            ::onRetryClick
          )
        }
        .doOnNext(::trackViewState)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(::onInboxViewState, ::onGetNotificationsFailed)
  }

  private fun onGetNotificationsFailed(throwable: Throwable) {
    Logger.e(TAG, "Get Notifications Failed : $throwable")
    // On an error, content already on screen is kept; the retry view replaces only Loading,
    // EmptyCase or RetryCase.
    if (inboxViewStates.value !is ContentLoaded) {
      loadInProgress.set(false)
      mutableInboxViewStates.value = retryCaseViewStateFactory.create(::onRetryClick)
    }
  }

  private fun onInboxViewState(inboxViewState: InboxViewState) {
    loadInProgress.set(false)
    mutableInboxViewStates.value = inboxViewState

    if (inboxViewState == Loading
        || inboxViewState is EmptyCase
        || inboxViewState is RetryCase) {
      // do nothing
    } else if (inboxViewState is ContentLoaded) {
      // Active notifications are dismissed only once, after the first content load
      if (!hasDismissedOnLoad) {
        hasDismissedOnLoad = true
        dismissActiveNotifications()
      }
      // The cursor and hasMore are updated only from ContentLoaded, so an empty or retry state
      // leaves the previous paging position unchanged.
      nextNotificationId = inboxViewState.nextNotificationId
      hasMore = inboxViewState.hasMore
    }
  }

  private fun trackViewState(viewState: InboxViewState) {
    viewState.also {
      Logger.d(TAG, "Get Notifications success : $it")
      when (it) {
        Loading -> Unit
        is EmptyCase -> {
          if (it.button == null) {
            inboxAnalyticsTracker.trackNotificationView(EMPTY_INBOX_EVENT_NAME)
          } else {
            inboxAnalyticsTracker.trackNotificationView(EMPTY_OPTED_IN__EVENT_NAME)
          }
        }
        is RetryCase -> {
          inboxAnalyticsTracker.trackNotificationView(ERROR_NO_CONNECTION_EVENT_NAME)
        }
        is ContentLoaded -> {
          // For example, notConsumedCount 3 and mediaItemsCount 2 give the event name
          // "3badge|2_media".
          val inboxEventNamePattern = "${it.notConsumedCount}badge|${it.mediaItemsCount}_media"
          inboxAnalyticsTracker.trackNotificationView(inboxEventNamePattern)
          val firstMediaItem = it.content.firstOrNull()
          // Only the first content item is checked, so a banner is reported only when it sits at
          // the top of the list.
          if (firstMediaItem is InboxItem.Banner) {
            inboxAnalyticsTracker.trackNotificationsDisabledBannerShown(firstMediaItem.title)
          }
        }
      }
    }
  }

  private fun trackTappedNotification(notification: Notification) {
    // A consumed notification with at least one media item gives "no_notification|with_media"; an
    // unconsumed one with no media gives "with_notification|no_media".
    val status = if (notification.status == NotificationStatus.CONSUMED) {
      NO_NOTIFICATION_EVENT_NAME
    } else {
      WITH_NOTIFICATION_EVENT_NAME
    }
    val media = if (notification.mediaItems.isNotEmpty()) {
      WITH_MEDIA_EVENT_NAME
    } else {
      NO_MEDIA_EVENT_NAME
    }
    val eventName = listOf(status, media).joinToString(separator = "|")
    inboxAnalyticsTracker.trackNotificationTapped(eventName)
  }

  /**
   * Undoes both side effects of onCreate; if this is skipped, the handler keeps a reference to
   * this ViewModel and the subscription stays active.
   */
  fun onDestroy() {
    inboxNotificationHandler.removeInboxNotificationListener(this)
    notificationsDisposable.dispose()
  }

  fun onItemRangeInserted(
    positionStart: Int,
    itemCount: Int,
    isScrollAtTop: Boolean,
    isFirstNotificationCompletelyVisible: Boolean,
    isBannerPresent: Boolean
  ) {
    // Only inserts at the head of the notification list matter: index 1 when a banner holds index
    // 0, otherwise index 0. Inserts further down are ignored.
    if (isBannerPresent && positionStart == BUFFER_IF_BANNER_INSERT_POSITION
        || !isBannerPresent && positionStart == BUFFER_IF_NO_BANNER_INSERT_POSITION) {
      // If the user is already at the top, an effect is sent instead of the indicator, and the
      // pending count is left unchanged.
      if (isScrollAtTop) {
        mutableInboxViewEffects.onNext(InboxViewEffect.AlternateEffect)
      } else if (!isFirstNotificationCompletelyVisible) {
        // The count adds up across inserts: with 2 already pending and 3 new items, the indicator
        // is built for 5.
        val totalElementsInserted = pendingInsertCount.addAndGet(itemCount)
        val viewState =
          scrollContentIndicatorViewStateFactory.createVisibleViewState(totalElementsInserted)
        mutableScrollIndicatorViewStates.value = viewState

        inboxAnalyticsTracker.trackScrollAnchorViewed(viewState.text)
      }
    }
  }

  fun onRowClick(notification: Notification) {
    // The notification is marked consumed before tracking, but the event status comes from the
    // passed object's status field.
    markNotificationAsConsumed(notification)
    trackTappedNotification(notification)
    // A blank link still counts as a tap, but no navigation happens.
    if (notification.link.isNotBlank()) {
      navigator.navigateToUrl(notification.link)
    }
  }

  fun onImageClick(notification: Notification) {
    // Media is chosen in this order: first "video/" type, then "image/gif", then the first item of
    // any type. Types are lowercased with Locale.ROOT, so "VIDEO/mp4" matches too.
    val mediaItem = notification.mediaItems.findFirst {
      it.type.toLowerCase(
        Locale.ROOT
      ).startsWith(IMAGE_VIDEO_TYPE)
    }
        ?: notification.mediaItems.findFirst {
          it.type.toLowerCase(
            Locale.ROOT
          ).startsWith(IMAGE_GIF_TYPE)
        }
        ?: notification.mediaItems.findFirst()

    // With no media items nothing opens, but the tap is still tracked below.
    mediaItem?.let {
      navigator.navigateToMediaView(it.url, it.type)
    }
    trackTappedNotification(notification)
  }

  /**
   * Called through the listener registered in onCreate while the screen is open; it marks
   * everything seen and dismisses the active notification with this id and tag.
   */
  override fun onNewNotification(notificationId: Int, tag: String?) {
    markAllNotificationsAsSeen()
    dismissActiveNotification(notificationId, tag)
  }

  fun onRetryClick() {
    // The flag is set before the request, so a bottom scroll during the retry does not start a
    // second request.
    loadInProgress.set(true)
    mutableInboxViewStates.value = Loading
    getNotificationsNextPage(nextNotificationId)
  }

  fun onBottomScroll() {
    // The check and the set are two separate steps, so the guard only holds while both callers run
    // on one thread.
    if (hasMore && !loadInProgress.get()) {
      loadInProgress.set(true)
      getNotificationsNextPage(nextNotificationId)
    }
  }

  fun onScrollContentIndicatorTapped() {
    // The effect is sent even when no indicator is visible; only hiding and the analytics need a
    // Visible state.
    mutableInboxViewEffects.onNext(InboxViewEffect.AlternateEffect)
    val visibleScrollContentIndicator = scrollContentIndicatorViewStates.value as? Visible ?: return
    mutableScrollIndicatorViewStates.value = Hidden
    // The disappear event is tracked before the tapped event, using the text shown on the
    // indicator. The pending count is not reset here.
    inboxAnalyticsTracker.trackScrollAnchorDisappear(visibleScrollContentIndicator.text)
    inboxAnalyticsTracker.trackScrollAnchorTapped(visibleScrollContentIndicator.text)
  }

  fun onFirstNotificationCompletelyVisible() {
    // The counter is cleared before the early return, so it resets even when the indicator is
    // already hidden.
    pendingInsertCount.set(0)
    val visibleScrollContentIndicator = scrollContentIndicatorViewStates.value as? Visible ?: return
    mutableScrollIndicatorViewStates.value = Hidden
    inboxAnalyticsTracker.trackScrollAnchorDisappear(visibleScrollContentIndicator.text)
  }

  private fun List<NotificationMediaItem>.findFirst(
    predicate: (NotificationMediaItem) -> Boolean = { true }
  ): NotificationMediaItem? {
    return firstOrNull { predicate(it) }
  }

  class Provider(
    private val getNotificationsNextPage: GetNotificationsNextPage,
    private val inboxStates: InboxStates,
    private val markAllNotificationsAsSeen: MarkAllNotificationsAsSeen,
    private val navigator: InboxNavigator,
    private val markNotificationAsConsumed: MarkNotificationAsConsumed,
    private val inboxNotificationHandler: InboxNotificationHandler,
    private val inboxAnalyticsTracker: InboxAnalyticsTracker,
    private val dismissActiveNotification: DismissActiveNotification,
    private val dismissActiveNotifications: DismissActiveNotifications,
    private val inboxStateMapper: InboxStateMapper,
    private val retryCaseViewStateFactory: RetryCaseViewStateFactory,
    private val scrollContentIndicatorViewStateFactory: ScrollContentIndicatorViewStateFactory
  ) {

    operator fun get(fragment: Fragment): InboxViewModel {
      // ViewModelProvider scopes the instance to the fragment's ViewModelStore. The factory runs
      // only when no InboxViewModel is stored yet, and later calls return the same object.
      return ViewModelProvider(fragment, object : ViewModelProvider.Factory {
        // The factory ignores modelClass and always builds an InboxViewModel, so the cast to T is
        // unchecked.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
          return InboxViewModel(
            getNotificationsNextPage,
            inboxStates,
            markAllNotificationsAsSeen,
            navigator,
            markNotificationAsConsumed,
            inboxNotificationHandler,
            inboxAnalyticsTracker,
            dismissActiveNotification,
            dismissActiveNotifications,
            inboxStateMapper,
            retryCaseViewStateFactory,
            scrollContentIndicatorViewStateFactory
          ) as T
        }
      })[InboxViewModel::class.java]
    }
  }

  companion object {
    private const val TAG = "InboxViewModel"
    private const val IMAGE_VIDEO_TYPE = "video/"
    private const val IMAGE_GIF_TYPE = "image/gif"

    private const val EMPTY_INBOX_EVENT_NAME = "empty_inbox"
    private const val EMPTY_OPTED_IN__EVENT_NAME = "empty_inbox_with_switch"
    private const val ERROR_NO_CONNECTION_EVENT_NAME = "error_no connection"

    private const val NO_NOTIFICATION_EVENT_NAME = "no_notification"
    private const val WITH_NOTIFICATION_EVENT_NAME = "with_notification"
    private const val NO_MEDIA_EVENT_NAME = "no_media"
    private const val WITH_MEDIA_EVENT_NAME = "with_media"

    /**
     * Expected list index of the first notification, without and with a banner in front;
     * onItemRangeInserted compares positionStart against these.
     */
    private const val BUFFER_IF_NO_BANNER_INSERT_POSITION = 0
    private const val BUFFER_IF_BANNER_INSERT_POSITION = 1
  }
}
