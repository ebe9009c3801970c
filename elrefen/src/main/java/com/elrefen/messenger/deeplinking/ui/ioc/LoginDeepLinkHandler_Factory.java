/*
 * Creates LoginDeepLinkHandler objects, each wired with a Context and three use cases from the
 * novum usecase package. The use cases start login from a deep link, handle the OpenID Connect
 * flow-finished deep link, and route to main while starting an escalation flow. The constructor
 * and create only keep the four providers. get resolves them and delegates to newInstance, the
 * single place where the handler constructor is called.
 */
package com.elrefen.messenger.deeplinking.ui.ioc;

import dagger.internal.Factory;

import android.content.Context;

import com.elrefen.messenger.global.novum.usecase.OpenIdConnectFlowFinishedDeepLink;
import com.elrefen.messenger.global.novum.usecase.RouteToMainAndStartEscalationFlow;
import com.elrefen.messenger.global.novum.usecase.StartLoginFromDeepLink;

import javax.inject.Provider;

public final class LoginDeepLinkHandler_Factory implements Factory<LoginDeepLinkHandler> {
  /**
   * The four provider fields are final, so they are set once in the constructor and read in get.
   */
  public final Provider<Context> contextProvider;

  public final Provider<StartLoginFromDeepLink> startLoginFromDeepLinkProvider;

  public final Provider<OpenIdConnectFlowFinishedDeepLink> openIdConnectFlowFinishedDeepLinkProvider;

  public final Provider<RouteToMainAndStartEscalationFlow> routeToMainAndStartEscalationFlowProvider;

  public LoginDeepLinkHandler_Factory(
      Provider<Context> contextProvider,
      Provider<StartLoginFromDeepLink> startLoginFromDeepLinkProvider,
      Provider<OpenIdConnectFlowFinishedDeepLink> openIdConnectFlowFinishedDeepLinkProvider,
      Provider<RouteToMainAndStartEscalationFlow> routeToMainAndStartEscalationFlowProvider) {
    this.contextProvider = contextProvider;
    this.startLoginFromDeepLinkProvider = startLoginFromDeepLinkProvider;
    this.openIdConnectFlowFinishedDeepLinkProvider = openIdConnectFlowFinishedDeepLinkProvider;
    this.routeToMainAndStartEscalationFlowProvider = routeToMainAndStartEscalationFlowProvider;
  }

  @Override
  public LoginDeepLinkHandler get() {
    // Context is resolved first and RouteToMainAndStartEscalationFlow last. An exception in any
    // provider stops the ones after it, and no handler is returned.
    return newInstance(
        contextProvider.get(),
        startLoginFromDeepLinkProvider.get(),
        openIdConnectFlowFinishedDeepLinkProvider.get(),
        routeToMainAndStartEscalationFlowProvider.get());
  }

  public static LoginDeepLinkHandler_Factory create(
      Provider<Context> contextProvider,
      Provider<StartLoginFromDeepLink> startLoginFromDeepLinkProvider,
      Provider<OpenIdConnectFlowFinishedDeepLink> openIdConnectFlowFinishedDeepLinkProvider,
      Provider<RouteToMainAndStartEscalationFlow> routeToMainAndStartEscalationFlowProvider) {
    return new LoginDeepLinkHandler_Factory(
        contextProvider,
        startLoginFromDeepLinkProvider,
        openIdConnectFlowFinishedDeepLinkProvider,
        routeToMainAndStartEscalationFlowProvider);
  }

  public static LoginDeepLinkHandler newInstance(
      Context context,
      StartLoginFromDeepLink startLoginFromDeepLink,
      OpenIdConnectFlowFinishedDeepLink openIdConnectFlowFinishedDeepLink,
      RouteToMainAndStartEscalationFlow routeToMainAndStartEscalationFlow) {
    // Arguments are passed by position. Because all four types differ, swapping two of them would
    // not compile.
    return new LoginDeepLinkHandler(
        context,
        startLoginFromDeepLink,
        openIdConnectFlowFinishedDeepLink,
        routeToMainAndStartEscalationFlow);
  }
}
