/*
 * Sets each dependency of a WebNavigationFragment by direct field assignment. Each of the 37
 * static methods takes the fragment and one value and writes that value into the matching field.
 * None of them reads other fields, calls into the fragment or checks its argument, so the calls
 * are independent of each other. A repeated call overwrites the earlier value, and null is stored
 * unchanged. Until a method runs, its field keeps whatever the fragment itself put there. Because
 * the writes are plain assignments from this package, the fields must be visible to it.
 */
package com.elrefen.messenger.ui.fragment;

import com.lordalin.platform.commons.util.UriParser;
import com.elrefen.CurrentLocale;
import com.elrefen.appconsents.AppConsentsManager;
import com.elrefen.commons.ActivityStarter;
import com.elrefen.commons.util.LocalBroadcastManager;
import com.elrefen.core.util.ResourceProvider;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.messenger.config.usecase.GetMVNOSessionConfig;
import com.elrefen.messenger.opencamera.CapturedPhoto;
import com.elrefen.messenger.opencamera.OpenCameraHandlerProvider;
import com.elrefen.messenger.session.currentuser.CurrentUserUpdateDispatcher;
import com.elrefen.messenger.shareinchat.gallery.action.OpenGalleryHandlerProvider;
import com.elrefen.messenger.ui.activity.AndroidHandlerJavascriptInterface;
import com.elrefen.messenger.ui.activity.FirebaseAnalyticsJavascriptInterface;
import com.elrefen.messenger.ui.activity.ElrefenWebViewJavascriptInterface;
import com.elrefen.messenger.ui.component.view.actions.CopyToClipboardAction;
import com.elrefen.messenger.users.domain.GetUserType;
import com.elrefen.messenger.util.AppUtils;
import com.elrefen.messenger.util.TimeProvider;
import com.elrefen.messenger.web.WebNavigationPresenter;
import com.elrefen.messenger.web.animation.WebTransitionAnimator;
import com.elrefen.messenger.web.debug.WebNavigationDebugOverlayHandler;
import com.elrefen.messenger.web.logging.UpdateOriginalWebViewUserAgent;
import com.elrefen.messenger.web.usecase.IsWebappUrl;
import com.elrefen.statistics.analytics.UserInteractionTracker;
import com.elrefen.statistics.analytics.domain.ScreenStateBL;
import com.elrefen.ui.common.component.feedback.FeedbackProvider;
import com.elrefen.ui.common.component.toolbar.item.helper.ToolbarItemsHelper;
import com.elrefen.web.ElrefenWebViewClient;
import com.elrefen.web.UserAgentDecoratorFactory;
import com.elrefen.web.WebNavigationPermissionHandler;
import com.elrefen.web.WebNavigationResultHandler;
import com.elrefen.web.action.ShareSimpleTextAction;
import com.elrefen.web.action.UrlNavigator;
import com.elrefen.web.client.ElrefenWebChromeClient;

import kotlinx.coroutines.CoroutineDispatcher;

public final class WebNavigationFragment_MembersInjector {
  /**
   * Storing the presenter connects it to nothing; it only becomes reachable through the fragment's
   * field.
   */
  public static void injectWebNavigationPresenter(
      WebNavigationFragment instance, WebNavigationPresenter webNavigationPresenter) {
    instance.webNavigationPresenter = webNavigationPresenter;
  }

  public static void injectUrlNavigator(WebNavigationFragment instance, UrlNavigator urlNavigator) {
    instance.urlNavigator = urlNavigator;
  }

  public static void injectTimeProvider(
      WebNavigationFragment instance, TimeProvider timeProvider) {
    instance.timeProvider = timeProvider;
  }

  public static void injectScreenStateBL(
      WebNavigationFragment instance, ScreenStateBL screenStateBL) {
    instance.screenStateBL = screenStateBL;
  }

  public static void injectUserInteractionTracker(
      WebNavigationFragment instance, UserInteractionTracker userInteractionTracker) {
    instance.userInteractionTracker = userInteractionTracker;
  }

