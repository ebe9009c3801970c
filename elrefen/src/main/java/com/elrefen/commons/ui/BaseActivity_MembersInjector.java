/*
 * Copies dependencies into the fields of a BaseActivity instance, one static method per
 * dependency, so whatever builds the activity can fill it in after construction. The class keeps
 * no state of its own. Each method touches only its instance argument and, apart from
 * injectAndroidInfo, writes exactly one field, so the calls are independent and may run in any
 * order. No argument is checked: a null is stored as null, and calling a method again for the same
 * activity replaces the earlier reference.
 */
package com.elrefen.commons.ui;

import com.elrefen.android.AndroidInfo;
import com.elrefen.commons.handlers.WeakHandlerFactory;
import com.elrefen.commons.ui.adapter.CloseAllActivitiesAndRestartActionCommand;
import com.elrefen.commons.ui.adapter.ConnectivityDiagnosticsManagerForBaseActivity;
import com.elrefen.commons.ui.adapter.GetCapturedPhotoInternalUri;
import com.elrefen.commons.ui.adapter.GetImageFromGallery;
import com.elrefen.commons.ui.adapter.ProgressDialogProviderForBaseActivity;
import com.elrefen.commons.ui.adapter.ResourceProviderForBaseActivity;
import com.elrefen.commons.ui.adapter.ScreenTransitionController;
import com.elrefen.commons.ui.adapter.SetCapturedPhotoUri;
import com.elrefen.commons.ui.adapter.ShowSimpleFeedbackDialog;
import com.elrefen.commons.ui.listener.HomeButtonClickListener;
import com.elrefen.commons.ui.listener.PermissionsRequestResultListener;
import com.elrefen.commons.ui.listener.SystemBackClickListener;
import com.elrefen.commons.util.LocalBroadcastManager;
import com.elrefen.messenger.screencapture.ScreenCaptureAllowed;
import com.elrefen.ui.theme.domain.ApplyActivityTheme;

/**
 * Holds only static methods and has no fields, so one call cannot influence another.
 */
public final class BaseActivity_MembersInjector {
  /**
   * These assignments need the BaseActivity fields to stay visible inside com.elrefen.commons.ui;
   * making any of them private stops this class from compiling.
   */
  public static void injectScreenCaptureAllowed(BaseActivity instance, ScreenCaptureAllowed screenCaptureAllowed) {
    // Stores the reference itself, not a copy, so the activity shares the given object with anyone
    // else holding it.
    instance.screenCaptureAllowed = screenCaptureAllowed;
  }

  /**
   * The body is empty, so the activity is left unchanged whatever is passed here, including null.
   */
  public static void injectAndroidInfo(BaseActivity instance, AndroidInfo androidInfo) {
    // AndroidInfo is not kept on the activity.
  }

  public static void injectHandlerFactory(BaseActivity instance, WeakHandlerFactory handlerFactory) {
    // Overwrites any handler factory already set on this activity, so a second call wins.
    instance.handlerFactory = handlerFactory;
  }

  public static void injectLocalBroadcastManager(BaseActivity instance, LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }

  public static void injectScreenTransitionController(
      BaseActivity instance, ScreenTransitionController screenTransitionController) {
    instance.screenTransitionController = screenTransitionController;
  }

  public static void injectGetCapturedPhotoInternalUri(
      BaseActivity instance, GetCapturedPhotoInternalUri getCapturedPhotoInternalUri) {
    // The getter and setter for the captured photo URI are stored by separate methods, so an
    // activity can end up with one set and not the other if only one method is called.
    instance.getCapturedPhotoInternalUri = getCapturedPhotoInternalUri;
  }

  public static void injectGetImageFromGallery(BaseActivity instance, GetImageFromGallery getImageFromGallery) {
    instance.getImageFromGallery = getImageFromGallery;
  }

  public static void injectApplyActivityTheme(BaseActivity instance, ApplyActivityTheme applyActivityTheme) {
    instance.applyActivityTheme = applyActivityTheme;
  }

  public static void injectSetCapturedPhotoUri(BaseActivity instance, SetCapturedPhotoUri setCapturedPhotoUri) {
    instance.setCapturedPhotoUri = setCapturedPhotoUri;
  }

  public static void injectCloseAllActivitiesAndRestartActionCommand(
      BaseActivity instance, CloseAllActivitiesAndRestartActionCommand closeAllActivitiesAndRestartActionCommand) {
    instance.closeAllActivitiesAndRestartActionCommand = closeAllActivitiesAndRestartActionCommand;
  }

  public static void injectShowSimpleFeedbackDialog(
      BaseActivity instance, ShowSimpleFeedbackDialog simpleFeedbackDialog) {
    // The parameter is named simpleFeedbackDialog but lands in the showSimpleFeedbackDialog field,
    // so renaming either side must keep this pairing.
    instance.showSimpleFeedbackDialog = simpleFeedbackDialog;
  }

  public static void injectResourceProviderForBaseActivity(
      BaseActivity instance, ResourceProviderForBaseActivity resourceProvider) {
    // The short parameter name is stored into the field ending in ForBaseActivity, and the two
    // provider methods that follow use the same pairing.
    instance.resourceProviderForBaseActivity = resourceProvider;
  }

  public static void injectProgressDialogProviderForBaseActivity(
      BaseActivity instance, ProgressDialogProviderForBaseActivity progressDialogProvider) {
    instance.progressDialogProviderForBaseActivity = progressDialogProvider;
  }

  public static void injectConnectivityDiagnosticsManagerForBaseActivity(
      BaseActivity instance, ConnectivityDiagnosticsManagerForBaseActivity connectivityDiagnosticsManager) {
    instance.connectivityDiagnosticsManagerForBaseActivity = connectivityDiagnosticsManager;
  }

  public static void injectHomeButtonClickListener(
      BaseActivity instance, HomeButtonClickListener homeButtonClickListener) {
    // Each of the three listener methods from here on stores its listener in its own field, so
    // setting one never clears another.
    instance.homeButtonClickListener = homeButtonClickListener;
  }

  public static void injectSystemBackClickListener(
      BaseActivity instance, SystemBackClickListener systemBackClickListener) {
    instance.systemBackClickListener = systemBackClickListener;
  }

  public static void injectPermissionsRequestResultListener(
      BaseActivity instance, PermissionsRequestResultListener permissionsRequestResultListener) {
    instance.permissionsRequestResultListener = permissionsRequestResultListener;
  }
}
