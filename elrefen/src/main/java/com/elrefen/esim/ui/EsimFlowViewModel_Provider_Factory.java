/*
 * Builds EsimFlowViewModel.Provider objects for Dagger from ten dependencies: a screen transition
 * controller, a resource provider, six eSIM activation flow steps, an analytics tracker and an
 * IsASamsungDevice instance. The constructor and create only store the ten providers and resolve
 * nothing. get then pulls one value from each provider and forwards them all to newInstance, which
 * calls the EsimFlowViewModel.Provider constructor.
 */
package com.elrefen.esim.ui;

import dagger.internal.Factory;

import com.elrefen.commons.ui.adapter.ScreenTransitionController;
import com.elrefen.core.util.ResourceProvider;
import com.elrefen.esim.domain.ErrorOnEsimActivationFlow;
import com.elrefen.esim.domain.FinishEsimActivationFlow;
import com.elrefen.esim.domain.GetEsimActivationFlowState;
import com.elrefen.esim.domain.InitIfNeededEsimActivationFlow;
import com.elrefen.esim.domain.RestartEsimActivationFlow;
import com.elrefen.esim.domain.StartDownloadingEsimActivationFlow;
import com.elrefen.esim.system.IsASamsungDevice;
import com.elrefen.statistics.analytics.EsimAnalyticsTracker;

import javax.inject.Provider;

public final class EsimFlowViewModel_Provider_Factory implements Factory<EsimFlowViewModel.Provider> {
  /**
   * The constructor, create and newInstance all take their ten parameters in this field order;
   * every type differs, so a misplaced argument fails to compile rather than wiring in the wrong
   * dependency.
   */
  public final Provider<ScreenTransitionController> controllerProvider;

  public final Provider<ResourceProvider> resourceProvider;

  public final Provider<GetEsimActivationFlowState> getStateProvider;

  public final Provider<InitIfNeededEsimActivationFlow> initProvider;

  public final Provider<FinishEsimActivationFlow> finishProvider;

  public final Provider<RestartEsimActivationFlow> restartProvider;

  public final Provider<StartDownloadingEsimActivationFlow> downloadProvider;

  public final Provider<ErrorOnEsimActivationFlow> errorProvider;

  /**
   * The tracker and the Samsung device instance fill the last two constructor arguments, after the
   * six activation flow steps.
   */
  public final Provider<EsimAnalyticsTracker> analyticsTrackerProvider;

  public final Provider<IsASamsungDevice> samsungDeviceProvider;

  public EsimFlowViewModel_Provider_Factory(Provider<ScreenTransitionController> controllerProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<GetEsimActivationFlowState> getStateProvider,
      Provider<InitIfNeededEsimActivationFlow> initProvider,
      Provider<FinishEsimActivationFlow> finishProvider,
      Provider<RestartEsimActivationFlow> restartProvider,
      Provider<StartDownloadingEsimActivationFlow> downloadProvider,
      Provider<ErrorOnEsimActivationFlow> errorProvider,
      Provider<EsimAnalyticsTracker> analyticsTrackerProvider,
      Provider<IsASamsungDevice> samsungDeviceProvider) {
    this.controllerProvider = controllerProvider;
    this.resourceProvider = resourceProvider;
    this.getStateProvider = getStateProvider;
    this.initProvider = initProvider;
    this.finishProvider = finishProvider;
    this.restartProvider = restartProvider;
    this.downloadProvider = downloadProvider;
    this.errorProvider = errorProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.samsungDeviceProvider = samsungDeviceProvider;
  }

  /**
   * Resolves all ten providers on each call, in field order, and passes the results positionally;
   * whether two results share dependencies depends on how the supplied providers behave.
   */
  @Override
  public EsimFlowViewModel.Provider get() {
    return newInstance(controllerProvider.get(), resourceProvider.get(), getStateProvider.get(), initProvider.get(), finishProvider.get(), restartProvider.get(), downloadProvider.get(), errorProvider.get(), analyticsTrackerProvider.get(), samsungDeviceProvider.get());
  }

  /**
   * Stores the providers without resolving any of them, so this factory can be wired into a graph
   * before its dependencies can be built.
   */
  public static EsimFlowViewModel_Provider_Factory create(
      Provider<ScreenTransitionController> controllerProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<GetEsimActivationFlowState> getStateProvider,
      Provider<InitIfNeededEsimActivationFlow> initProvider,
      Provider<FinishEsimActivationFlow> finishProvider,
      Provider<RestartEsimActivationFlow> restartProvider,
      Provider<StartDownloadingEsimActivationFlow> downloadProvider,
      Provider<ErrorOnEsimActivationFlow> errorProvider,
      Provider<EsimAnalyticsTracker> analyticsTrackerProvider,
      Provider<IsASamsungDevice> samsungDeviceProvider) {
    return new EsimFlowViewModel_Provider_Factory(controllerProvider, resourceProvider, getStateProvider, initProvider, finishProvider, restartProvider, downloadProvider, errorProvider, analyticsTrackerProvider, samsungDeviceProvider);
  }

  /**
   * Calls the EsimFlowViewModel.Provider constructor with the arguments in the same order, so the
   * object can also be built directly from dependencies made by hand.
   */
  public static EsimFlowViewModel.Provider newInstance(ScreenTransitionController controller,
      ResourceProvider resourceProvider, GetEsimActivationFlowState getState,
      InitIfNeededEsimActivationFlow init, FinishEsimActivationFlow finish,
      RestartEsimActivationFlow restart, StartDownloadingEsimActivationFlow download,
      ErrorOnEsimActivationFlow error, EsimAnalyticsTracker analyticsTracker,
      IsASamsungDevice isASamsungDevice) {
    return new EsimFlowViewModel.Provider(controller, resourceProvider, getState, init, finish, restart, download, error, analyticsTracker, isASamsungDevice);
  }
}
