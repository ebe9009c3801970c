/*
 * Dagger member injector that assigns the given OpenAuraSdk directly to the activity's openAuraSdk
 * field.
 */
package com.elrefen.aura.view;

import com.elrefen.aura.OpenAuraSdk;

public final class ErrorLoadingAuraActivity_MembersInjector {
  public static void injectOpenAuraSdk(ErrorLoadingAuraActivity instance, OpenAuraSdk openAuraSdk) {
    instance.openAuraSdk = openAuraSdk;
  }
}
