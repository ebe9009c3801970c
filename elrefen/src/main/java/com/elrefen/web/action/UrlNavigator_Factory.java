/*
 * Supplies UrlNavigator objects by holding six javax.inject providers and resolving one value from
 * each whenever get() runs. The static create method wraps the providers in a factory, and get()
 * resolves them. newInstance makes the constructor call, so code that already holds concrete
 * dependencies can skip the providers entirely. The provider references are final and set once, so
 * a factory's inputs never change after construction.
 */
package com.elrefen.web.action;

import dagger.internal.Factory;

import android.content.Context;

import com.elrefen.web.SecureUriValidator;
import com.elrefen.web.adapter.GetWebConfiguration;
import com.elrefen.web.protocolurl.external.ExternalProtocolRouter;
import com.elrefen.web.usecase.GetWebNavigationModeForUrl;
import com.elrefen.web.usecase.OpenUrlIntentProvider;

import javax.inject.Provider;

public final class UrlNavigator_Factory implements Factory<UrlNavigator> {
  public final Provider<OpenUrlIntentProvider> openUrlIntentProvider;

  public final Provider<ExternalProtocolRouter> externalProtocolRouter;

  public final Provider<Context> context;

  public final Provider<GetWebNavigationModeForUrl> webNavigationModeForUrl;

  public final Provider<SecureUriValidator> secureUriValidator;

  public final Provider<GetWebConfiguration> webConfiguration;

  /**
   * Stores the providers without calling them, so no dependency is built until get() is invoked.
   */
  public UrlNavigator_Factory(Provider<OpenUrlIntentProvider> openUrlIntentProvider,
      Provider<ExternalProtocolRouter> externalProtocolRouter, Provider<Context> context,
      Provider<GetWebNavigationModeForUrl> webNavigationModeForUrl,
      Provider<SecureUriValidator> secureUriValidator,
      Provider<GetWebConfiguration> webConfiguration) {
    this.openUrlIntentProvider = openUrlIntentProvider;
    this.externalProtocolRouter = externalProtocolRouter;
    this.context = context;
    this.webNavigationModeForUrl = webNavigationModeForUrl;
    this.secureUriValidator = secureUriValidator;
    this.webConfiguration = webConfiguration;
  }

  /**
   * Each call asks every provider in the order of the UrlNavigator constructor parameters and
   * builds a new UrlNavigator. Whether the Context and the other inputs are shared between
   * navigators depends on what the providers return, not on this class.
   */
  @Override
  public UrlNavigator get() {
    return newInstance(openUrlIntentProvider.get(), externalProtocolRouter.get(), context.get(), webNavigationModeForUrl.get(), secureUriValidator.get(), webConfiguration.get());
  }

  public static UrlNavigator_Factory create(
      Provider<OpenUrlIntentProvider> openUrlIntentProvider,
      Provider<ExternalProtocolRouter> externalProtocolRouter, Provider<Context> context,
      Provider<GetWebNavigationModeForUrl> webNavigationModeForUrl,
      Provider<SecureUriValidator> secureUriValidator,
      Provider<GetWebConfiguration> webConfiguration) {
    return new UrlNavigator_Factory(openUrlIntentProvider, externalProtocolRouter, context, webNavigationModeForUrl, secureUriValidator, webConfiguration);
  }

  /**
   * Parameter order mirrors the UrlNavigator constructor; every parameter has a distinct type, so
   * a reordering not matched in the constructor stops compilation instead of miswiring.
   */
  public static UrlNavigator newInstance(OpenUrlIntentProvider openUrlIntentProvider,
      ExternalProtocolRouter externalProtocolRouter, Context context,
      GetWebNavigationModeForUrl webNavigationModeForUrl, SecureUriValidator secureUriValidator,
      GetWebConfiguration webConfiguration) {
    return new UrlNavigator(openUrlIntentProvider, externalProtocolRouter, context, webNavigationModeForUrl, secureUriValidator, webConfiguration);
  }
}
