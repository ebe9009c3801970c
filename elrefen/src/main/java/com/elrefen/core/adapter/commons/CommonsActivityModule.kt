/*
 * Supplies activity-level bindings for the commons UI and maintenance interfaces, so Dagger
 * injects an adapter wherever one of these interfaces is requested. Most providers simply return
 * the injected adapter. The screen-capture binding differs because it reuses a domain use case,
 * and the feedback provider differs because it is constructed here from the Context. Some
 * adapters, such as the close-all commands, take an Activity, so the component that installs this
 * module must be able to provide one.
 */
package com.elrefen.core.adapter.commons

import android.content.Context

import com.elrefen.commons.ui.adapter.CloseAllActivitiesAndRestartActionCommand
import com.elrefen.commons.ui.adapter.ConnectivityDiagnosticsManagerForBaseActivity
import com.elrefen.commons.ui.adapter.GetCapturedPhotoInternalUri
import com.elrefen.commons.ui.adapter.GetImageFromGallery
import com.elrefen.commons.ui.adapter.ProgressDialogProviderForBaseActivity
import com.elrefen.commons.ui.adapter.ResourceProviderForBaseActivity
import com.elrefen.commons.ui.adapter.ScreenTransitionController
import com.elrefen.commons.ui.adapter.SetCapturedPhotoUri
import com.elrefen.commons.ui.adapter.ShowSimpleFeedbackDialog
import com.elrefen.maintenance.adapter.CloseAllActivitiesAndReturnToMainActionCommand
import com.elrefen.messenger.screencapture.ScreenCaptureAllowed
import com.elrefen.messenger.screencapture.domain.IsScreenCaptureAllowed
import com.elrefen.ui.common.component.feedback.FeedbackProvider
import dagger.Module
import dagger.Provides

@Module
class CommonsActivityModule {

  @Provides
  fun provideConnectivityDiagnosticsManagerForBaseActivity(
      impl: ConnectivityDiagnosticsManagerForBaseActivityAdapter): ConnectivityDiagnosticsManagerForBaseActivity = impl

  @Provides
  fun provideGetImageFromGallery(
      impl: GetImageFromGalleryAdapter): GetImageFromGallery = impl

  @Provides
  fun provideCloseAllActivitiesAndRestartActionCommand(
      impl: CloseAllActivitiesAndRestartActionCommandAdapter): CloseAllActivitiesAndRestartActionCommand = impl

  /**
   * The return-to-main command's interface comes from the maintenance package, while its adapter
   * lives in this package. This binding is what links the two.
   */
  @Provides
  fun provideCloseAllActivitiesAndReturnToMainActionCommand(
      impl: CloseAllActivitiesAndReturnToMainActionCommandAdapter): CloseAllActivitiesAndReturnToMainActionCommand = impl

  /**
   * Dagger keys the binding on the return type GetCapturedPhotoInternalUri, so the Adapter suffix
   * in the method name has no effect.
   */
  @Provides
  fun provideGetCapturedPhotoInternalUriAdapter(
      impl: GetCapturedPhotoInternalUriAdapter): GetCapturedPhotoInternalUri = impl

  @Provides
  fun provideProgressDialogProviderForBaseActivity(
      impl: ProgressDialogProviderForBaseActivityAdapter): ProgressDialogProviderForBaseActivity = impl

  @Provides
  fun provideResourceProviderForBaseActivity(
      impl: ResourceProviderForBaseActivityAdapter): ResourceProviderForBaseActivity = impl

  @Provides
  fun provideSetCapturedPhotoUri(impl: SetCapturedPhotoUriAdapter): SetCapturedPhotoUri = impl

  @Provides
  fun provideShowSimpleFeedbackDialog(impl: ShowSimpleFeedbackDialogAdapter): ShowSimpleFeedbackDialog = impl

  @Provides
  fun provideScreenTransitionController(
      impl: ScreenTransitionControllerAdapter): ScreenTransitionController = impl

  /**
   * The IsScreenCaptureAllowed use case itself serves as the ScreenCaptureAllowed implementation,
   * so no separate adapter class exists for it.
   */
  @Provides
  fun provideScreenCaptureAllowed(impl: IsScreenCaptureAllowed): ScreenCaptureAllowed = impl

  /**
   * The method carries no scope annotation, so every injection builds a new FeedbackProvider
   * around the injected Context.
   */
  @Provides
  fun provideFeedbackProvider(context: Context): FeedbackProvider =
      FeedbackProvider(context)
}