  public static void injectCurrentUserUpdateDispatcher(
      WebNavigationFragment instance, CurrentUserUpdateDispatcher currentUserUpdateDispatcher) {
    instance.currentUserUpdateDispatcher = currentUserUpdateDispatcher;
  }

  public static void injectGetUserType(WebNavigationFragment instance, GetUserType getUserType) {
    instance.getUserType = getUserType;
  }

  /**
   * Only the chrome client reference is stored; this method touches no WebView.
   */
  public static void injectElrefenWebChromeClient(
      WebNavigationFragment instance, ElrefenWebChromeClient elrefenWebChromeClient) {
    instance.elrefenWebChromeClient = elrefenWebChromeClient;
  }

  /**
   * Only the view client reference is stored; no WebView is configured by this call.
   */
  public static void injectElrefenWebViewClient(
      WebNavigationFragment instance, ElrefenWebViewClient elrefenWebViewClient) {
    instance.elrefenWebViewClient = elrefenWebViewClient;
  }

  public static void injectWebNavigationResultHandler(
      WebNavigationFragment instance, WebNavigationResultHandler webNavigationResultHandler) {
    instance.webNavigationResultHandler = webNavigationResultHandler;
  }

  public static void injectToolbarItemsHelper(
      WebNavigationFragment instance, ToolbarItemsHelper toolbarItemsHelper) {
    instance.toolbarItemsHelper = toolbarItemsHelper;
  }

  /**
   * Receives a ready handler instance rather than the Provider-backed factory, so the fragment
   * holds exactly the object passed here.
   */
  public static void injectWebNavigationToolbarHandler(
      WebNavigationFragment instance, WebNavigationToolbarHandler webNavigationToolbarHandler) {
    instance.webNavigationToolbarHandler = webNavigationToolbarHandler;
  }

  public static void injectResourceProvider(
      WebNavigationFragment instance, ResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }

  public static void injectFeedbackProvider(
      WebNavigationFragment instance, FeedbackProvider feedbackProvider) {
    instance.feedbackProvider = feedbackProvider;
  }

  public static void injectDeferredFactory(
      WebNavigationFragment instance, DeferredFactory deferredFactory) {
    instance.deferredFactory = deferredFactory;
  }

  public static void injectWebTransitionAnimator(
      WebNavigationFragment instance, WebTransitionAnimator webTransitionAnimator) {
    instance.webTransitionAnimator = webTransitionAnimator;
  }

  /**
   * The interface object is only kept in a field; this method does not expose it to any page.
   */
  public static void injectAndroidHandlerJavascriptInterface(
      WebNavigationFragment instance,
      AndroidHandlerJavascriptInterface androidHandlerJavascriptInterface) {
    instance.androidHandlerJavascriptInterface = androidHandlerJavascriptInterface;
  }

  /**
   * Stored like the other interface objects, with no page registration done here.
   */
  public static void injectElrefenWebViewJavascriptInterface(
      WebNavigationFragment instance,
      ElrefenWebViewJavascriptInterface elrefenWebViewJavascriptInterface) {
    instance.elrefenWebViewJavascriptInterface = elrefenWebViewJavascriptInterface;
  }

  /**
   * Stored as given; nothing here attaches it to a WebView.
   */
  public static void injectFirebaseAnalyticsJavascriptInterface(
      WebNavigationFragment instance,
      FirebaseAnalyticsJavascriptInterface firebaseAnalyticsJavascriptInterface) {
    instance.firebaseAnalyticsJavascriptInterface = firebaseAnalyticsJavascriptInterface;
  }

  public static void injectUriParser(WebNavigationFragment instance, UriParser uriParser) {
    instance.uriParser = uriParser;
  }

  public static void injectCopyToClipboardAction(
      WebNavigationFragment instance, CopyToClipboardAction copyToClipboardAction) {
    instance.copyToClipboardAction = copyToClipboardAction;
  }

  public static void injectShareSimpleTextAction(
      WebNavigationFragment instance, ShareSimpleTextAction shareSimpleTextAction) {
    instance.shareSimpleTextAction = shareSimpleTextAction;
  }

