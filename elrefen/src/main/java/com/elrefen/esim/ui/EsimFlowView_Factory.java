/*
 * Builds EsimFlowView objects for Dagger from six providers: the EsimFlowViewModel.Provider,
 * feedback and content renderers, a FeedbackProvider, a StartResolvableErrorActivity and a
 * ResourceProvider. The view receives the view model's Provider rather than a view model, so it
 * decides itself when to obtain one. get resolves all six providers on each call and builds the
 * view through newInstance.
 */
package com.elrefen.esim.ui;

import dagger.internal.Factory;

import com.elrefen.core.util.ResourceProvider;
import com.elrefen.esim.system.StartResolvableErrorActivity;
import com.elrefen.ui.common.component.feedback.FeedbackProvider;

import javax.inject.Provider;

public final class EsimFlowView_Factory implements Factory<EsimFlowView> {
  public final Provider<EsimFlowViewModel.Provider> viewModelProvider;

  public final Provider<EsimFlowFeedbackRenderer> feedbackRendererProvider;

  public final Provider<EsimFlowContentRenderer> contentRendererProvider;

  public final Provider<FeedbackProvider> feedbackProvider;

  /**
   * This field yields a StartResolvableErrorActivity, which newInstance passes on as its
   * activityStarter argument.
   */
  public final Provider<StartResolvableErrorActivity> activityProvider;

  public final Provider<ResourceProvider> resourceProvider;

  public EsimFlowView_Factory(Provider<EsimFlowViewModel.Provider> viewModelProvider,
      Provider<EsimFlowFeedbackRenderer> feedbackRendererProvider,
      Provider<EsimFlowContentRenderer> contentRendererProvider,
      Provider<FeedbackProvider> feedbackProvider,
      Provider<StartResolvableErrorActivity> activityProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.viewModelProvider = viewModelProvider;
    this.feedbackRendererProvider = feedbackRendererProvider;
    this.contentRendererProvider = contentRendererProvider;
    this.feedbackProvider = feedbackProvider;
    this.activityProvider = activityProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public EsimFlowView get() {
    // Every provider is asked again in field order, so two calls can yield views that share or
    // differ in dependencies depending on how those providers behave.
    return newInstance(viewModelProvider.get(), feedbackRendererProvider.get(), contentRendererProvider.get(), feedbackProvider.get(), activityProvider.get(), resourceProvider.get());
  }

  public static EsimFlowView_Factory create(Provider<EsimFlowViewModel.Provider> viewModelProvider,
      Provider<EsimFlowFeedbackRenderer> feedbackRendererProvider,
      Provider<EsimFlowContentRenderer> contentRendererProvider,
      Provider<FeedbackProvider> feedbackProvider,
      Provider<StartResolvableErrorActivity> activityProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new EsimFlowView_Factory(viewModelProvider, feedbackRendererProvider, contentRendererProvider, feedbackProvider, activityProvider, resourceProvider);
  }

  /**
   * Argument order matches the EsimFlowView constructor; all six types differ, so a wrong order
   * does not compile.
   */
  public static EsimFlowView newInstance(EsimFlowViewModel.Provider viewModel,
      EsimFlowFeedbackRenderer feedbackRenderer, EsimFlowContentRenderer contentRenderer,
      FeedbackProvider feedbackProvider, StartResolvableErrorActivity activityStarter,
      ResourceProvider resourceProvider) {
    return new EsimFlowView(viewModel, feedbackRenderer, contentRenderer, feedbackProvider, activityStarter, resourceProvider);
  }
}
