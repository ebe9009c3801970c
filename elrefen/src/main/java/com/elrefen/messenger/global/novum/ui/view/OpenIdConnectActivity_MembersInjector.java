/*
 * Static helpers copy the dependencies the injector hands over into fields of an
 * OpenIdConnectActivity, one helper per dependency. Where a helper assigns, it writes its argument
 * unchanged into the field of the same name, replacing any earlier value and letting null through
 * unchecked.
 */
package com.elrefen.messenger.global.novum.ui.view;

import com.elrefen.CurrentLocale;
import com.elrefen.messenger.global.novum.domain.Login4pConfigFlags;
import com.elrefen.messenger.global.novum.ui.SmsAutoFillJsApi;
import com.elrefen.messenger.global.novum.ui.viewmodel.OpenIdConnectViewModel;
import com.elrefen.messenger.ui.activity.FirebaseAnalyticsJavascriptInterface;
import com.elrefen.networking.usecase.AreAllCertsAllowed;
import com.elrefen.web.protocolurl.external.ExternalProtocolRouter;

public final class OpenIdConnectActivity_MembersInjector {
  public static void injectViewModel(OpenIdConnectActivity instance,
      OpenIdConnectViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  /**
   * The router is stored for the activity to use; nothing is routed here.
   */
  public static void injectExternalProtocolRouter(OpenIdConnectActivity instance,
      ExternalProtocolRouter externalProtocolRouter) {
    instance.externalProtocolRouter = externalProtocolRouter;
  }

  /**
   * Stores the SMS autofill helper as given, with no setup beyond the assignment.
   */
  public static void injectSmsAutoFillJsApi(OpenIdConnectActivity instance,
      SmsAutoFillJsApi smsAutoFillJsApi) {
    instance.smsAutoFillJsApi = smsAutoFillJsApi;
  }

  public static void injectFirebaseAnalyticsJavascriptInterface(OpenIdConnectActivity instance,
      FirebaseAnalyticsJavascriptInterface firebaseAnalyticsJavascriptInterface) {
    instance.firebaseAnalyticsJavascriptInterface = firebaseAnalyticsJavascriptInterface;
  }

  /**
   * Stores the use case itself, so any certificate decision is made whenever the activity invokes
   * it.
   */
  public static void injectAreAllCertsAllowed(OpenIdConnectActivity instance,
      AreAllCertsAllowed areAllCertsAllowed) {
    instance.areAllCertsAllowed = areAllCertsAllowed;
  }

  public static void injectCurrentLocale(OpenIdConnectActivity instance,
      CurrentLocale currentLocale) {
  }

  public static void injectLogin4pConfigFlags(OpenIdConnectActivity instance,
      Login4pConfigFlags login4pConfigFlags) {
  }
}