  public static void injectWebNavigationDebugOverlayHandler(
      WebNavigationFragment instance,
      WebNavigationDebugOverlayHandler webNavigationDebugOverlayHandler) {
    instance.webNavigationDebugOverlayHandler = webNavigationDebugOverlayHandler;
  }

  /**
   * OpenGalleryHandlerProvider is an app type, not javax.inject.Provider, so the field holds that
   * object directly and nothing is resolved lazily by this method.
   */
  public static void injectOpenGalleryHandlerProvider(
      WebNavigationFragment instance, OpenGalleryHandlerProvider openGalleryHandlerProvider) {
    instance.openGalleryHandlerProvider = openGalleryHandlerProvider;
  }

  /**
   * Same as the gallery case: the field holds the app's own OpenCameraHandlerProvider object, not
   * a javax.inject.Provider.
   */
  public static void injectOpenCameraHandlerProvider(
      WebNavigationFragment instance, OpenCameraHandlerProvider openCameraHandlerProvider) {
    instance.openCameraHandlerProvider = openCameraHandlerProvider;
  }

  /**
   * The field refers to the very CapturedPhoto object passed in, so any other holder of that
   * reference sees the same instance.
   */
  public static void injectCapturedPhoto(
      WebNavigationFragment instance, CapturedPhoto capturedPhoto) {
    instance.capturedPhoto = capturedPhoto;
  }

  public static void injectIsWebappUrl(WebNavigationFragment instance, IsWebappUrl isWebappUrl) {
    instance.isWebappUrl = isWebappUrl;
  }

  public static void injectUserAgentDecoratorFactory(
      WebNavigationFragment instance, UserAgentDecoratorFactory userAgentDecoratorFactory) {
    instance.userAgentDecoratorFactory = userAgentDecoratorFactory;
  }

  public static void injectCurrentLocale(
      WebNavigationFragment instance, CurrentLocale currentLocale) {
    instance.currentLocale = currentLocale;
  }

  /**
   * This LocalBroadcastManager is imported from the app's commons util package, not the AndroidX
   * class of the same name.
   */
  public static void injectLocalBroadcastManager(
      WebNavigationFragment instance, LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }

  public static void injectUpdateOriginalWebViewUserAgent(
      WebNavigationFragment instance,
      UpdateOriginalWebViewUserAgent updateOriginalWebViewUserAgent) {
    instance.updateOriginalWebViewUserAgent = updateOriginalWebViewUserAgent;
  }

  /**
   * The method and field are named systemUtils while the value is an AppUtils; both names refer to
   * this one object.
   */
  public static void injectSystemUtils(WebNavigationFragment instance, AppUtils systemUtils) {
    instance.systemUtils = systemUtils;
  }

  public static void injectWebNavigationPermissionHandler(
      WebNavigationFragment instance,
      WebNavigationPermissionHandler webNavigationPermissionHandler) {
    instance.webNavigationPermissionHandler = webNavigationPermissionHandler;
  }

  public static void injectActivityStarter(
      WebNavigationFragment instance, ActivityStarter activityStarter) {
    instance.activityStarter = activityStarter;
  }

  /**
   * Any CoroutineDispatcher is accepted; which dispatcher arrives is decided by the caller, and
   * the method just keeps it under the mainDispatcher name.
   */
  public static void injectMainDispatcher(
      WebNavigationFragment instance, CoroutineDispatcher mainDispatcher) {
    instance.mainDispatcher = mainDispatcher;
  }

  public static void injectGetMVNOSessionConfig(
      WebNavigationFragment instance, GetMVNOSessionConfig getMVNOSessionConfig) {
    instance.getMVNOSessionConfig = getMVNOSessionConfig;
  }

  /**
   * The field is named consentsManager but holds an AppConsentsManager.
   */
  public static void injectConsentsManager(
      WebNavigationFragment instance, AppConsentsManager consentsManager) {
    instance.consentsManager = consentsManager;
  }
}
